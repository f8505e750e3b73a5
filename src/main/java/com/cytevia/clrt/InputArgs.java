package com.cytevia.clrt;

import com.cytevia.sas.database.DbType;
import com.cytevia.sas.event.logging.Console;
import com.cytevia.sas.service.report.OutputFormat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * 
 * 
 * This class is used to hold and parse the command line input.
 * It reads in the command line parameters using getters and setters
 * and then offers them with getters
 * 
 */
public class InputArgs
{
    /**
     * Null until set. getConfigFileName then fills in the default path.
     */
    private String configFileName = null;

	private boolean version;
	
	public static final String PARAM_FROM_DB_BY_REPORT_ID = "PARAM_FROM_DB_BY_REPORT_ID";
	/** Constant string */
	public static final String PARAM_FROM_DB_BY_REPORT_NAME = "PARAM_FROM_DB_BY_REPORT_NAME";
	/** Constant string */
	public static final String PRAMS_FROM_XML = "PRAMS_FROM_XML";
	/** Constant string */
	public static final String PARAMS_FROM_RPT = "PARAMS_FROM_RPT";

	/** default file name for configuration (clrt_config.xml) */
	private static final String DEFAULT_CONFIG_FILENAME = "clrt_config.xml";

	/**
	 * Set only by setReportId when the id starts with '#'.
	 */
	boolean isReportById = false;

	private InputArgsValidator m_iav = new InputArgsValidator();
	
	/** true if status is ok */
	private boolean status = true;
	
	/** SQL user name */
	private String SQLUserName;
	
	/** Password for SQL user */
	private String SQLPassword;
	
	/** SQL Db server */
	private String SQLServer;
	
	/** Trusted connection enabled (true/false) */
	private boolean SQLTrustedConnEnabled = false;

	/** Oracle Connection String */
	private String oraConnString;

	private String m_oracleUserName;
	private String m_oraclePassword;
	private String m_oracleService;

	public String getOracleUserName()
	{
	    // The user is parsed from oraConnString on every call; without one it is the value given to
	    // setOracleUserName. For "scott/tiger@orcl" it returns "scott". A string without '/' makes
	    // substring(0, -1) throw.
	    if (oraConnString == null) return m_oracleUserName;
	    int slashIndex = oraConnString.indexOf('/');
	    String user = oraConnString.substring(0, slashIndex);
	    return user;
	}

	public void setOracleUserName(String userName) {
	    this.m_oracleUserName = userName;
	}

	public String getOraclePassword()
	{
	    // Returns the text between the first '/' and the first '@'. For "scott/tiger@orcl" it
	    // returns "tiger". It throws if either character is missing or if '@' comes before '/'.
	    if (oraConnString == null) return m_oraclePassword;
	    int slashIndex = oraConnString.indexOf('/');
	    int atIndex = oraConnString.indexOf('@');
	    String pass = oraConnString.substring(slashIndex + 1, atIndex);
	    return pass;
	}

	public void setOraclePassword(String password) {
	    this.m_oraclePassword = password;
	}

	public String getOracleService()
	{
	    // Returns everything after the first '@'. For "scott/tiger@orcl" it returns "orcl".
	    // Without an '@', indexOf gives -1 and the whole string is returned.
	    if (oraConnString == null) return m_oracleService;
	    int atIndex = oraConnString.indexOf('@');
	    String service = oraConnString.substring(atIndex + 1);
	    return service;
	}

	public void setOracleService(String service) {
	    this.m_oracleService = service;
	}

	/** Oracle Schema Name */
	private String SchemaName;
	
	/** Generic report id for SQL Server */
	private String reportId;
	
	/** Named parameter set for SQL Server */
	private String parmsSetName;
	
	/** All reports to be displayed */
	private boolean isListAllReports;
	
	private File rptFile = null;

	/** File name for the parameters file */
	private String paramFileName = null;

	/** report file */
	public static final String TextFormat = "TEXT";
	
