/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.util.xml;

import java.io.File;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A parsed XML document, seen as its root element. */
public class XmlDocument extends XmlNode {

	/** Parses the stream and closes it; validates against the schema when a path is given. */
	public XmlDocument(InputStream pm_input, String pm_schemaPath) throws Exception {
		super(parse(pm_input, pm_schemaPath));
	}

	private static Element parse(InputStream pm_input, String pm_schemaPath) throws Exception {
		try (InputStream input = pm_input) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(input);
			if (pm_schemaPath != null) {
				SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(pm_schemaPath))
						.newValidator().validate(new DOMSource(document));
			}
			return document.getDocumentElement();
		}
	}
}
