/*
 * Runs the SIDEDB and SCDB services implementations end to end against the test databases. Each
 * test writes a temporary config by rewriting clrt_config.xml to name the implementation class and
 * the report folder. It then either runs main through GenerateReportTest.run and reads the printed
 * text or the file written to results/, or builds the services through the factory and compares
 * their parameter lists. The default locale is pinned before all tests because expected dates are
 * built through the SHORT date format.
 */
package com.cytevia.clrt;

import static com.cytevia.clrt.GenerateReportTest.args;
import static com.cytevia.clrt.GenerateReportTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.clrt.impl.ClrtServicesSCDBImpl;
import com.cytevia.clrt.impl.ClrtServicesSideRepImpl;
import com.cytevia.sas.service.report.Parameter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The SIDEDB and SCDB implementations on the databases that db/setup.sh loads. */
class DatabaseServicesTest {

	/**
	 * Unlike the flag set in GenerateReportTest, this one has no -xml parameter file, since these
	 * implementations take their parameters from the databases.
	 */
	static final String[] SQL_SERVER = {"-S", "dbhost", "-U", "sa", "-P", "secret", "-db", "sidedb"};

	/**
	 * A static TempDir is created once and shared by every test in the class, which is why config
	 * files get unique names from createTempFile.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void pinLocale() {
		// the rows hold dates in the SHORT format of this locale
		Locale.setDefault(Locale.US);
	}

	/** clrt_config.xml with another services class and, when given, another report input path. */
	static String config(Class<?> implClass, String reportInputPath) throws Exception {
		Path config = Files.createTempFile(dir, "clrt", ".xml");
		// String.replace changes nothing when the text is absent, so if clrt_config.xml changes
		// shape, the copy silently keeps the default class or path.
		Files.writeString(config, Files.readString(Path.of("clrt_config.xml"))
				.replace("com.cytevia.clrt.impl.ClrtServicesXmlImpl", implClass.getName())
				.replace("<report-input-path>reports/</report-input-path>", "<report-input-path>" + reportInputPath + "</report-input-path>"));
		return config.toString();
	}

	static ClrtServices services(Class<?> implClass, String... reportArgs) throws Exception {
		GenerateReport gr = new GenerateReport();
		// The report flags come first and a FILE destination, output name and config are added
		// after them, so the services see the same InputArgs that main would build.
		gr.setArguments(args(SQL_SERVER, args(reportArgs, "-d", "FILE", "-n", "db_test", "-config", config(implClass, "reports/"))));
		ClrtServices services = ClrtServiceFactory.createClrtService(gr.getIa());
		// initialize must run with the same arguments before any getParams call, as every test in
		// this class does.
		services.initialize(gr.getIa());
		return services;
	}

	/** Runs the report to a TEXT file through main and gives the file's text. */
	static String runToFile(String config, String report, String set, String name) throws Exception {
		Path result = Path.of("results/" + name + ".txt");
		// Deleting first means a file left over from an earlier run cannot satisfy the read below;
		// if the job writes nothing, readString throws NoSuchFileException.
		Files.deleteIfExists(result);
		run(args(SQL_SERVER, "-config", config, "-r", report, "-s", set, "-d", "FILE", "-n", name, "-f", "TEXT"));
		return Files.readString(result);
	}

	static String values(List params) {
		// Sorting the "name=value" pairs makes the comparison independent of the order an
		// implementation returns its parameters in.
		return (String) params.stream().map(p -> ((Parameter) p).getName() + "=" + ((Parameter) p).getValue())
				.sorted().collect(Collectors.joining(", "));
	}

	static Date shortDate(Date date) throws Exception {
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
		// Formatting and parsing back drops the time of day, so a date taken at 14:35 becomes
		// midnight of that day, matching the precision the services give.
		return df.parse(df.format(date));
	}

	@Test
	void sideListsItsReports() throws Exception {
		// With -l and the SIDEDB class, each stored report is listed with its id, its state and
		// its report name.
		String out = run("-l", "-config", config(ClrtServicesSideRepImpl.class, "reports/"));
		assertTrue(out.contains("<ObjectId:PsetReport, id=11>; committed; [report=>sales"), out);
		assertTrue(out.contains("<ObjectId:PsetReport, id=12>; committed; [report=>stock"), out);
	}

	@Test
	void sideRunsReportToFileByNameAndById() throws Exception {
		String config = config(ClrtServicesSideRepImpl.class, "reports/");
		// The same stored reports are reached by bare name, by "#" and id, and by a path that
		// carries the report folder.
		String report = runToFile(config, "stock.rpt", "Main", "side_name");
		assertTrue(report.contains("Warehouse : Main") && report.contains("Minimum   : 10"), report);
		report = runToFile(config, "#11", "South", "side_id");
		assertTrue(report.contains("Region          : South") && report.contains("Minimum amount  : 200"), report);
		report = runToFile(config, "reports/sales.rpt", "North", "side_path");
		assertTrue(report.contains("Region          : North"), report);
	}

	@Test
	void scdbListsItsUndeletedReports() throws Exception {
		String out = run("-l", "-config", config(ClrtServicesSCDBImpl.class, "reports/"));
		// SCDB listings print the name, two tabs and the description, and a report marked deleted
		// must not appear.
		assertTrue(out.contains("Sales\t\t:Sales by region"), out);
		assertTrue(out.contains("Stock\t\t:Monthly stock by warehouse"), out);
		assertTrue(!out.contains("Old sales"), out);
	}