	/** report file */
	public static final String ExcelFormat = "EXCEL";
	
	/** report file */
	public static final String WordFormat = "WORD";
	
	/** report file */
	public static final String CrystalFormat = "CRYSTAL";
	
	/** report file */
	public static final String PdfFormat = "PDF";

	 /** report file */
   	public static final String RTFFormat = "RTF";

   	/**
   	 * Word is the format until setOutputFormat is called.
   	 */
   	private OutputFormat outputFormat = OutputFormat.MSWORD;
   	
	/** report destination to send to print */
	public static final String TO_PRINTER = "PRINTER";
	
	/** report destination to send to file */
	public static final String TO_FILE   = "FILE";
	
	/** report destination to send to email */
	public static final String TO_EMAIL  = "EMAIL";

	/** destination option to send either to printer , to file, or to email */
	private String destination;
	
	/** Email Recipients's email Adresses (TO) */
	private String emailTo;

	/** Email Recipients's email Adresses (CC) */
	private String emailCc = null;

	/** Email's Subject */
	private String emailSubject;

	/** Email's message body */
	private String emailBody;

	/** Printer Name */
	private String printerName = "Use Default";

	/** Output File Name */
	private String outputFileName;

	/** Number of copies to printer */
	private String copiesNumber = "1";

	/** Full path and name */
	private String fileNameFullPath;

	/** default path for the output file */
	private String outPath = null;
	
	/** Config - use gmail flag */
	private boolean useGmail;

	public String getParamFileName() {
	    return paramFileName;
	}

	public void setParamFileName(String paramFileName) {
	    this.paramFileName = paramFileName;
	}

	public boolean isVersion() {
	    return version;
	}

	public void setVersion(boolean version) {
	    this.version = version;
	}

	public void setRptFile(File rptFile) {
	    this.rptFile = rptFile;
	}

	public File getRptFile() {
	    return rptFile;
	}

	public boolean isUseGmail() {
	    return useGmail;
	}

	public void setUseGmail(boolean useGmail) {
	    this.useGmail = useGmail;
	}

	public String getOutPath() {
	    return outPath;
	}

	public void setStatus(boolean status) {
	    this.status = status;
	}

	/**
	 * Get the value of status.
	 * @return Value of status.
	 */
	public boolean getStatus() {
	    return status;
	}

	public String getPrinterName() {
	    return printerName;
	}

	/**
	 * Set the value of printerName.
	 * @param printerName  Value to assign to printerName.
	 */
	public void setPrinterName(String printerName) {
	    this.printerName = printerName;
	}

	public String getOutputFileName() {
	    return outputFileName;
	}

	/**
	 * Set the value of outputFileName.
	 * @param outputFileName  Value to assign to outputFileName.
	 */
	public void setOutputFileName(String outputFileName) {
	    this.outputFileName = outputFileName;
	}

	public int getCopiesNumber() {
	    int copies = 1;
	    try {
		// Non-numeric text, including null, yields -1 rather than the default 1. getArguments
		// relies on this and omits -c when the count is not positive.
		copies = Integer.parseInt(copiesNumber);
	    } catch (NumberFormatException e) {
		copies = -1;
	    }
	    return copies;
	}

	/**
	 * Set the value of copiesNumber.
	 * @param copiesNumber  Value to assign to copiesNumber.
	 */
	public void setCopiesNumber(String copiesNumber) {
	    this.copiesNumber = copiesNumber;
	}

	public String getFileNameFullPath() {
	    return fileNameFullPath;
	}

	/**
	 * Set the value of fileNameFullPath.
	 * @param fileNameFullPath  Value to assign to fileNameFullPath.
	 */
	public void setFileNameFullPath(String fileNameFullPath) {
	    this.fileNameFullPath = fileNameFullPath;
	}

	// Getters
	public String getTextFormat() {
	    return TextFormat;
	}

