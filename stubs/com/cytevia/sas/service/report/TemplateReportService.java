/*
 * Stand-in for the report engine behind the com.cytevia.sas framework, which renders Crystal
 * reports. Here a .rpt file is a text template in which {?Name} marks a parameter field.
 */
package com.cytevia.sas.service.report;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateReportService implements ReportService {

	private static final Pattern FIELD = Pattern.compile("\\{\\?([^}]+)\\}");

	public List getParameters(InputFile pm_report) throws IOException {
		Set<String> names = new LinkedHashSet<String>();
		Matcher matcher = FIELD.matcher(Files.readString(pm_report.getFile().toPath()));
		while (matcher.find()) {
			names.add(matcher.group(1));
		}
		List parameters = new ArrayList();
		for (String name : names) {
			parameters.add(new Parameter(name));
		}
		return parameters;
	}

	public File exportToFile(InputFile pm_report, List pm_parameters, DataSource pm_dataSource, OutputFile pm_output)
			throws IOException {
		File output = pm_output.getFile();
		output.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(output.toPath(), render(pm_report.getFile(), pm_parameters, pm_dataSource));
		return output;
	}

	/** The printer is a device: the report is printed to standard output instead. */
	public void exportToPrinter(String pm_reportPath, List pm_parameters, DataSource pm_dataSource, String pm_printerName,
			ReportPaperSize pm_paperSize, int pm_copies) throws IOException {
		String text = render(new File(pm_reportPath), pm_parameters, pm_dataSource);
		System.out.println("Printer [" + pm_printerName + "], paper size " + pm_paperSize);
		for (int i = 0; i < pm_copies; i++) {
			System.out.print(text);
		}
	}

	/** Each field takes the value of the parameter of its name; the connection URL follows. */
	private String render(File pm_report, List pm_parameters, DataSource pm_dataSource) throws IOException {
		Map<String, Object> values = new HashMap<String, Object>();
		for (Iterator it = pm_parameters.iterator(); it.hasNext();) {
			Parameter parameter = (Parameter) it.next();
			values.put(parameter.getName(), parameter.getValue());
		}
		Matcher matcher = FIELD.matcher(Files.readString(pm_report.toPath()));
		StringBuffer text = new StringBuffer();
		while (matcher.find()) {
			String value = values.containsKey(matcher.group(1)) ? String.valueOf(values.get(matcher.group(1))) : matcher.group();
			matcher.appendReplacement(text, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(text);
		return text.append("Connection URL: ").append(pm_dataSource.getValue("Connection URL"))
				.append(System.lineSeparator()).toString();
	}
}
