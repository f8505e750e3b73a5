/*
 * Validates the parsed command-line arguments before a report run. It records a pass/fail status
 * and collects every failure message in one shared buffer. validate stores the arguments in a
 * field that all private checks read, so it must run before getStatus or getErrorMessage mean
 * anything. A list-all or version request passes at once. Any other request must pass checks on
 * the parameter set, database, copies, report id, output format and destination. The database type
 * is chosen by running both the SQL Server and the Oracle checks, and each may add messages.
 */
package com.cytevia.clrt;

import com.cytevia.clrt.config.impl.ClrtConfigXmlImpl;
import com.cytevia.sas.service.report.OutputFormat;

import java.io.File;

/**
 * This class has the responsibility of validating the input parameters
 */
public class InputArgsValidator {

	/**
	 * Set by validate and read by every check, so the checks assume it is non-null.
	 */
	private InputArgs m_inputArgs;
	/**
	 * Result of the most recent validate, false until validate has run.
	 */
	private boolean status = false;
	/**
	 * Each message starts with a newline; nothing clears the buffer, so messages pile up across
	 * validate calls on the same instance.
	 */
	private StringBuffer errorMessage = new StringBuffer();

	/**
	 * Returns the generated status
	 * 
	 * @return boolean status
	 */

	public boolean getStatus() {
		return this.status;
	}
	/**
	 * Validates passed input arguments
	 * @param m_iargs
	 * @return Boolean status
	 */
	public boolean validate(InputArgs m_iargs) {

		m_inputArgs = m_iargs;
		// Listing reports or showing the version needs no report arguments, so every other check
		// is skipped.
		if (checkListAll() || m_inputArgs.isVersion()) {
			this.status = true;
		}else{
			boolean isValid = true;
			try {
				// Single '&' makes every check run even after one fails, so all messages are
				// collected in one pass. checkDestination asks for an output file name where the
				// destination needs one (FILE and EMAIL).
				isValid &= checkParamSet() & checkDbType() & checkNo_of_copies()
									& checkFileID() & checkOutputFormat()
									& checkDestination();
				// isValid starts true, so the status is exactly the AND of the six check results.
				this.status =isValid;
			} catch (Exception e) {
				// An exception thrown by any check marks the arguments invalid, and its text joins
				// the collected messages.
				this.status = false;
				errorMessage.append(e.toString());
			}
		}
		if(!status){
			// The collected messages are printed to standard output only when validation fails.
			System.out.println(errorMessage.toString());
		}
		return this.status;
	}
	/**
	 * Checks the validity of Parameterset
	 */
	private boolean checkParamSet() {

		// A parameter file name is enough on its own; the set name is required only when no file
		// name is given.
		if (!hasValue(m_inputArgs.getParamFileName())) {
			if (!hasValue(m_inputArgs.getParmsSetName())) {
				errorMessage.append("\nReport set name is missing");
				return false;
			}
		}
		return true;
	}
	/**
	 * Checks/validates no of copies from user
	 * @return
	 */
	private boolean checkNo_of_copies() {

		// Zero and negative counts are rejected, so 1 is the smallest count that passes.
		if (m_inputArgs.getCopiesNumber() <= 0) {
			errorMessage.append("\nInvalid no of copies");
			return false;
		}
		return true;
	}
	/**
	 * Returns the collected validation error messages.
	 * @return
	 */
	public String getErrorMessage() {
		return errorMessage.toString();
	}

	
	 /**
	  * Checks/Validates the data base type
	  * a) Oracle
	  * b) SQL Server
	  * @return
	  */
	private boolean checkDbType() {

		// Both helpers always run, so each one's messages are kept even when the other decides the
		// type; if neither qualifies, a generic message is added.
		boolean sql_valid = isSQLDB();
		boolean oracle_valid = isOracleDB();
		if (sql_valid) {
			if (!oracle_valid) {
				return true;
			} 
			errorMessage.append("\nPlease put information for either SQL or oracle not both");
			return false;
		} else if (oracle_valid) {
			// An Oracle setup must also pass the connection string format check.
			if (checkOracleConnString()) {
				return true;
			}
			return false;
		}
		errorMessage.append("\nDB Not Properly Defined");
		
		return false;
	}
	