	/**
	 * Get the value of ExcelFormat.
	 * @return Value of ExcelFormat.
	 */
	public String getExcelFormat() {
	    return ExcelFormat;
	}

	/**
	 * Get the value of WordFormat.
	 * @return Value of WordFormat.
	 */
	public String getWordFormat() {
	    return WordFormat;
	}

	/**
	 * Get the value of CrystalFormat.
	 * @return Value of CrystalFormat.
	 */
	public String getCrystalFormat() {
	    return CrystalFormat;
	}

	/**
	 * Get the value of PdfFormat.
	 * @return Value of PdfFormat.
	 */
	public String getPdfFormat() {
	    return PdfFormat;
	}

	/**
	 * Get the value of TO_PRINTER.
	 * @return Value of TO_PRINTER.
	 */
	public String getTO_PRINTER() {
	    return TO_PRINTER;
	}

	/**
	 * Get the value of TO_FILE.
	 * @return Value of TO_FILE.
	 */
	public String getTO_FILE() {
	    return TO_FILE;
	}

	/**
	 * Get the value of TO_EMAIL.
	 * @return Value of TO_EMAIL.
	 */
	public String getTO_EMAIL() {
	    return TO_EMAIL;
	}

	/**
	 * Get the value of destination.
	 * @return Value of destination.
	 */
	public String getDestination() {
	    return destination;
	}

	/**
	 * Get the value of emailBody.
	 * @return Value of emailBody.
	 */
	public String getEmailBody() {
	    return emailBody;
	}

	/**
	 * Get the value of emailSubject.
	 * @return Value of emailSubject.
	 */
	public String getEmailSubject() {
	    return emailSubject;
	}

	/**
	 * Get the value of emailTo.
	 * @return Value of emailTo.
	 */
	public String[] getEmailTo() {
	    return emailTo == null ? null : emailTo.split(";");
	}

	/**
	 * Get the value of emailCc.
	 * @return Value of emailCc.
	 */
	public String[] getEmailCc() {
	    // Same splitting as getEmailTo. A null field gives null, not an empty array.
	    return emailCc == null ? null : emailCc.split(";");
	}

	/**
	 * Get the value of oraConnString.
	 * @return Value of oraConnString.
	 */
	public String getOraConnString() {
	    return oraConnString;
	}

	/**
	 * Get the value of SchemaName.
	 * @return Value of SchemaName.
	 */
	public String getSchemaName() {
	    return SchemaName;
	}

	/**
	 * Get the value of outputFormat.
	 * @return Value of outputFormat.
	 */
	public String getOutputFormat() {
	    if (getOutputFormatObj() == null)
		return null;
	    // Formats are matched by file extension, not by enum identity. If two formats shared an
	    // extension, the earlier check would win. An unmatched format also returns null.
	    if (getOutputFormatObj().getFileExtension().equals(OutputFormat.CRYSTAL.getFileExtension()))
		return CrystalFormat;
	    if (getOutputFormatObj().getFileExtension().equals(OutputFormat.TEXT.getFileExtension()))
		return TextFormat;
	    if (getOutputFormatObj().getFileExtension().equals(OutputFormat.PDF.getFileExtension()))
		return PdfFormat;
	    if (getOutputFormatObj().getFileExtension().equals(OutputFormat.RTF.getFileExtension()))
		return RTFFormat;
	    if (getOutputFormatObj().getFileExtension().equals(OutputFormat.MSEXCEL.getFileExtension()))
		return ExcelFormat;
	    if (getOutputFormatObj().getFileExtension().equals(OutputFormat.MSWORD.getFileExtension()))
		return WordFormat;
	    return null;
	}

	/**
	 * Get the value of parmsSetName.
	 * @return Value of parmsSetName.
	 */
	public String getParmsSetName() {
	    return parmsSetName;
	}

	/**
	 * Get the value of reportId.
	 * @return Value of reportId.
	 */
	public String getReportId() {
	    return reportId;
	}

