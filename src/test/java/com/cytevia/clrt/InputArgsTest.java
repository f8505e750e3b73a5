/*
 * Checks how flags are parsed into InputArgs and which combinations pass validation. parse builds
 * InputArgs through GenerateReport.setArguments, as main does. errors adds the flags of a FILE job
 * by name, so only the extra flags can make it fail, and returns null when the job is valid or the
 * error text when it is not.
 */
package com.cytevia.clrt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.sas.database.DbType;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** Flag parsing and the validation rules that every job rests on. */
class InputArgsTest {

	static InputArgs parse(String... args) {
		GenerateReport gr = new GenerateReport();
		gr.setArguments(args);
		return gr.getIa();
	}

	/** The errors of a FILE run by name with these flags, or null when it is valid. */
	static String errors(String... args) {
		InputArgs ia = parse(GenerateReportTest.args(new String[] {"-r", "sales.rpt", "-s", "North", "-d", "FILE", "-n", "out"}, args));
		InputArgsValidator iav = ia.validate();
		// A valid job gives null, so assertNull means the job passes, while an empty string means
		// it failed with no message.
		return iav.getStatus() ? null : iav.getErrorMessage();
	}

	@Test
	void upperAndLowerCaseFlagsAreDistinct() {
		// Flags are case-sensitive, so -P and -p, -S and -s, and -C and -c each set different
		// values.
		InputArgs ia = parse("-P", "pw", "-p", "Office", "-S", "dbhost", "-s", "North", "-C", "u/p@orcl", "-c", "3");
		assertEquals("pw", ia.getSQLPassword());
		assertEquals("Office", ia.getPrinterName());
		assertEquals("dbhost", ia.getSQLServer());
		assertEquals("North", ia.getParmsSetName());
		assertEquals("u/p@orcl", ia.getOraConnString());
		assertEquals(3, ia.getCopiesNumber());
	}

	@Test
	void valueStartingWithDashIsAFlagOfItsOwn() {
		// A value starting with a dash is read as the next flag, so "-n" followed by "-d" leaves
		// the output name null.
		InputArgs ia = parse("-n", "-d", "FILE", "-r", "#12");
		assertNull(ia.getOutputFileName());
		assertEquals("FILE", ia.getDestination());
		assertTrue(ia.isReportById());

		// An empty report value is not taken as an id, and a trailing -n with nothing after it
		// fails FILE validation.
		InputArgs last = parse("-r", "", "-d", "FILE", "-n");
		assertFalse(last.isReportById());
		assertTrue(last.validate().getErrorMessage().contains("For Destination FILE please provide a valid file name"));
	}

	@Test
	void sqlServerAndOracleConnections() {
		assertNull(errors("-S", "dbhost", "-U", "sa", "-P", "pw", "-db", "sidedb"));
		// SQL Server needs both -U and -P unless -E is given, and always needs -db.
		assertTrue(errors("-S", "dbhost", "-U", "sa", "-db", "sidedb").contains("Some Sql Server Database parameters are missing"));
		assertNull(errors("-E", "-S", "dbhost", "-db", "sidedb"));
		assertTrue(errors("-E", "-S", "dbhost").contains("DataBase name is missing"));
		assertNull(errors("-C", "scott/tiger@orcl", "-db", "scott"));
		// The Oracle string must have the user, then a slash and the password, then @ and the
		// service; swapping the parts is refused.
		assertTrue(errors("-C", "scott@orcl/tiger", "-db", "scott").contains("Invalid Oracle connection string format"));
		assertTrue(errors("-C", "scott/tiger@orcl").contains("Oracle Schema is missing"));
		// Without any connection flags the job fails.
		assertTrue(errors().contains("DB Not Properly Defined"));
	}

	@Test
	void destinationsCopiesAndFormat() {
		String[] sql = {"-S", "dbhost", "-U", "sa", "-P", "pw", "-db", "sidedb"};
		assertTrue(errors(GenerateReportTest.args(sql, "-d", "EMAIL")).contains("Please provide valid distination Email (TO)"));
		assertNull(errors(GenerateReportTest.args(sql, "-d", "EMAIL", "-to", "ann@localhost")));
		assertNull(errors(GenerateReportTest.args(sql, "-d", "printer")));
		// An unknown destination fails validation with an empty message.
		assertEquals("", errors(GenerateReportTest.args(sql, "-d", "FAX")));
		assertTrue(errors(GenerateReportTest.args(sql, "-c", "0")).contains("Invalid no of copies"));
		// Copies must be a positive whole number, so both 0 and non-numeric text are refused.
		assertTrue(errors(GenerateReportTest.args(sql, "-c", "two")).contains("Invalid no of copies"));
		assertTrue(errors(GenerateReportTest.args(sql, "-f", "HTML")).contains("Invalid output format"));

		InputArgs noName = parse(GenerateReportTest.args(sql, "-r", "sales.rpt", "-s", "North", "-d", "PRINTER"));
		// A PRINTER job is valid without an output name, and -l alone needs no other flags.
		assertTrue(noName.validate().getStatus());
		InputArgs noSet = parse(GenerateReportTest.args(sql, "-r", "sales.rpt", "-d", "FILE", "-n", "out"));
		assertTrue(noSet.validate().getErrorMessage().contains("Report set name is missing"));
		assertTrue(parse("-l").validate().getStatus());
	}

	@Test
	void dbTypeFollowsTheConnectionFlags() {
		// With -l the type is SQL_SERVER even when -C is given; otherwise -C wins over -S, and
		// with no connection flags the type is null.
		assertEquals(DbType.SQL_SERVER, parse("-l", "-C", "u/p@orcl").getDbType());
		assertEquals(DbType.ORACLE, parse("-C", "u/p@orcl", "-S", "dbhost").getDbType());
		assertEquals(DbType.SQL_SERVER, parse("-S", "dbhost").getDbType());
		assertNull(parse("-r", "sales.rpt").getDbType());
	}

	@Test
	void dateTagsInOutputFileName() {
		String expected = "sales_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// %Y, %M and %D become the year, month and day of today, so "sales_%Y-%M-%D" gives sales_
		// followed by today's date in yyyy-MM-dd form.
		assertEquals(expected, parse("-n", "sales_%Y-%M-%D").getFormattedOutputFileName());
	}
}
