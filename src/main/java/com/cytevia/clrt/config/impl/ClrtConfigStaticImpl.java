/*
 * Supplies fixed connection, mail and file path settings through the ClrtConfig interface, using
 * values compiled into static fields. Every field is static, so a setter call on any instance
 * changes the value that every other instance returns. The URLs, driver class names and database
 * types come from separate fields or literals and are not built from the server, name or
 * credential fields. Changing those through setters therefore leaves getScdbURL, getSideDbURL and
 * getExecDbUrl unchanged.
 */
package com.cytevia.clrt.config.impl;

import com.cytevia.clrt.config.ClrtConfig;
import com.cytevia.sas.database.DbType;

/**
 * This class supplies static configuration values.
 *
 */
public class ClrtConfigStaticImpl implements ClrtConfig {

	// ==========================================================================================================
	// ADDITIONAL PARAMETER SECTION
	// ==========================================================================================================

	private static final String EXEC_DB_URL = "jdbc:oracle:thin:@//localhost:1521/orcl";
	
    /**
     * Final and without a setter, so isUseOraClient returns false for the life of the program.
     */
    private static final boolean USE_ORA_CLIENT=  false ;
 
	// ==========================================================================================================
	// SCDB SECTION
	// ==========================================================================================================

	private static String SCDBServer = "dbhost.example";
	/**
	 * The two database name fields have getters but no setters, so they keep their initial values
	 * at run time.
	 */
	private static String SCDBName = "SCDB";	
	private static String SCDBUserName = "SPP";	
	private static String SCDBPassword = "<scdb-password>";
	private static String SCDB_DRIVER_CLASS_NAME = "net.sourceforge.jtds.jdbc.Driver";
	/**
	 * The host and database name written into this URL are what getScdbURL returns, whatever
	 * SCDBServer and SCDBName are later set to.
	 */
	private static String SCDB_URL = "jdbc:jtds:sqlserver://localhost:1433;databasename=scdb";

	// ==========================================================================================================
	// SIDEDB SECTION
	// ==========================================================================================================

	private static  String SIDEDBServer = "dbhost.example"; 	
	private static String SIDEDBName = "SIDEDB";
	private static String SIDEDBUserName = "side"	;
	private  static String SIDEDBPassword = "<sidedb-password>";
	private static String SIDEDB_DRIVER_CLASS_NAME = "net.sourceforge.jtds.jdbc.Driver";
	/**
	 * Like the SCDB URL, this one does not follow SIDEDBServer or SIDEDBName, and it has no
	 * setter.
	 */
	private static String SIDEDB_URL = "jdbc:jtds:sqlserver://localhost:1433;databasename=sidedb";	

	
	
	public String getSCDBName() {
		return SCDBName;
	}

	public String getSIDEDBName() {
		return SIDEDBName;
	}

	public String getSCDBServer() {
		return SCDBServer;
	}

	/**
	 * Writes the shared static field, so the new server name is seen through every instance, not
	 * just this one.
	 */
	public void setSCDBServer(String server) {
		SCDBServer = server;
	}

	public String getSCDBUserName() {
		return SCDBUserName;
	}

	public void setSCDBUserName(String userName) {
		SCDBUserName = userName;
	}

	public String getSCDBPassword() {
		return SCDBPassword;
	}

	
	public void setSCDBPassword(String password) {
		SCDBPassword = password;
	}

	public String getSIDEDBServer() {
		return SIDEDBServer;
	}

	public void setSIDEDBServer(String server) {
		SIDEDBServer = server;
	}

	public String getSIDEDBUserName() {
		return SIDEDBUserName;
	}

	public void setSIDEDBUserName(String userName) {
		SIDEDBUserName = userName;
	}

	public String getSIDEDBPassword() {
		return SIDEDBPassword;
	}

	public void setSIDEDBPassword(String password) {
		SIDEDBPassword = password;
	}
	/**
	 * The field it sets is declared further down. Static initializers finish before any instance
	 * method can run, so this order of declarations makes no difference.
	 */
	public void setEmailSender(String emailSender) {
		ClrtConfigStaticImpl.emailSender = emailSender;
	}

	private static  String mailServerIP = "203.0.113.10";
	private static  String mailUserName = "mailuser";
	private static  String mailPassword = "<mail-password>";
	private static String emailSender = "mailuser@mail.example";
	private static String reportInputPath ="C:\\Sources\\Reporting\\SideReportingCMD\\reports";
	private static String resultOutputPath = "C:\\Sources\\Reporting\\SideReportingCMD\\reports\\results";
	
	
	public String getMailServerIP() {
		return mailServerIP;
	}

	public void setMailServerIP(String mailServerIP) {
		ClrtConfigStaticImpl.mailServerIP = mailServerIP;
	}

	public String getMailUserName() {
		return mailUserName;
	}

	public void setMailUserName(String mailUserName) {
		ClrtConfigStaticImpl.mailUserName = mailUserName;
	}

	public String getMailPassword() {
		return mailPassword;
	}

	public void setMailPassword(String mailPassword) {
		ClrtConfigStaticImpl.mailPassword = mailPassword;
	}

	public String getReportInputPath() {
		return reportInputPath;
	}

	public void setReportInputPath(String reportInputPath) {
		ClrtConfigStaticImpl.reportInputPath = reportInputPath;
	}

	public String getResultOutputPath() {
		return resultOutputPath;
	}

	public void setResultOutputPath(String resultOutputPath) {
		ClrtConfigStaticImpl.resultOutputPath = resultOutputPath;
	}
	
	
	public String getEmailSender() {
		return emailSender;
	}

	/**
	 * Returns a fully qualified class name as plain text; nothing in this class loads or checks
	 * it.
	 */
	public String getClrtImplClass() {
		return "com.cytevia.clrt.impl.ClrtServicesSCDBImpl";
	}

	public String getScdbDriverClass() {
		return SCDB_DRIVER_CLASS_NAME;
	}

	public String getSidedbDriverClass() {
		return SIDEDB_DRIVER_CLASS_NAME;
	}
		
	public String getScdbURL() {
		return SCDB_URL;
	}

	public String getSideDbURL() {
		return SIDEDB_URL;
	}

	/**
	 * The service name argument is ignored: every call returns the same Oracle URL, so different
	 * service names all resolve to one connection target.
	 */
	public String getExecDbUrl(String pm_serviceName) throws Exception {
		return EXEC_DB_URL;
	}

	public boolean isUseOraClient() {
		return USE_ORA_CLIENT;
	}

	/**
	 * Both database type getters return SQL_SERVER, whatever URLs or driver names are held above.
	 */
	public DbType getSCDBdbType() {
		return DbType.SQL_SERVER;
	}

	public DbType getSideDBdbType() {
		return DbType.SQL_SERVER;
	}
}