	// returns the report id (after the leading '#') as a number;
	// throws an exception if it is not a valid number
	public int getReportIdNum() throws Exception {
	    int reportNum = 0;
	    try {
		// substring(1) drops the leading '#', so "#1234" gives 1234. A null, too short or
		// non-numeric id is logged and rethrown with an empty message.
		reportNum = Integer.parseInt(reportId.substring(1));
	    } catch (Exception e) {
	    	Console.log("Report ID (-r) should be in the form of #xxxx", InputArgs.class);
		throw new Exception("");
	    }
	    return reportNum;
	}

	/**
	 * Get the value of SQLPassword.
	 * @return Value of SQLPassword.
	 */
	public String getSQLPassword() {
	    // With a trusted connection, the stored password is hidden and an empty string is returned
	    // in its place.
	    return (isSQLTrustedConnEnabled()) ? "" : SQLPassword;
	}

	/**
	 * Get the value of SQLServer.
	 * @return Value of SQLServer.
	 */
	public String getSQLServer() {
	    return SQLServer;
	}

	/**
	 * Get the value of SQLUserName.
	 * @return Value of SQLUserName.
	 */
	public String getSQLUserName() {
	    // With a trusted connection, the stored user name is hidden and an empty string is
	    // returned in its place.
	    return (isSQLTrustedConnEnabled()) ? "" : SQLUserName;
	}

	public boolean isListAllReports() {
	    return isListAllReports;
	}

	/**
	 * Get the value of SQLTrustedConnEnabled.
	 * @return Value of SQLTrustedConnEnabled.
	 */
	public boolean isSQLTrustedConnEnabled() {
	    return SQLTrustedConnEnabled;
	}

	public void setDestination(String m_destination) {
	    destination = m_destination;
	}

	public void setEmailBody(String m_emailBody) {
	    emailBody = m_emailBody;
	}

	public void setEmailCc(String m_emailCc) {
	    emailCc = m_emailCc;
	}

	public void setEmailSubject(String m_emailSubject) {
	    emailSubject = m_emailSubject;
	}

	public void setEmailTo(String m_emailTo) {
	    emailTo = m_emailTo;
	}

	public void setListAllReports(boolean m_listAllReports) {
	    isListAllReports = m_listAllReports;
	}

	public void setOraConnString(String m_oraConnString) {
	    oraConnString = m_oraConnString;
	}

	public void setSchemaName(String oraSchemaName) {
	    SchemaName = oraSchemaName;
	}

	public void setOutputFormat(String outputFormat) {
	    // The match ignores case. Unknown text stores null, which getOutputFormat then reports as
	    // null. A null argument throws NullPointerException.
	    if (outputFormat.equalsIgnoreCase(WordFormat)) {
		this.outputFormat = OutputFormat.MSWORD;
	    } else if (outputFormat.equalsIgnoreCase(ExcelFormat)) {
		this.outputFormat = OutputFormat.MSEXCEL;
	    } else if (outputFormat.equalsIgnoreCase(CrystalFormat)) {
		this.outputFormat = OutputFormat.CRYSTAL;
	    } else if (outputFormat.equalsIgnoreCase(TextFormat)) {
		this.outputFormat = OutputFormat.TEXT;
	    } else if (outputFormat.equalsIgnoreCase(RTFFormat)) {
		this.outputFormat = OutputFormat.RTF;
	    } else if (outputFormat.equalsIgnoreCase(PdfFormat)) {
		this.outputFormat = OutputFormat.PDF;
	    } else {
		this.outputFormat = null;
	    }
	}

	public void setParmsSetName(String m_parmsSetName) {
	    parmsSetName = m_parmsSetName;
	}

	public void setReportId(String m_reportId) {
	    reportId = m_reportId;
	    // a leading '#' marks the input as a report id
	    if (m_reportId.startsWith("#")) {
		isReportById = true;
	    }
	}

