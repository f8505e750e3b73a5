/*
 * Runs whole jobs through GenerateReport with ClrtServicesXmlImpl and the reports/params.xml
 * parameter file. The static helpers args and run are also used by the other test classes: args
 * joins flag arrays, and run calls main while capturing everything it prints. The tests cover
 * usage output in a separate JVM, validation messages, listing, the FILE, PRINTER and EMAIL
 * destinations, and callers that reach the factory and the services without going through main.
 */
package com.cytevia.clrt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.clrt.config.ClrtConfig;
import com.cytevia.clrt.config.impl.ClrtConfigStaticImpl;
import com.cytevia.clrt.impl.ClrtServicesCommonImpl;
import com.cytevia.clrt.impl.ClrtServicesXmlImpl;
import com.cytevia.sas.database.DbType;
import com.cytevia.sas.service.report.Parameter;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs, run through GenerateReport as main joins it, with ClrtServicesXmlImpl. */
class GenerateReportTest {

	/**
	 * The -xml flag gives the XML implementation its parameter file, so every job built from this
	 * array can find its sets.
	 */
	static final String[] SQL_SERVER = {"-S", "dbhost", "-U", "sa", "-P", "secret", "-db", "sidedb", "-xml", "reports/params.xml"};

	static String[] args(String[] first, String... rest) {
		// The result is first followed by rest, so {"-S", "h"} plus "-r", "x" gives {"-S", "h",
		// "-r", "x"}.
		String[] all = new String[first.length + rest.length];
		System.arraycopy(first, 0, all, 0, first.length);
		System.arraycopy(rest, 0, all, first.length, rest.length);
		return all;
	}

	static String run(String... args) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once, and the finally block restores
		// stdout even when main throws.
		System.setOut(new PrintStream(out, true));
		try {
			GenerateReport.main(args);
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	@Test
	void helpAndVersionPrintUsageAndExitZero() throws Exception {
		// No arguments and -version each run in their own JVM so the test can read the process
		// exit code; both must print usage and start no job.
		for (String[] args : new String[][] {{}, {"-version", "-l"}}) {
			ProcessBuilder pb = new ProcessBuilder(args(new String[] {System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), GenerateReport.class.getName()}, args)).redirectErrorStream(true);
			Process p = pb.start();
			String out = new String(p.getInputStream().readAllBytes());
			assertEquals(0, p.waitFor());
			assertTrue(out.contains("Usage :"), out);
			assertTrue(!out.contains("CLRT will Run"), out);
		}
	}

	@Test
	void invalidArgumentsPrintMessagesUsageAndInputs() throws Exception {
		// Without -d, validation fails: the message, the usage text and an echo of the inputs are
		// printed, and no file is generated.
		String out = run(args(SQL_SERVER, "-r", "sales.rpt", "-s", "North", "-n", "x"));
		assertTrue(out.contains("Destination is missing"), out);
		assertTrue(out.contains("Usage :"), out);
		assertTrue(out.contains("Report Name-ID: sales.rpt"), out);
		assertTrue(!out.contains("Generated File"), out);
	}

	@Test
	void listsReportsOfXmlFile() throws Exception {
		// With -l and no config, the reports are listed from the XML file in file order.
		String out = run("-l", "-xml", "reports/params.xml");
		assertTrue(out.contains("Report Name: \"sales.rpt\""), out);
		assertTrue(out.contains("Report Name: \"monthly/stock.rpt\""), out);
	}

	@Test
	void fileByNameWithSqlServer() throws Exception {
		new File("results/job_sales.txt").delete();
		run(args(SQL_SERVER, "-r", "sales.rpt", "-s", "North", "-d", "FILE", "-n", "job_sales", "-f", "TEXT"));
		String report = Files.readString(Path.of("results/job_sales.txt"));
		assertTrue(report.contains("Region          : North"), report);
		assertTrue(report.contains("Minimum amount  : 1500.50"), report);
		// DATE parameters appear in the report as Date.toString, which depends on the default time
		// zone, so the expected text is built the same way.
		assertTrue(report.contains(new SimpleDateFormat("yyyy-MM-dd").parse("2026-01-31").toString()), report);
		assertTrue(report.contains("Include returns : true"), report);
		// With no port in -S, the connection URL uses 1433.
		assertTrue(report.contains("Connection URL: jdbc:jtds:sqlserver://dbhost:1433;databasename=sidedb;"), report);
	}

	@Test
	void fileByIdWithOracle() throws Exception {
		new File("results/job_stock.pdf").delete();
		// The -C flag makes this an Oracle job, and the report is taken by id through "#12".
		run("-C", "scott/tiger@orcl", "-db", "scott", "-xml", "reports/params.xml", "-r", "#12", "-s", "Annex", "-d", "FILE",
				"-n", "job_stock", "-f", "PDF");
		String report = Files.readString(Path.of("results/job_stock.pdf"));
		assertTrue(report.contains("Warehouse : Annex"), report);
		assertTrue(report.contains("Minimum   : 5"), report);
		// The URL holds a host and port that the flags do not give.
		assertTrue(report.contains("Connection URL: jdbc:oracle:thin:@//localhost:1521/orcl"), report);
	}

