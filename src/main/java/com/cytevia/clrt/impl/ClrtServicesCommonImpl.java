/*
 * Runs one report job from command-line arguments. initialize sets up the reporting service, loads
 * XML configuration and calls subclass hooks for Cayenne. Then exportToFile, exportToMail or
 * exportToPrinter gather report parameters, build a JDBC data source and pass both to the report
 * service. Parameters come either from the database, through the subclass's getParams overloads,
 * or from the report file itself, depending on the arguments. Instance fields carry state between
 * these steps, so initialize has to complete with valid arguments before any export method is
 * called.
 */
package com.cytevia.clrt.impl;

import com.cytevia.clrt.GenerateReport;
import com.cytevia.clrt.InputArgs;
import com.cytevia.clrt.InputArgsValidator;
import com.cytevia.clrt.config.ClrtConfig;
import com.cytevia.clrt.config.impl.ClrtConfigXmlImpl;
import com.cytevia.clrt.util.TextFileLineEditor;
import com.cytevia.mail.EmailMessage;
import com.cytevia.mail.MailSender;
import com.cytevia.sas.configuration.Configuration;
import com.cytevia.sas.database.DbType;
import com.cytevia.sas.event.EventDefinitionResource;
import com.cytevia.sas.event.logging.Console;
import com.cytevia.sas.event.logging.Logger;
import com.cytevia.sas.service.report.DataSource;
import com.cytevia.sas.service.report.InputFile;
import com.cytevia.sas.service.report.OutputFile;
import com.cytevia.sas.service.report.OutputFormat;
import com.cytevia.sas.service.report.Parameter;
import com.cytevia.sas.service.report.ReportException;
import com.cytevia.sas.service.report.ReportPaperSize;
import com.cytevia.sas.service.report.ReportService;
import com.cytevia.sas.service.report.ReportServiceFactory;
import com.cytevia.sas.util.xml.XmlNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.cayenne.conf.FileConfiguration;

/**
 * This class to support using different implementation with Cayenne 
 *
 */
public abstract class ClrtServicesCommonImpl {

	/**
	 * Stays null when initialize rejects the arguments, because it is assigned only after
	 * validation passes.
	 */
	InputArgs ia = null;
	ReportService reportService;
	String poolName = null;
	String CAYENNE_DOMAIN_NAME;
	/**
	 * Overwritten by every export call with the parameters for that run.
	 */
	List reportParams ;
	ClrtConfig clrtConfigImpl;
	/**
	 * Must be assigned before setCayenneConfigFile runs, because getCayFileName calls equals on it
	 * and a null value throws NullPointerException.
	 */
	DbType m_dbType;
	
	private String getCayFileName(){
		String cayFileName ="";
		
		// Any type other than ORACLE or SQL_SERVER leaves the name empty, so the Cayenne File is
		// built from an empty path.
		if (m_dbType.equals(DbType.ORACLE)) {
			cayFileName = System.getProperty("user.dir")+"/cayenne/cayenneOra.xml";
		} else if (m_dbType.equals(DbType.SQL_SERVER)) {
			cayFileName = System.getProperty("user.dir")+"/cayenne/cayenneSQL.xml";
		}
		
		return cayFileName;
	}
	
	public void initialize( InputArgs pm_ia) throws Exception{
		
		// Invalid arguments end the method without an exception. Help and the errors are logged
		// and none of the later setup runs, so the return alone does not tell the caller that
		// setup failed.
		InputArgsValidator iav = pm_ia.validate();
		if (!iav.getStatus()) {
			InputArgs.displayHelp();
			Console.log("Invalid Input Arguments due to the following Error(s) : "+	iav.getErrorMessage(),GenerateReport.class);
			pm_ia.print();
			return ;
		}

		ia = pm_ia;		
		// SAS setup runs before the configuration object is built and before the subclass hooks,
		// so those hooks can use reportService and the logger.
		initializeSAS();
		
		clrtConfigImpl = new ClrtConfigXmlImpl(ia.getConfigFileName()) ;
		
		// Call Cayenne configuration
		initializeCayenne();
		// Both subclass hooks run after clrtConfigImpl exists, so either one can read
		// configuration; Cayenne is configured first.
		setAllSpecificImplVariables();	
	}
	
	private void initializeSAS() throws Exception {

		// The logger is set up from the event-logging node, then event definitions from the
		// event-definition node, and only then is the report service created.
		Configuration.initializeForStandalone();
		String xmlNodeName = "event-logging";
		XmlNode node = Configuration.get().findNode(xmlNodeName);
		Logger.initialize(node);
		xmlNodeName = "event-definition";
		node = Configuration.get().findNode(xmlNodeName);
		EventDefinitionResource.initialize(node);
		reportService = ReportServiceFactory.createService();
	}

abstract protected void setAllSpecificImplVariables() throws Exception;

abstract protected void initializeCayenne() throws Exception ;

/**
 * Installs cayenneOra.xml or cayenneSQL.xml from the working directory's cayenne folder as
 * Cayenne's shared configuration.
 */
protected void setCayenneConfigFile() throws Exception {
	File file = new File(getCayFileName());
	FileConfiguration conf = new FileConfiguration(file);
	org.apache.cayenne.conf.Configuration.initializeSharedConfiguration(conf);
}
	