	public boolean isReportById() {
	    return isReportById;
	}

	public void setSQLPassword(String m_sQLPassword) {
	    SQLPassword = m_sQLPassword;
	}

	public void setSQLServer(String sQLServer) {
	    SQLServer = sQLServer;
	}

	public void setSQLTrustedConnEnabled(boolean sQLTrustedConnEnabled) {
	    SQLTrustedConnEnabled = sQLTrustedConnEnabled;
	}

	public void setSQLUserName(String sQLUserName) {
	    SQLUserName = sQLUserName;
	}

	public void setOutPath(String m_outpath) {
	    outPath = m_outpath;
	}

	public void print() {
	    System.out.println("Your Inputs are : ");
	    System.out.println("Display All Reports: "+isListAllReports);
	    System.out.println("SQLUserName: "+SQLUserName);
	    // Only whether a password is set is shown. Its value is masked.
	    System.out.println("SQLPassword: "+((SQLPassword == null) ? null : "********"));
	    System.out.println("SQLServer: "+getSQLServer());
	    System.out.println("Distination: "+destination);
	    System.out.println("Report Name-ID: "+reportId);
	    System.out.println("Paramter File Name : "+getParamFileName());
	    System.out.println("Output File : "+outputFileName);
	    System.out.println("Output Format : "+getOutputFormat());
	    System.out.println("Paramter Set Name : "+getParmsSetName());
	    
	    // A missing Oracle connection string prints as empty rather than "null".
	    String connString = (getOraConnString()==null) ? "" : getOraConnString();  
	    System.out.println("Oracle Connection String "+connString);  
	    System.out.println("DB Schema "+getSchemaName());
	    System.out.println("Application Configuration File Not Yet Done...");
	    System.out.println("Number of Copies "+getCopiesNumber());
	    System.out.println("Email To : "+Arrays.toString(getEmailTo()));
	    System.out.println("Email CC : "+Arrays.toString(getEmailCc()));
	    System.out.println("Email Subject : "+getEmailSubject());
	    System.out.println("Email Body : "+getEmailBody());
	    System.out.println("XML Parameter File : "+getParamFileName());
	    System.out.println("\n");

	}

	/**
	 * Each call builds a new validator and returns it with its results. The m_iav field is not
	 * used here.
	 */
	public InputArgsValidator validate() {
	    InputArgsValidator iav = new InputArgsValidator();
	    iav.validate(this);
	    return iav;
	}

	public String estimateParamsSource() {
	    String paramSource = PARAMS_FROM_RPT;

	    // if report name is given by Id , then the parameters are taken from the DB.
	    if (this.isReportById())
		paramSource = PARAM_FROM_DB_BY_REPORT_ID;
	    // if a parameters Set Name is given, the parameters taken from the DB as well.
	    else if (parmsSetName != null)
		paramSource = PARAM_FROM_DB_BY_REPORT_NAME;
	    // if parameters file name is given, the parameters are taken from the input file
	    else if (paramFileName != null) {
		paramSource = PRAMS_FROM_XML;
	    }
	    return paramSource;
	}