	@Test
	void printerPrintsEachCopy() throws Exception {
		// The -E flag gives integrated security instead of a user and password, and the port in
		// "dbhost:1500" replaces the default.
		String out = run("-E", "-S", "dbhost:1500", "-db", "sidedb", "-xml", "reports/params.xml", "-r", "sales.rpt", "-s",
				"South", "-d", "PRINTER", "-p", "Office", "-c", "2", "-n", "x");
		assertTrue(out.contains("Printer [Office], paper size A4"), out);
		// Splitting on the region line and subtracting one counts its occurrences, so two copies
		// give 2 when text follows the last one.
		assertEquals(2, out.split("Region          : South").length - 1, out);
		assertTrue(out.contains("jdbc:jtds:sqlserver://dbhost:1500;databasename=sidedb;integrated security=true"), out);
	}

	static Path mailConfig(Path dir, String password) throws Exception {
		Path config = dir.resolve(password + ".xml");
		// replace fills every empty user-name and password element in the copied file, not only
		// those of the mail section.
		Files.writeString(config, Files.readString(Path.of("clrt_config.xml"))
				.replace("<user-name></user-name>", "<user-name>clrt</user-name>")
				.replace("<password></password>", "<password>" + password + "</password>"));
		return config;
	}

	@Test
	void emailSendsReportAsAttachmentWithTheLogin(@TempDir Path dir) throws Exception {
		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.setUser("clrt@localhost", "clrt", "secret");
		greenMail.start();
		// MailSender copies the system properties into its session, so this property sends the job
		// to the test server's port.
		System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
		// -config is left last so each run below can append a different config path.
		String[] email = args(SQL_SERVER, "-r", "sales.rpt", "-s", "North", "-d", "EMAIL", "-to", "ann@localhost",
				"-subject", "Sales", "-body", "See attached", "-n", "job_mail", "-f", "TEXT", "-config");
		try {
			run(args(email, mailConfig(dir, "secret").toString()));
			MimeMessage[] messages = greenMail.getReceivedMessages();
			assertEquals(1, messages.length);
			assertEquals("Sales", messages[0].getSubject());
			assertEquals("clrt@localhost", messages[0].getFrom()[0].toString());
			MimeMultipart content = (MimeMultipart) messages[0].getContent();
			assertEquals("See attached", GreenMailUtil.getBody(content.getBodyPart(0)));
			// The attachment is named after -n with the extension for -f, and it comes after the
			// body part.
			assertEquals("job_mail.txt", content.getBodyPart(1).getFileName());
			assertTrue(GreenMailUtil.getBody(content.getBodyPart(1)).contains("Region          : North"));

			GenerateReport gr = new GenerateReport();
			gr.setArguments(args(email, mailConfig(dir, "wrong").toString()));
			PrintStream stdout = System.out;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			System.setOut(new PrintStream(out, true));
			try {
				// test reports a failed send on stdout instead of throwing, so the assertions
				// check the printed text and that the message count stays at one.
				GenerateReport.test(gr.getIa());
			} finally {
				System.setOut(stdout);
			}
			assertTrue(out.toString().contains("CLRT : Unable to Send Email"), out.toString());
			assertEquals(1, greenMail.getReceivedMessages().length);
		} finally {
			// Clearing the property keeps later sessions in the same JVM from aiming at the test
			// port.
			System.clearProperty("mail.smtp.port");
			greenMail.stop();
		}
	}

	@Test
	void callersReachServicesDirectly() throws Exception {
		GenerateReport gr = new GenerateReport();
		gr.setArguments(args(SQL_SERVER, "-r", "#11", "-s", "South", "-d", "FILE", "-n", "job_test", "-f", "RTF"));
		new File("results/job_test.rtf").delete();
		// test runs a full job without main, here writing an RTF file.
		GenerateReport.test(gr.getIa());
		assertTrue(new File("results/job_test.rtf").isFile());

		assertInstanceOf(ClrtServicesXmlImpl.class, ClrtServiceFactory.createClrtService());
		// The factory gives the XML implementation both with no argument and with its class name.
		assertInstanceOf(ClrtServicesXmlImpl.class, ClrtServiceFactory.createClrtService(ClrtServicesXmlImpl.class.getName()));
		gr.setArguments(args(SQL_SERVER, "-r", "sales.rpt", "-s", "South", "-d", "FILE", "-n", "job_test"));
		ClrtServices services = ClrtServiceFactory.createClrtService(gr.getIa());
		services.initialize(gr.getIa());
		assertEquals(List.of("sales.rpt", "monthly/stock.rpt"), services.getReports());
		// A parameter prints as "name = value (TYPE)", and index 1 of set South is MinAmount.
		assertEquals("MinAmount = 200 (NUMBER)", services.getParams(11, "South").get(1).toString());
		assertEquals("Region = South (STRING)", services.getParams("sales.rpt", "South").get(0).toString());

		// The cast reaches GetParametersFromRPTFile, which lists the report's fields in the order
		// they appear in the .rpt file.
		List fields = ((ClrtServicesCommonImpl) services).GetParametersFromRPTFile();
		assertEquals(List.of("Region", "MinAmount", "FromDate", "ToDate", "IncludeReturns"),
				fields.stream().map(p -> ((Parameter) p).getName()).toList());

		ClrtConfig staticConfig = new ClrtConfigStaticImpl();
		assertEquals(DbType.SQL_SERVER, staticConfig.getSideDBdbType());
	}
}
