/*
 * Supplies report parameters from an XML parameter file through XmlRepParamDoc and resolves the
 * .rpt file to run. setAllSpecificImplVariables must run first. It requires a parameter file name
 * and loads the document that both getParams methods use. Unless all reports are being listed, it
 * also sets the .rpt file, either from the given name or from the name the document holds for an
 * id.
 */
package com.cytevia.clrt.impl;

import com.cytevia.clrt.ClrtServices;
import com.cytevia.clrt.XmlRepParamDoc;
import com.cytevia.clrt.config.impl.ClrtConfigXmlImpl;

import java.io.File;
import java.util.List;

public class ClrtServicesXmlImpl extends ClrtServicesCommonImpl implements ClrtServices {
	XmlRepParamDoc xmlParmDoc;
	String paramFileName=null;
	@Override
	public List getParams(int pm_repId, String pm_setName) throws Exception {
		return xmlParmDoc.getParameters(pm_repId, pm_setName);

	}

	@Override
	public List getParams(String pm_repName, String pm_setName)throws Exception {
		return xmlParmDoc.getParameters(pm_repName, pm_setName);
	}
	
	String getReportNameById(int pm_repId) throws Exception {
		return xmlParmDoc.getReportNameByID(pm_repId);
	}

	@Override
	protected  void initializeCayenne() throws Exception {
		// not needed for XML parameter files
	}

	@Override
	protected void setAllSpecificImplVariables() throws Exception {
		 String tmpFileName = ia.getParamFileName();
		  if (tmpFileName==null) {throw new Exception("You Should Specify XML Parameter File Name and Path");}
		  this.xmlParmDoc= new XmlRepParamDoc(ia.getParamFileName());		  
		  if (!ia.isListAllReports() ) {
		  ia.setRptFile(constructRptFile());
		  }
	}
	
	

	public void displayReportList() throws Exception {
		System.out.println("============ List of All Avilable Reports in XML File :================================\n=========== "+ia.getParamFileName()+" ===========\n=========================================================================================================");
		// Rebuilt from the file on every call, replacing the document loaded in
		// setAllSpecificImplVariables.
		this.xmlParmDoc = new XmlRepParamDoc(this.ia.getParamFileName());
		 xmlParmDoc.displayReports();
		
	}

	public List getReports() throws Exception {
		// Reloads the document from the file before reading, as displayReportList does.
		this.xmlParmDoc = new XmlRepParamDoc(this.ia.getParamFileName());
		return xmlParmDoc.getReports();
	}
	
	
	private File constructRptFile()throws Exception {
		// By id, the file name comes from the XML document's entry for that id.
		if (!ia.isReportById()) {
		return constructRptFile(ia.getReportId());
		}else {
			return constructRptFile(getReportNameById(ia.getReportIdNum()));
		}
	}
	
	/**
	 * Tries the name as given, relative to the working directory or absolute. Failing that, it
	 * joins the configuration file's report input path and the name by plain concatenation, so
	 * that path needs a trailing separator, e.g. reports/ and sales.rpt give reports/sales.rpt. If
	 * neither file exists, it throws naming the absolute path tried.
	 */
	private File constructRptFile(String fileName)throws Exception {
		// check if the file exists and if it is a full path
		File file = new File(fileName);
		if (file.exists()) {
			return file;
		}
		// Append the report file name with a path from configuration file 
		ClrtConfigXmlImpl config = new ClrtConfigXmlImpl(ia.getConfigFileName()); 
		String path = config.getReportInputPath() + fileName;
		file = new File(path);
		if(file.exists()) {
			return file;				
		}else {
		throw new Exception("File " + file.getAbsolutePath() + " Not Found");
		}
	}

	public ClrtServices getImplmentation() {
		return this;
	}

	public void validate() throws Exception {
	}
	
	

}
