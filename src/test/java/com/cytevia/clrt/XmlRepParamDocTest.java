/*
 * Checks how XmlRepParamDoc turns parameter sets into typed Parameter objects, how it finds
 * reports by name or by id, and the messages it gives when nothing matches. Small files written
 * into temp folders cover the edge cases: a type it does not know, a date that does not fit its
 * format, and a file that fails the schema. The last test checks that the factory gives null for a
 * class name that does not exist.
 */
package com.cytevia.clrt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.sas.service.report.Parameter;
import com.cytevia.sas.util.value.ValueType;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The XML parameter file: its types, its lookups and their errors, and its schema. */
class XmlRepParamDocTest {

	@Test
	void parameterTypesFollowTheXmlType() throws Exception {
		// Parameters come back in the order the set lists them, so index 4 is IncludeReturns and
		// not index 3.
		List params = new XmlRepParamDoc("reports/params.xml").getParameters("sales.rpt", "North");
		Parameter region = (Parameter) params.get(0);
		Parameter amount = (Parameter) params.get(1);
		Parameter from = (Parameter) params.get(2);
		Parameter returns = (Parameter) params.get(4);
		assertEquals(ValueType.STRING, region.getType());
		assertEquals(ValueType.NUMBER, amount.getType());
		// A NUMBER value stays as its text, unlike the BigDecimal the database services give.
		assertEquals("1500.50", amount.getValue());
		assertEquals(ValueType.DATE, from.getType());
		// A DATE value is parsed into a Date using the parameter's dateFormat.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-01-31"), from.getValue());
		assertEquals(ValueType.BOOLEAN, returns.getType());
	}

	@Test
	void unknownTypeKeepsTheBareParameterAndBadDateFails(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("p.xml");
		// Set A declares a type the document does not know, and set B declares a date whose text
		// does not fit its dateFormat.
		Files.writeString(file, "<Reports><Report><RepID>5</RepID><ReportName>r.rpt</ReportName>"
				+ "<ParamSet><ParamSetName>A</ParamSetName><Parameter><name>x</name><type>BLOB</type><value>1</value>"
				+ "<paramId>1</paramId></Parameter></ParamSet>"
				+ "<ParamSet><ParamSetName>B</ParamSetName><Parameter><name>d</name><type>DATE</type><value>31/01</value>"
				+ "<paramId>1</paramId><dateFormat>yyyy-MM-dd</dateFormat></Parameter></ParamSet></Report></Reports>");
		XmlRepParamDoc doc = new XmlRepParamDoc(file.toString());
		Parameter bare = (Parameter) doc.getParameters(5, "A").get(0);
		assertEquals("x", bare.getName());
		// An unknown type keeps the parameter with its name but with a null value instead of
		// failing.
		assertNull(bare.getValue());
		// The bad date fails only when its set is read, not when the file is loaded.
		assertThrows(java.text.ParseException.class, () -> doc.getParameters(5, "B"));
	}

	@Test
	void lookupsByIdAndTheirNotFoundErrors() throws Exception {
		XmlRepParamDoc doc = new XmlRepParamDoc("reports/params.xml");
		assertEquals("monthly/stock.rpt", doc.getReportNameByID(12));
		assertEquals(4, doc.getParameters(12, "Main").size());
		assertEquals(List.of("sales.rpt", "monthly/stock.rpt"), doc.getReports());
		assertTrue(assertThrows(Exception.class, () -> doc.getReportNameByID(99)).getMessage().contains("Report ID [99] Not Found"));
		assertTrue(assertThrows(Exception.class, () -> doc.getParameters(11, "Main")).getMessage()
				.contains("Parameter Set [Main] for Report ID [11] Not found"));
		assertTrue(assertThrows(Exception.class, () -> doc.getParameters("stock.rpt", "Main")).getMessage()
				.contains("for Report Name [stock.rpt] Not found"));
	}

	@Test
	void fileThatFailsTheSchemaIsRefused(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("bad.xml");
		// A Report lacking RepID and any ParamSet fails the schema, so the constructor throws
		// before any lookup.
		Files.writeString(file, "<Reports><Report><ReportName>r.rpt</ReportName></Report></Reports>");
		assertThrows(Exception.class, () -> new XmlRepParamDoc(file.toString()));
	}

	@Test
	void factoryGivesNullForAClassThatDoesNotExist() throws Exception {
		// An unknown class name gives null rather than an exception.
		assertNull(ClrtServiceFactory.createClrtService("com.cytevia.clrt.impl.NoSuchImpl"));
	}
}