	/**
	 * checks/validates the Oracle configuration string
	 * @return
	 */
	private boolean checkOracleConnString(){
		int atPos=0,slashPos=0;
		atPos=m_inputArgs.getOraConnString().indexOf('@');
		slashPos=m_inputArgs.getOraConnString().indexOf('/');
		// A '/' must come after at least one character, and an '@' must come after the '/'. For
		// example, "u/p@db" gives slash 1 and at 3, so it passes. "u@db/x" fails, and so does a
		// string with no '@', because indexOf returns -1.
		if((slashPos > 0) && (atPos > slashPos)){
			return true;
		}else{
			errorMessage.append("\n Invalid Oracle connection string format. ");
			
		}
		
		return false;
		
	}
	
	/**
	 * Checks/validates the output format user has supplied
	 * @return
	 */
	
	private boolean checkOutputFormat(){
		OutputFormat outObj = m_inputArgs.getOutputFormatObj();
		// hasValue treats a null format object as missing, which produces the allowed-values
		// message.
		if(hasValue(outObj)){
			return true;
		}else{
			errorMessage.append("\nInvalid output format  ,Allowed values are: 'TEXT' " +
					",RTF, 'EXCEL' , 'WORD' , 'CRYSTAL' , 'PDF' ");
		}
			
		return false;
	}
	
	
	
	/**
	 * The destination, compared case-insensitively, decides the extra argument required: a printer
	 * name for PRINTER, an output file name for FILE, and recipients plus an output file name for
	 * EMAIL. Any other non-empty destination returns false without adding a message.
	 */
	private boolean checkDestination(){
		String[] to;
		try{
			to = (m_inputArgs.getEmailTo());
		}catch(NullPointerException e){
			// A NullPointerException from getEmailTo is treated as having no recipients.
			to=null;
			System.out.println("to is null");
		}
		
		String destination = m_inputArgs.getDestination();
		if (!hasValue(destination)) {
			errorMessage.append("\nDestination is missing");
			return false;
		}
		boolean result = false;
		if(destination.equalsIgnoreCase(InputArgs.TO_PRINTER)){
			if(!hasValue(m_inputArgs.getPrinterName())){
				errorMessage.append("\nFor Destination PRINTER please provide a valid printer name");
				result =false;
			}else{
				result = true;				
			}
		}
		if(destination.equalsIgnoreCase(InputArgs.TO_FILE)){
			if(!checkOutfileName()){
				errorMessage.append("\nFor Destination FILE please provide a valid file name ");
				result =false;
			}else{
				result = true;				
			}
		}
		if(destination.equalsIgnoreCase(InputArgs.TO_EMAIL)){
			if(!hasValue(to)){
				errorMessage.append("\nPlease provide valid distination Email (TO)");
				result = false;
			}
		}
		// Runs only when recipients exist, so a missing recipient list gives one message and skips
		// the file name check.
		if(destination.equalsIgnoreCase(InputArgs.TO_EMAIL) & hasValue(to)){
			result = true;
			if(!checkOutfileName()){
				errorMessage.append("\nFor Destination Email please provide a valid file name ");
				result =false;
			}
		}		
		
		return result;	
		
	}
	
	
	/**
	 * Checks the validity of ORACLE database
	 * @return
	 */
	private boolean isOracleDB() {
		// True when both connection string and schema are set, unless a check below fails.
		boolean result = hasValue(m_inputArgs.getOraConnString())
				& hasValue(m_inputArgs.getSchemaName());
		//Oracle Validation and checks for not oracle fields
		if (hasValue(m_inputArgs.getOraConnString())) {
			// Once an Oracle connection string is given, any SQL Server field or trusted
			// connection makes the Oracle setup invalid.
			if (hasValue(m_inputArgs.getSQLUserName())) {
				errorMessage
						.append("\nSQL User Name is not required for Oracle DB type");
				result = false;
			}
			if (hasValue(m_inputArgs.getSQLPassword())) {
				errorMessage
						.append("\nSQL Password is not required for Oracle DB type");
				result = false;
			}
			if (hasValue(m_inputArgs.getSQLServer())) {
				errorMessage
						.append("\nSQL Server is not required for Oracle DB type");
				result = false;
			}
			if (m_inputArgs.isSQLTrustedConnEnabled()) {
				errorMessage
						.append("\nIntegrated security is not valid with ORACLE connection.");
				result = false;
			}
			
		}
		// Other checks for Oracle
		if (hasValue(m_inputArgs.getOraConnString())
				& !hasValue(m_inputArgs.getSchemaName())) {
			errorMessage.append("\nOracle Schema is missing");
			result = false;
			}
		// A schema alone, with no SQL fields, is read as an Oracle setup with no connection
		// string; if any SQL field is set, reporting is left to isSQLDB.
		if (!hasValue(m_inputArgs.getOraConnString())
				& hasValue(m_inputArgs.getSchemaName())
				& !hasValue(m_inputArgs.getSQLServer())
				& !hasValue(m_inputArgs.getSQLUserName())
				& !hasValue(m_inputArgs.getSQLPassword())) {
			errorMessage.append("\nIf you use Oracle Database :Connection String is missing");
			result = false;
			}

		return result;
	}