	/**
	 * Prints usage text only. It does not read or change any arguments.
	 */
	public static void displayHelp()
	{
	    StringBuffer sb = new StringBuffer();
	    sb.append("Side Reporting Command Line 3.0.0");
	    sb.append("\n\nCopyright S.I.D.E. International");
	    sb.append("\n\nUsage :");
	    sb.append("\n\tWith SQL Server DB :");
	    sb.append("\n\t--------------------");
	    sb.append("\n\t -U : (SQLServer) user name for database connection");
	    sb.append("\n\t -P : (SQLServer) password for databasae connection");
	    sb.append("\n\t -S : (SQLServer) server name for database connection");
	    sb.append("\n\t -E : (SQLServer) trusted connection enabled ");
	    sb.append("\n");
	    sb.append("\n\tWith Oracle DB :");
	    sb.append("\n\t--------------- ");
	    sb.append("\n\t -C : (Oracle) connection string <User>/<Password>@<Server>");
	    sb.append("\n\t -db: (Oracle) schema name");
	    sb.append("\n\n For Both SQL and Oracle:");
	    sb.append("\n ------------------------");
	    sb.append("\n\t -r : file report name or #<report ID>");
	    sb.append("\n\t -s : parameters set name");
	    sb.append("\n\t -l : display all reports names and parameters set");
	    sb.append("\n\t -config : application configuration file");
	    sb.append("\n\t -f : output format ");
	    sb.append("\n\t       TEXT    : Text file. Option by default.");
	    sb.append("\n\t       EXCEL   : Microsoft Excel file.");
	    sb.append("\n\t       WORD    : Microsoft Word file.");
	    sb.append("\n\t       CRYSTAL : Crystal Report file.");
	    sb.append("\n\t       PDF     : Portable Document Format file.");
	    sb.append("\n\t -d : destination ( see -n option )");
	    sb.append("\n\t       PRINT : send report to printer. Option by default.");
	    sb.append("\n\t       FILE  : send report to file.");
	    sb.append("\n\t       EMAIL : send report to email. ");
	    sb.append("\n\t               -to      : recipients names (mandatory) "); 
	    sb.append("\n\t               -cc      : recipients names (optional) ");
	    sb.append("\n\t               -subject : subject description (optional) ");
	    sb.append("\n\t               -body    : message description (optional) ");
	    sb.append("\n\t -p : printer name, can be use with -d PRINT only. ");
	    sb.append("\n\t     if no printer is specified, default printer is selected. ");
	    sb.append("\n\t -n : output file name ( used with FILE or EMAIL destination ) ");
	    sb.append("\n\t -c : copies number. Default is 1 ");
	    sb.append("\n\t -filename : if ouput format if FILE , specifies the full path and name ");
	    sb.append("\n\t -xml : xml the parameter file name");
	    System.out.println(sb.toString());
	}

	/**
	 * Each tag is replaced with the current time in the paired SimpleDateFormat pattern, so "%Y"
	 * becomes the four-digit year and "%F" a year-month-day string. The order matters because "%Y"
	 * and "%y" are matched case-sensitively as separate tags. Every tag reads the clock again, so
	 * tags in one name can land on either side of a second boundary. A null outputFileName throws
	 * NullPointerException.
	 */
	public String getFormattedOutputFileName() {
	    String fileName = this.outputFileName;
	    fileName = correct("%Y", "yyyy", fileName);
	    fileName = correct("%y", "yy", fileName);
	    fileName = correct("%M", "MM", fileName);
	    fileName = correct("%D", "dd", fileName);
	    fileName = correct("%h", "hh", fileName);
	    fileName = correct("%H", "HH", fileName);
	    fileName = correct("%m", "mm", fileName);
	    fileName = correct("%s", "ss", fileName);
	    fileName = correct("%a", "a", fileName);
	    fileName = correct("%F", "yyyy-M-dd", fileName);
	    fileName = correct("%T", "kkmmss", fileName);
	    fileName = correct("%t", "hhmmssaa", fileName);
	    return fileName;
	}

    public String getConfigFileName() {
	// On first read the file name defaults to clrt_config.xml in the working directory and is
	// cached, so later reads return the same path.
	if (this.configFileName == null) {
	    configFileName = System.getProperty("user.dir") + File.separator + DEFAULT_CONFIG_FILENAME;
	}
	return configFileName;
    }

    public void setConfigFileName(String configFileName) {
	this.configFileName = configFileName;
    }

	/**
	 * The tag is used as a regular expression and the formatted date as the replacement text. This
	 * works only while neither holds characters that regex treats as special.
	 */
	private static String correct(String tag, String format, String m_outputFileName) {
	    SimpleDateFormat dateformat = new SimpleDateFormat(format);
	    String newdate = dateformat.format(new Date());
	    return m_outputFileName.replaceAll(tag, newdate);
	}

