/*
 * Reads the CLRT settings from an XML file that the constructor parses once into m_config; every
 * getter then looks values up in that parsed tree. Top-level values such as the services class and
 * the report folders are read straight from the document by tag name. Mail, scdb and sidedb values
 * go through getValue, which first finds the section node and then the child inside it. Oracle
 * service URLs are found by scanning every oracle-service node for a matching name.
 */
package com.cytevia.clrt.config.impl;

import com.cytevia.clrt.config.ClrtConfig;
import com.cytevia.sas.database.DbType;
import com.cytevia.sas.util.xml.XmlDocument;
import com.cytevia.sas.util.xml.XmlNode;

import java.io.FileInputStream;

/**
 * This class reads the configuration values from an XML file (clrt_config.xml).
 */
public class ClrtConfigXmlImpl implements ClrtConfig {

	private XmlDocument m_config;

	public ClrtConfigXmlImpl(String fileName) throws Exception {
		// The file is read and parsed only here, so later edits to it are not seen by this
		// instance.
		m_config = new XmlDocument(new FileInputStream(fileName), null);
	}

	private String getValue(String pm_section, String pm_name) {
		// Looking in the section first keeps tags that repeat across sections apart, so user-name
		// under mail is not confused with user-name under scdb or sidedb.
		return m_config.findNode(pm_section).getNodeValue(pm_name);
	}

	public String getClrtImplClass() {
		// Read from the document as a whole, not from inside a section.
		return m_config.getNodeValue("clrtImpl-class");
	}

	public String getReportInputPath() {
		return m_config.getNodeValue("report-input-path");
	}

	public String getResultOutputPath() {
		return m_config.getNodeValue("result-output-path");
	}

	public String getEmailSender() {
		return getValue("mail", "sender");
	}

	public String getMailServerIP() {
		return getValue("mail", "server");
	}

	public String getMailUserName() {
		return getValue("mail", "user-name");
	}

	public String getMailPassword() {
		return getValue("mail", "password");
	}

	/**
	 * Each oracle-service node pairs a service name with the URL that reports run against.
	 */
	public String getExecDbUrl(String pm_serviceName) throws Exception {
		// Services are checked in document order and the first matching name wins, so a name
		// listed twice always gives the URL of its first entry.
		XmlNode[] services = m_config.findNodes("oracle-service");
		for (int i = 0; i < services.length; i++) {
			// Calling equals on the argument means a null service name throws NullPointerException
			// instead of matching nothing.
			if (pm_serviceName.equals(services[i].getNodeValue("name"))) {
				return services[i].getNodeValue("url");
			}
		}
		// Reached only when no oracle-service node has this name, so a caller gets a checked
		// exception rather than a null URL.
		throw new Exception("No URL is configured for the Oracle service [" + pm_serviceName + "]");
	}

	/**
	 * SQL_SERVER unless the sidedb section names another type.
	 */
	public DbType getSideDBdbType() {
		String type = getValue("sidedb", "type");
		// A missing type gives SQL_SERVER; any other text must match an enum constant name
		// exactly, because Enum.valueOf is case-sensitive, so "oracle" throws
		// IllegalArgumentException while "ORACLE" works.
		return (type == null) ? DbType.SQL_SERVER : DbType.valueOf(type);
	}

	public String getScdbURL() {
		return getValue("scdb", "url");
	}

	public String getSCDBUserName() {
		return getValue("scdb", "user-name");
	}

	public String getSCDBPassword() {
		return getValue("scdb", "password");
	}

	public String getScdbDriverClass() {
		return getValue("scdb", "driver");
	}

	public String getSideDbURL() {
		return getValue("sidedb", "url");
	}

	public String getSIDEDBUserName() {
		return getValue("sidedb", "user-name");
	}

	public String getSIDEDBPassword() {
		return getValue("sidedb", "password");
	}

	public String getSidedbDriverClass() {
		return getValue("sidedb", "driver");
	}
}