	/**
	 * Returns false for null, for a value whose toString is empty, or when toString throws. An
	 * array's toString is never empty, so any non-null array counts as having a value, even an
	 * empty one.
	 */
	public static boolean hasValue(Object m_value) {
		try {
			if ((m_value == null) || (m_value.toString().equals(""))) {
				return false;
			}
			return true;
		} catch (Exception ex) {
		}
		return false;
	}

	private boolean checkListAll() {
		if (m_inputArgs.isListAllReports()) {
			return true;
		}
		return false;
	}
    /**
     * Checks that a report id is given
     * @return
     */
	private boolean checkFileID() {
		// Only the presence of a report id is checked here, not whether the file exists.
		if (!hasValue(m_inputArgs.getReportId())) {
			errorMessage.append("\nReport File Name is missing");
			return false;
		} else if(hasValue(m_inputArgs.getReportId())) {
			return true;
		}
		errorMessage.append("\nUnknown report id:"+m_inputArgs.getReportId());
		return false;
	}

	private boolean checkOutfileName() {
		if (hasValue(m_inputArgs.getOutputFileName())) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Checks the validity of SQLServer Database 
	 * @return
	 */
	private boolean isSQLDB() {
		boolean result = false;
		// A trusted connection needs a server and a database name but no user or password, and it
		// must not come with an Oracle connection string.
		if (m_inputArgs.isSQLTrustedConnEnabled()) {
			if (hasValue(m_inputArgs.getSQLServer())
					& hasValue(m_inputArgs.getSchemaName())
					& !hasValue(m_inputArgs.getOraConnString())) {
				result = true;
			}else{
				if(!hasValue(m_inputArgs.getSQLServer())){
					errorMessage.append("\nSQL Server/IP is missing");
					result = false;
				}
				if(!hasValue(m_inputArgs.getSchemaName())){
					errorMessage.append("\nDataBase name is missing");
					result = false;					
				}
				if(hasValue(m_inputArgs.getOraConnString())){
					errorMessage.append("\nOracle Connection String is not required While using SQL connection");
					result = false;				
				}
			}
		}else{
			// Without a trusted connection, all four SQL fields are required.
			if (hasValue(m_inputArgs.getSQLUserName())
					& hasValue(m_inputArgs.getSQLPassword())
					& hasValue(m_inputArgs.getSchemaName())
					& hasValue(m_inputArgs.getSQLServer())) {
				result = true;
				if(hasValue(m_inputArgs.getOraConnString())){
					errorMessage.append("\nOracle Connection String is not required While using SQL connection");
					result = false;				
				}			
			}else 
				if(hasValue(m_inputArgs.getSQLUserName()) 
					|| hasValue(m_inputArgs.getSQLPassword())
					|| hasValue(m_inputArgs.getSQLServer())){
				errorMessage.append("\nSome Sql Server Database parameters are missing");
				result = false;
			}
			
		}
		return result;
	}

	/**
	 * Tries the report id as a path relative to the working directory first, then under the report
	 * input folder named in the configuration file.
	 */
	private boolean checkReportFileExist()   throws Exception {
		File fileObj = new File(m_inputArgs.getReportId());
		if (fileObj.exists()) {
			return true;
		}

		// fall back to the configured report input folder
		ClrtConfigXmlImpl impl = new ClrtConfigXmlImpl(m_inputArgs.getConfigFileName());
		String inReportPath = impl.getReportInputPath();
		// For example, folder "reports" and id "a.rpt" give "reports/a.rpt" where the separator is
		// '/'.
		String newReportIdPath = inReportPath + File.separatorChar
				+ m_inputArgs.getReportId();
		fileObj = new File(newReportIdPath);
		if (fileObj.exists()) {
			return true;
		}
		return false;
	}

}
