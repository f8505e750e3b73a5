package com.cytevia.clrt.config;

import com.cytevia.sas.database.DbType;

/**
 * The CLRT settings: the services implementation, the report folders, the mail server and the
 * databases.
 */
public interface ClrtConfig {

	public String getClrtImplClass();

	public String getReportInputPath();

	public String getResultOutputPath();

	public String getEmailSender();

	public String getMailServerIP();

	public String getMailUserName();

	public String getMailPassword();

	/**
	 * The JDBC URL that reports run against for an Oracle service name.
	 */
	public String getExecDbUrl(String pm_serviceName) throws Exception;

	public DbType getSideDBdbType();

	public String getScdbURL();

	public String getSCDBUserName();

	public String getSCDBPassword();

	public String getScdbDriverClass();

	public String getSideDbURL();

	public String getSIDEDBUserName();

	public String getSIDEDBPassword();

	public String getSidedbDriverClass();
}