	public DbType getDbType() {
	    DbType dbType = null;
	    // Listing all reports always uses SQL Server. Otherwise a non-empty Oracle connection
	    // string wins over a SQL Server name. With neither set, the result is null.
	    if (isListAllReports) {
		// by default, list all reports from sqlserver DB
		dbType = DbType.SQL_SERVER;
	    } else {
		// get the database type
		if ((getOraConnString() != null) && (!getOraConnString().equals(""))) {
		    dbType = DbType.ORACLE;
		} else if ((getSQLServer() != null) && (!getSQLServer().equals(""))) {
		    dbType = DbType.SQL_SERVER;
		}
	    }
	    return dbType;
	}
	
	/**
	 * Rebuilds an equivalent command line from the current values. Email recipients are written
	 * from the raw semicolon-separated fields, not from the split arrays. Copies appear only when
	 * getCopiesNumber is positive.
	 */
	public String getArguments()
	{
		StringBuffer sb = new StringBuffer();
		if(isVersion()) sb.append(" -version ");
		if(isListAllReports()) sb.append(" -l ");
		if(InputArgsValidator.hasValue(getSQLUserName())) sb.append(" -U ").append(getSQLUserName()).append(" ");
		if(InputArgsValidator.hasValue(getSQLPassword())) sb.append(" -P ").append(getSQLPassword()).append(" ");
		if(InputArgsValidator.hasValue(getSQLServer())) sb.append(" -S ").append(getSQLServer());
		if(InputArgsValidator.hasValue(getParmsSetName())) sb.append(" -s \"" + getParmsSetName() + "\" ");
		if(isSQLTrustedConnEnabled()) sb.append(" -E ");
		if(InputArgsValidator.hasValue(this.getOraConnString())) sb.append(" -C " + getOraConnString() + " ");

		if(InputArgsValidator.hasValue(this.getSchemaName())) sb.append(" -db " + getSchemaName());
		if(InputArgsValidator.hasValue(this.getOutputFormat())) sb.append(" -f "+this.getOutputFormat().toString()+" ");
		if(InputArgsValidator.hasValue(this.getDestination())) sb.append(" -d "+this.getDestination()+" ");
		if(InputArgsValidator.hasValue(this.getPrinterName())) sb.append(" -p \"" + this.getPrinterName() + "\" ");
		if(InputArgsValidator.hasValue(this.getOutputFileName())) sb.append(" -n \""+this.getOutputFileName()+"\" ");
		if(InputArgsValidator.hasValue(this.getReportId())) sb.append(" -r \""+this.getReportId()+"\" ");
		if(this.getCopiesNumber() > 0 ) sb.append(" -c "+this.getCopiesNumber()+" ");
		// getConfigFileName never returns null, because it fills in a default, so this option
		// depends only on what hasValue accepts.
		if(InputArgsValidator.hasValue(this.getConfigFileName())) sb.append(" -config \"" + this.getConfigFileName()+"\" ");
		if(InputArgsValidator.hasValue(this.getParamFileName())) sb.append(" -xml \""+this.getParamFileName()+"\" ");
		if(InputArgsValidator.hasValue(this.getEmailTo()))sb.append(" -to "+this.emailTo+" ");
		if(InputArgsValidator.hasValue(this.getEmailCc()))sb.append(" -cc "+this.emailCc+" ");
		if(InputArgsValidator.hasValue(this.getEmailSubject()))sb.append(" -subject \"" + this.getEmailSubject()+"\" ");
		if(InputArgsValidator.hasValue(this.getEmailBody()))sb.append(" -body \"" + this.getEmailBody()+"\" ");
		return sb.toString();
	}
	
	public OutputFormat getOutputFormatObj()
	{
		return this.outputFormat;
	}


}