	@Test
	void scdbRunsReportToFileByNameAndById() throws Exception {
		String config = config(ClrtServicesSCDBImpl.class, "reports/");
		// An SCDB report name may include its subfolder.
		String report = runToFile(config, "monthly/stock.rpt", "Annex", "scdb_name");
		assertTrue(report.contains("Warehouse : Annex") && report.contains("Minimum   : 5"), report);
		report = runToFile(config, "#11", "North", "scdb_id");
		assertTrue(report.contains("Region          : North") && report.contains("Minimum amount  : 1500.50"), report);
	}

	@Test
	void sideRelativeDatesSecondParametersAndEmptyValues() throws Exception {
		ClrtServices side = services(ClrtServicesSideRepImpl.class, "-r", "#11", "-s", "North");
		Date today = shortDate(new Date());
		Date weeksAgo = new Date();
		// Date normalises out-of-range days, so on the 5th of a month, subtracting 14 gives the
		// 22nd or 23rd of the month before.
		weeksAgo.setDate(weeksAgo.getDate() - 14);
		// Set North holds relative dates, so the expected values move with the day the test runs.
		assertEquals("FromDate=" + shortDate(weeksAgo) + ", IncludeReturns=true, MinAmount=1500.50, Region=North, ToDate=" + today,
				values(side.getParams(11, "North")));
		// Set South holds fixed dates, built with the deprecated Date constructor, which takes the
		// year minus 1900 and a month counted from 0.
		assertEquals("FromDate=" + shortDate(new Date(126, 6, 1)) + ", IncludeReturns=false, MinAmount=200, Region=South, ToDate="
				+ shortDate(new Date(126, 11, 31)), values(side.getParams(11, "South")));
		// BigDecimal.equals also compares scale, so this passes only if the value has scale 0 (200
		// and not 200.00); it also shows the NUMBER value is typed here, unlike the text that
		// XmlRepParamDoc gives.
		assertEquals(new BigDecimal(200), ((Parameter) side.getParams(11, "South").get(1)).getValue());

		Date monthAgo = new Date();
		// setMonth also normalises, so in January the year rolls back, and on the 31st the missing
		// day rolls forward into the next month.
		monthAgo.setMonth(monthAgo.getMonth() - 1);
		assertTrue(values(side.getParams(12, "Main")).contains("Month=" + shortDate(monthAgo)));
		Date daysAgo = new Date();
		daysAgo.setDate(daysAgo.getDate() - 3);
		// Set Annex takes its Month three days back rather than a month back, and its expected
		// Detailed value is the literal * text.
		assertEquals("Detailed=*, MinQuantity=0, Month=" + shortDate(daysAgo) + ", Warehouse=Annex", values(side.getParams(12, "Annex")));
	}

	@Test
	void sideMissingSetReportIdAndDataFileRaiseEvents() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Events are logged to System.out, so stdout is captured for the whole block and restored
		// in finally even when an assertion fails.
		System.setOut(new PrintStream(out, true));
		try {
			ClrtServices side = services(ClrtServicesSideRepImpl.class, "-r", "sales.rpt", "-s", "North");
			// A missing set and an unknown id both throw, and each logs an event checked below.
			assertThrows(Exception.class, () -> side.getParams("sales.rpt", "East"));
			assertThrows(Exception.class, () -> side.getParams(99, "North"));

			// A report file with no .dat beside it makes initialize fail, before any parameter
			// lookup.
			Files.writeString(dir.resolve("lonely.rpt"), "{?Region}");
			GenerateReport gr = new GenerateReport();
			gr.setArguments(args(SQL_SERVER, "-r", "lonely.rpt", "-s", "North", "-d", "FILE", "-n", "x", "-config",
					config(ClrtServicesSideRepImpl.class, dir.toString())));
			assertThrows(Exception.class, () -> new ClrtServicesSideRepImpl().initialize(gr.getIa()));

			Files.writeString(dir.resolve("seven.rpt"), "{?Region}");
			// The data file names id 7, which the database does not hold, so initialize succeeds
			// but the lookup below throws.
			Files.writeString(dir.resolve("seven.dat"), "7;seven");
			gr.setArguments(args(SQL_SERVER, "-r", "seven", "-s", "North", "-d", "FILE", "-n", "x", "-config",
					config(ClrtServicesSideRepImpl.class, dir.toString())));
			ClrtServicesSideRepImpl seven = new ClrtServicesSideRepImpl();
			seven.initialize(gr.getIa());
			assertThrows(Exception.class, () -> seven.getParams("seven", "North"));
		} finally {
			System.setOut(stdout);
		}
		// These checks run on the captured text after stdout is restored, one for each failure
		// triggered above.
		assertTrue(out.toString().contains("SYSM1031 - Parameter set [East] not found for report [11]"), out.toString());
		assertTrue(out.toString().contains("SYSM1034 - Report with ID [99] not found"), out.toString());
		assertTrue(out.toString().contains("lonely.dat] not found beside its report"), out.toString());
		assertTrue(out.toString().contains("SYSM1034 - Report with ID [7] not found"), out.toString());
	}

	@Test
	void scdbTakesTheSetValuesOfItsInternalParameters() throws Exception {
		// SCDB gives the same South values as SIDEDB but with fixed dates only, and an unknown set
		// still throws.
		ClrtServices scdb = services(ClrtServicesSCDBImpl.class, "-r", "sales.rpt", "-s", "South");
		assertEquals("FromDate=" + shortDate(new Date(126, 6, 1)) + ", IncludeReturns=false, MinAmount=200, Region=South, ToDate="
				+ shortDate(new Date(126, 11, 31)), values(scdb.getParams("sales.rpt", "South")));
		assertEquals("Detailed=true, MinQuantity=10, Month=" + shortDate(new Date(126, 10, 1)) + ", Warehouse=Main",
				values(scdb.getParams(12, "Main")));
		assertThrows(Exception.class, () -> scdb.getParams("sales.rpt", "East"));
	}
}
