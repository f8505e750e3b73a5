/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.report;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface ReportService {

	/** One Parameter a parameter field of the report. */
	List getParameters(InputFile pm_report) throws IOException;

	/** Runs the report and writes it as the output file, which is returned. */
	File exportToFile(InputFile pm_report, List pm_parameters, DataSource pm_dataSource, OutputFile pm_output) throws IOException;

	void exportToPrinter(String pm_reportPath, List pm_parameters, DataSource pm_dataSource, String pm_printerName,
			ReportPaperSize pm_paperSize, int pm_copies) throws IOException;
}
