/*
 * Declares the operations a CLRT implementation supplies. GenerateReport drives them in a fixed
 * order: initialize with the parsed arguments, then validate, then either displayReportList or one
 * of the three exports chosen by destination.
 */
package com.cytevia.clrt;

import com.cytevia.sas.service.report.ReportException;

import java.io.File;
import java.util.List;

/**
 * 
 * This interface contains the abstract services for the CLRT tool. 
 *
 */
public interface ClrtServices {
	
	public void displayReportList() throws Exception ;
	
	public void exportToMail() throws Exception; 
	
	public void exportToPrinter() throws Exception;

	public File exportToFile() throws ReportException, Exception;
	
	
	/**
	 * Initialize a ClrtService
	 */
	public void initialize(InputArgs ia) throws Exception; 
	
	public List getParams (int param, String id) throws Exception;
	
	public List getParams (String paramSetName,String reportName) throws Exception;
	
	public List getReports () throws Exception;
	
	public ClrtServices getImplmentation();
	
	public void validate() throws Exception ;
}