	/**
	 * Reads parameter definitions from the report file named by the report id in the configured
	 * input directory, and logs each one. Any exception is printed and swallowed, so the result is
	 * null when reading the parameters failed.
	 */
	public List GetParametersFromRPTFile() {
		
		List parameters = null;
		
			try {
			String inFilePath = clrtConfigImpl.getReportInputPath();
			String reportFileName = ia.getReportId();

			InputFile inputFile = new InputFile(inFilePath, reportFileName);

				parameters = reportService.getParameters(inputFile);
				Iterator iter = parameters.iterator();
				while (iter.hasNext()) {
					Parameter parameter = (Parameter) iter.next();
					Console.log("Param: " + parameter , ClrtServicesCommonImpl.class);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		return parameters;
		}
		

	/**
	 * The input report comes from ia.getRptFile(), split into parent directory and file name, not
	 * from the configured input path; only the output directory comes from configuration.
	 */
	public File exportToFile() throws ReportException, Exception {

		reportParams = getReportParameters();
		DataSource ds = createDataSource();
		OutputFormat outFormat = ia.getOutputFormatObj();
		String outFileName = ia.getFormattedOutputFileName();
		String outFilePath  = 	clrtConfigImpl.getResultOutputPath();
		OutputFile of = new OutputFile(outFilePath, outFileName , outFormat);

		 File repFile = ia.getRptFile();	
		 String inFilePath = repFile.getParent();
		 String reportFileName = repFile.getName();
		
		InputFile inputFile = new InputFile(	inFilePath, reportFileName);

		System.out.println("=======CLRT : Start to Run Report "+
								repFile.getAbsolutePath()+ "====URL:"+ds.getValue("Connection URL")+ "================");

		File outFile = reportService.exportToFile(inputFile, reportParams, ds,
				of);
		System.out.println("=======CLRT : Report executed Successfully ================");
		System.out.println("=======CLRT : Generated File : "+outFile.getAbsolutePath() + " ================");
		
		return outFile ;
	}

/**
 * Writes the report to the output directory first, then mails that file as the only attachment; a
 * failed export throws before any mail is built.
 */
public void exportToMail() throws Exception {
		
		File f = exportToFile();
		sendByMail(f.getAbsolutePath());       		
	}

public void exportToPrinter() throws Exception  {
	
	reportParams = getReportParameters();
	DataSource ds = createDataSource();
	
	// Paper size is always A4; the printer name and the number of copies come from the arguments.
	ReportPaperSize PS = ReportPaperSize.A4 ;
	
	String actualRepName =ia.getRptFile().getAbsolutePath();

	System.out.println("=======CLRT : Start Printing Report "+
			"["+actualRepName+"] ================");
	
		reportService.exportToPrinter(actualRepName, reportParams, ds, ia.getPrinterName(), PS, ia.getCopiesNumber());
		System.out.println("=======CLRT : Report Printed Successfully ================");
}

private void sendByMail( String fileName ) throws Exception
{
	EmailMessage em = new EmailMessage() ;
	// Set the Main Recipient Address
	String to[] = ia.getEmailTo();
	em.setTo(to);
	// Set the Copy to Address	
	String cc[] = null;
	// cc stays null when no copy addresses were given, and that null is passed to setCc unchanged.
	if (  ia.getEmailCc()!=null )
		cc = ia.getEmailCc();
	em.setCc(cc);
	// Set the Email subject
	em.setSubject(ia.getEmailSubject());
	// Set the Email Body
	em.setBody(ia.getEmailBody());
	// Set the Email Sender
	em.setFrom(clrtConfigImpl.getEmailSender());	
	// Set the attached file
	String attFileNames[] = {fileName };	
	em.setAttFileNames(attFileNames );	
			
	// Now Initialize the MailSender
	MailSender ms = new MailSender(clrtConfigImpl.getMailServerIP(),
			                    	clrtConfigImpl.getMailUserName(),
			                    	clrtConfigImpl.getMailPassword());
	// Now Send the Email
	try{
		// A send failure is logged together with the arguments and then rethrown, so the caller
		// still receives the original exception.
		ms.sendMail(em);		
	}catch(Exception e){			
		Console.log("CLRT : Unable to Send Email Due To : "+ e.getMessage(), ClrtServicesCommonImpl.class);	
		ia.print();	
		throw e;
		}
}

private DataSource createDataSource() throws Exception {
	
	String url = null ;
	String userName = "" ;
	String password ="" ;
	String DB_DRIVER_CLASS = "";
	
	if (ia.getDbType().equals(DbType.ORACLE)  ) {
		 
		// The Oracle URL is looked up in configuration by service name rather than built here.
		url = interpretOraConnString (ia.getOracleService() );	
		//  Get user name and password from ia
		
		DB_DRIVER_CLASS = "oracle.jdbc.driver.OracleDriver";
		userName = ia.getOracleUserName();
		password = ia.getOraclePassword();
	
	}else if (ia.getDbType().equals(DbType.SQL_SERVER)) {
		 
		String is = "integrated security=true" ;
		String sqlServer = ia.getSQLServer();
			boolean portNotExist = sqlServer.indexOf(":") == -1;
		sqlServer = portNotExist ? sqlServer : sqlServer.substring(0, sqlServer.indexOf(":"));
		String sqlPort = portNotExist ? "1433" : ia.getSQLServer().substring(ia.getSQLServer().indexOf(":")+1);
		// When a trusted connection is enabled, the integrated security setting is appended after
		// the final semicolon; otherwise the URL ends with that semicolon.
		String sqlDbUrl = "jdbc:jtds:sqlserver://"
			+ sqlServer+":"+sqlPort+";" +"databasename="+ia.getSchemaName()+";"  + 
			(ia.isSQLTrustedConnEnabled() ? is : "" );
		url = sqlDbUrl;
		DB_DRIVER_CLASS = "net.sourceforge.jtds.jdbc.Driver";
		userName = ia.getSQLUserName();
		password = ia.getSQLPassword();
	
	} else {
		// Any other database type stops the export before a data source is built.
		throw new Exception("Unknown DB");
	}
			
	DataSource ds = new DataSource();
	// These four keys are read back by name; exportToFile logs the Connection URL value.
	ds.putValue("Connection URL", url);
	ds.putValue("Username", userName);
	ds.putValue("Password", password);	
	ds.putValue("DB Driver Class", DB_DRIVER_CLASS);


	return ds;	
}

private String interpretOraConnString(String pm_oraServiceName) throws Exception {
	return clrtConfigImpl.getExecDbUrl(pm_oraServiceName);
}

private List getReportParameters() throws Exception {
	List x = new ArrayList();
	// If the source matches none of the three constants, the empty list is returned. The
	// report-file branch can return null when reading the file failed.
	String repParameterSource = ia.estimateParamsSource();
	
	if (repParameterSource.equals(InputArgs.PARAM_FROM_DB_BY_REPORT_ID) ) {
		x = getParams (ia.getReportIdNum(), ia.getParmsSetName());
	}else if (repParameterSource.equals(InputArgs.PARAM_FROM_DB_BY_REPORT_NAME) ) {
		x = getParams (ia.getReportId(), ia.getParmsSetName());
	}else if (repParameterSource.equals(InputArgs.PARAMS_FROM_RPT) ) {
		x = GetParametersFromRPTFile();
	}
	return x;
}

abstract List getParams(int reportIdNum, String parmsSetName) throws Exception;

abstract List getParams(String reportId, String parmsSetName)throws Exception;

private String getCayennePath () {
	// Replacing slashes in a dotted literal leaves it unchanged; the dots are then turned into
	// slashes to form this class file's resource path.
	final String className="com.cytevia.clrt.impl.ClrtServicesCommonImpl".replace('/', '.');
    final String fullname = "/" + className.replace('.', '/') + ".class";    
    String fullpath = ClrtServicesCommonImpl.class.getResource(fullname).getPath();
    // Cuts the path at the first "com" found anywhere in it and returns everything before that.
    // For example, /opt/app/classes/com/cytevia/... gives /opt/app/classes/.
    return fullpath.substring(0,fullpath.indexOf("com")) ;
}

protected void reconstructDriverFile(String pm_dBURL,String pm_userName,String pm_password,String driverClass) throws Exception{
	
	// The driver files live in cayenne/ under the working directory.
	String cayennePath =System.getProperty("user.dir")+File.separator+"cayenne"+File.separator;
	
	// Input and output are different files, so the placeholders remain in the template for the
	// next call.
	String inFile = cayennePath  + "SasDomainNode.driver_template" + ".xml";		
	String outFile = cayennePath  + "SasDomainNode.driver" + ".xml";
		TextFileLineEditor editor = new TextFileLineEditor(inFile, outFile);
		
		// Placeholders and replacements are paired by index, so both arrays must keep the same
		// order and length.
		String oldString[] = {"$$URL","$$USERNAME", "$$PASSWORD","$$CLASS"};
		String newString[] = {pm_dBURL, pm_userName, pm_password, driverClass};
		
		editor.replace(oldString, newString, 0, 50000);
}

}
