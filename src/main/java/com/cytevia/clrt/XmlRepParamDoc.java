/*
 * Loads an XML report-parameter file, checked against a schema, and turns a chosen parameter set
 * into a list of typed Parameter objects. Each public lookup scans every Report node for a
 * matching ReportName or RepID. It then picks the matching ParamSet and converts each of its
 * Parameter nodes by the declared type. Later matches overwrite earlier ones, so the last matching
 * report and set win. The document is loaded once in the constructor, and every lookup relies on
 * it.
 */
package com.cytevia.clrt;

import com.cytevia.sas.configuration.Configuration;
import com.cytevia.sas.configuration.FileResource;
import com.cytevia.sas.event.logging.Console;
import com.cytevia.sas.service.report.Parameter;
import com.cytevia.sas.util.value.ValueType;
import com.cytevia.sas.util.xml.XmlDocument;
import com.cytevia.sas.util.xml.XmlNode;

import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class XmlRepParamDoc {

	/**
	 * The parsed document, set once by init and read by every lookup.
	 */
	XmlDocument m_xmlParmDoc;

	/**
	 * Path of the loaded file, used only in log and error messages.
	 */
	String xmlFile;

	public String getXmlFile() {
		return xmlFile;
	}

	public void setXmlFile(String xmlFile) {
		this.xmlFile = xmlFile;
	}

	/**
	 * Instantiates xml parameter file
	 * */
	public XmlRepParamDoc(String pm_paramFilePath) throws Exception {
		// Uses the schema found as the resource "configuration.xsd".
		init(pm_paramFilePath, FileResource.getResourceLocation("configuration.xsd"));
	}

	/**
	 * Instantiates xml parameter file with passed parameters
	 * */

	public XmlRepParamDoc(String pm_paramFilePath, String pm_schemaFilePath) throws Exception {
		init(pm_paramFilePath, pm_schemaFilePath);
	}

	/**
	 * Initiates values in xml document object
	 * */

	private void init(String pm_paramFilePath, String pm_schemaFilePath) throws Exception {
		// Only the constructors call init, so the document is normally null here; a repeat call
		// would just log and keep the first document.
		if (this.m_xmlParmDoc != null) {
			Console.log("WARNING - The object is already initialized",Configuration.class);
		} else {
			Console.log("Loading the XML Parameter file...",XmlRepParamDoc.class);

			// A missing parameter file makes FileInputStream throw, so the constructor fails.
			this.m_xmlParmDoc = new XmlDocument(new FileInputStream(
					pm_paramFilePath), pm_schemaFilePath);
			setXmlFile(pm_paramFilePath);
		}
	}

	/**
	 * Each Parameter node needs name, type, value and paramId children. Type names match
	 * case-sensitively: numeric SQL-style names become NUMBER, VARCHAR and CHAR become STRING,
	 * DATE is parsed with the node's dateFormat, and BOOLEAN stays text. Any other type keeps the
	 * name-only Parameter.
	 */
	private ArrayList<Parameter> getParameters(XmlNode paramSetNode) throws ParseException

	{
		ArrayList<Parameter> paramList = new ArrayList<Parameter>();

		XmlNode[] paramNodes = paramSetNode.findNodes("Parameter");
		for (int k = 0; k < paramNodes.length; k++) {

			String name = paramNodes[k].findNode("name").getValue();
			String type = paramNodes[k].findNode("type").getValue();
			String value = paramNodes[k].findNode("value").getValue();
			String paramId = paramNodes[k].findNode("paramId").getValue();
			Console.log("New parameter [" + paramId + "] with Value =[" + value
					+ "]",this.getClass());
			Parameter p = new Parameter(name);
			if (type.equals("INTEGER") || type.equals("DECIMAL")
					|| type.equals("DOUBLE") || type.equals("FLOAT")
					|| type.equals("NUMBER") || type.equals("REAL")
					|| type.equals("SMALLINT") || type.equals("BIGINT")) {
				p = new Parameter(name, value, ValueType.NUMBER);
			} else if (type.equals("VARCHAR") || type.equals("CHAR")) {
				p = new Parameter(name, value, ValueType.STRING);
			} else if (type.equals("DATE")) {
				String dateFormat = paramNodes[k].findNode("dateFormat").getValue();
				Date d = null;
				try {
					SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
					// A value that does not match the pattern raises ParseException, which is
					// logged with the file name and rethrown, so the whole lookup fails.
					d = sdf.parse(value);
					System.out.println("Date as an object = :  "+d.toString());
				} catch (ParseException pe) {
					Console.log("Invalide Date Format [" + dateFormat
							+ "] for Date [" + value + "] in File " + xmlFile,XmlRepParamDoc.class);
					throw pe;
				}
				p = new Parameter(name, d, ValueType.DATE);
			} else if (type.equals("BOOLEAN")) {
				p = new Parameter(name, value, ValueType.BOOLEAN);
			}

			paramList.add(p);
		}

		return paramList;

	}

	private ArrayList<Parameter> getParameters(XmlNode reportNode,
			String pm_setName) throws ParseException {
		ArrayList<Parameter> params = new ArrayList<Parameter>();

		XmlNode[] paramSetNodes = reportNode.findNodes("ParamSet");
		for (int j = 0; j < paramSetNodes.length; j++) {

			// Set names are compared exactly. With duplicates the last set wins, and with no match
			// the result stays an empty list.
			if (paramSetNodes[j].findNode("ParamSetName").getValue().equals(
					pm_setName)) {
				params = getParameters(paramSetNodes[j]);
			}
		}
		return params;

	}

	public List getParameters(String pm_repName, String pm_setName)
			throws Exception {
		List x = new ArrayList();

		XmlNode[] RepNodes = this.m_xmlParmDoc.findNodes("Report");
		for (int i = 0; i < RepNodes.length; i++) {
			// The report name is compared exactly with the ReportName value.
			if (RepNodes[i].findNode("ReportName").getValue().equals(
					String.valueOf(pm_repName)))
				x = getParameters(RepNodes[i], pm_setName);
		}

		// An empty list is treated as not found, whether the report, the set or the set's
		// Parameter nodes were missing.
		if (x.size() == 0) {
			throw new Exception("Parameter Set [" + pm_setName
					+ "] for Report Name [" + pm_repName
					+ "] Not found in the XML File [" + getXmlFile() + "]");
		}

		return x;
	}

	public List getParameters(int pm_repId, String pm_setName) throws Exception {
		List x = new ArrayList();

		XmlNode[] RepNodes = this.m_xmlParmDoc.findNodes("Report");
		for (int i = 0; i < RepNodes.length; i++) {
			// The id is compared as text, so a RepID of "01" does not match id 1.
			if (RepNodes[i].findNode("RepID").getValue().equals(
					String.valueOf(pm_repId)))
				x = getParameters(RepNodes[i], pm_setName);
		}

		if (x.size() == 0) {
			throw new Exception("Parameter Set [" + pm_setName
					+ "] for Report ID [" + pm_repId
					+ "] Not found in the XML File [" + getXmlFile() + "]");
		}

		return x;
	}

	/**
	 * Returns the name of the last report whose RepID matches, and throws if none does.
	 */
	public String getReportNameByID(int pm_repId) throws Exception {
		String repName = null;

		XmlNode[] RepNodes = this.m_xmlParmDoc.findNodes("Report");
		for (int i = 0; i < RepNodes.length; i++) {
			if (RepNodes[i].findNode("RepID").getValue().equals(
					String.valueOf(pm_repId)))
				repName = RepNodes[i].getNodeValue("ReportName");
		}

		if (repName == null) {
			throw new Exception("Report ID [" + pm_repId
					+ "] Not Found in Xmml Parameter File [" + getXmlFile()
					+ "]");
		}

		return repName;
	}

	public List getReports() throws Exception {
		List reportNames = new ArrayList();
		String repName = null;

		XmlNode[] RepNodes = this.m_xmlParmDoc.findNodes("Report");
		for (int i = 0; i < RepNodes.length; i++) {
			// A report is listed whenever its RepID node has a non-null value, in document order.
			if (RepNodes[i].findNode("RepID").getValue() != null) {
				repName = RepNodes[i].getNodeValue("ReportName");
				reportNames.add(repName);
			}
		}

		return reportNames;
	}

	/**
	 * Joins the working directory, the platform file separator and the given name.
	 */
	public static String getPath(String pm_fileName) {
		StringBuffer sb = new StringBuffer();
		sb.append(System.getProperty("user.dir"));
		sb.append(System.getProperty("file.separator"));
		sb.append(pm_fileName);

		return sb.toString();
	}

	/**
	 * Loads a fixed parameter file, prints each parameter of report 1's set "ParamSet_1", then
	 * prints the names of reports 1 and 2.
	 */
	public static void main2(String[] args) throws Exception {
		String xmlFile = "C:\\Sources\\Reporting\\SideReportingCMD\\reports\\XML-Parms\\Report-Params.xml";
		XmlRepParamDoc paramDoc = new XmlRepParamDoc(xmlFile);
		List x = paramDoc.getParameters(1, "ParamSet_1");
		Iterator i = x.iterator();
		while (i.hasNext()) {
			Parameter param = (Parameter) i.next();
			System.out.println("\n\n\n\n\t\t Report 1 - Param Name:"
					+ param.getName());
			System.out.println("\t\t Report 1 - Param Report Name: "
					+ param.getReportName());
			System.out.println("\t\t Report 1 - Param Type: " + param.getType());
			System.out.println("\t\t Report 1 - Param value: "
					+ param.getValue());
			System.out.println("\t\t\n\n To String: " + param.toString());

		}

		System.out.println(paramDoc.getReportNameByID(1));
		System.out.println(paramDoc.getReportNameByID(2));
	}

	public static void main(String[] args) throws Exception {
		XmlRepParamDoc paramDoc = new XmlRepParamDoc("C:\\Sources\\Reporting\\SideReportingCMD\\reports\\XML-Parms\\Report-Params.xml");
		// Prints every report name in the fixed parameter file.
		paramDoc.displayReports();
	}

	public void displayReports() throws Exception {
		String repName;
		List x = getReports();
		Iterator i = x.iterator();
		// Each name is printed tab-indented and quoted, one per line.
		while (i.hasNext()) {
			repName = (String) i.next();
			System.out.println("\t\tReport Name: \"" + repName + "\"");
		}
	}
}
