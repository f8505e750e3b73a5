/*
 * Command-line entry point that turns arguments into an InputArgs, validates them and runs one
 * report action. main calls setArguments and then exec, while test takes ready-made arguments and
 * calls execForJunit directly. execForJunit sets up standalone configuration and logging,
 * validates the arguments and reads the implementation class name from the config file. It then
 * instantiates that class, initializes and validates it, and lists reports or exports by
 * destination. The ia field is the shared state that every step reads.
 */
package com.cytevia.clrt;

import com.cytevia.clrt.config.ClrtConfig;
import com.cytevia.clrt.config.impl.ClrtConfigXmlImpl;
import com.cytevia.sas.configuration.Configuration;
import com.cytevia.sas.event.EventDefinitionResource;
import com.cytevia.sas.event.logging.Console;
import com.cytevia.sas.event.logging.Logger;
import com.cytevia.sas.util.Util;
import com.cytevia.sas.util.xml.XmlNode;

public class GenerateReport {
	
		/**
		 * Set by setArguments or setIa; execForJunit dereferences it at once, so it must be
		 * non-null before a run.
		 */
		private InputArgs ia;

		public InputArgs getIa() {
			return ia;
		}
	
		public void setIa (InputArgs inpArgs) {
			ia = inpArgs;
		}


	/**
	 * setArguments runs outside the try, so its failures propagate. Any exception from exec is
	 * printed, the arguments are dumped and the process exits with status -1.
	 */
	public static void main(String[] args) throws Exception {
		GenerateReport gr = new GenerateReport();
		gr.setArguments(args);
		try{
			gr.exec();
		}catch(Exception e) {
			e.printStackTrace();
			System.out.println("xxxxxxxxxxx CLRT Failed to Execute Due to the above Error - For More Details see the log Files xxxxxxxxxxxx");
			gr.ia.print();
			System.exit(-1);
		}
	}
	
	/**
	 * Unlike main, failures are only printed and the process keeps running, so the caller never
	 * sees an exception. A version request inside execForJunit still calls System.exit.
	 */
	public static void test(InputArgs ia) throws Exception {
		GenerateReport gr = new GenerateReport();
		gr.setIa(ia);
		try{
			gr.execForJunit() ;
		}catch(Exception e) {
			e.printStackTrace();
			System.out.println("xxxxxxxxxxx CLRT Failed to Execute Due to the above Error - For More Details see the log Files xxxxxxxxxxxx");
			ia.print();
		}
		
		
	}
	
	/**
	 * With no arguments, help is shown and the process exits with status 0 before any parsing.
	 */
	public void setArguments (String[] args) {
		if (args.length ==0) {
			setIa(new InputArgs());
			ia.setVersion(true);
			InputArgs.displayHelp();
			System.exit(0);
		}
		setIa(buildInputArgs(args));
	}
		
	/**
	 * Consume the command line arguments
	 */
	
	private InputArgs buildInputArgs(String args[]){
		InputArgs ia = new InputArgs();
		// A value flag takes the next token only if there is one and it doesn't start with '-';
		// otherwise that token is parsed as a flag of its own. Unknown tokens are skipped; repeated
		// flags overwrite earlier values.
		for (int i = 0; i < args.length; i++) {
			// -version exits at once with status 0, so tokens after it are never read.
			if(args[i].equalsIgnoreCase("-version")){
				ia.setVersion(true);
				InputArgs.displayHelp();
				System.exit(0);
			}
			
			if(args[i].equalsIgnoreCase("-l")){
				ia.setListAllReports(true);
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-U") && isValue(args, i + 1)){
				ia.setSQLUserName(args[i + 1]);
				i++;
				continue;
			}
			
			// -P, -S, -s, -C, -p and -c are matched case-sensitively, so -S and -s, -C and -c, -P
			// and -p are different options; every other flag ignores case.
			if(args[i].equals("-P") && isValue(args, i + 1)){
				ia.setSQLPassword(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equals("-S") && isValue(args, i + 1) ){
				ia.setSQLServer(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equals("-s") && isValue(args, i + 1)){
				ia.setParmsSetName(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-E")){
				ia.setSQLTrustedConnEnabled(true);
				continue;
			}
			
			if(args[i].equals("-C")	&& isValue(args, i + 1)){
				ia.setOraConnString(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-db") && isValue(args, i + 1)){
				ia.setSchemaName(args[i + 1]);
				i++;
				continue;
			}
			
			// Example: "-f -n out.pdf" leaves the format unset, because -n is not a value. The
			// next pass then reads -n and sets the file name to out.pdf.
			if(args[i].equalsIgnoreCase("-f") && isValue(args, i + 1)){
				ia.setOutputFormat(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-d") && isValue(args, i + 1)){
				ia.setDestination(args[i + 1]);
				i++;
				continue;
			}
			
			
			
			if(args[i].equals("-p") && isValue(args, i + 1)){
				ia.setPrinterName(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-n") && isValue(args, i + 1)){
				ia.setOutputFileName(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-r") && isValue(args, i + 1)){
				ia.setReportId(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equals("-c")	&& isValue(args, i + 1)){
				ia.setCopiesNumber(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-config") && isValue(args, i + 1)){
				ia.setConfigFileName(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-xml") && isValue(args, i + 1)){
				ia.setParamFileName(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-to") && isValue(args, i + 1)){
				ia.setEmailTo(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-cc") && isValue(args, i + 1)){
				ia.setEmailCc(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-subject") && isValue(args, i + 1)){
				ia.setEmailSubject(args[i + 1]);
				i++;
				continue;
			}
			
			if(args[i].equalsIgnoreCase("-body") && isValue(args, i + 1)){
				ia.setEmailBody(args[i + 1]);
				i++;
				continue;
			}
			
		}
		return ia;
		
	}

	/**
	 * For {"-U", "sa"}, i=1 gives true; i=2 (past the end) gives false, and so does any token
	 * starting with '-'.
	 */
	private static boolean isValue(String args[], int i) {
		return i < args.length && !args[i].startsWith("-");
	}
	
	/**
	 * Loads the standalone configuration first, then passes its event-logging node to Logger and
	 * its event-definition node to EventDefinitionResource. execForJunit calls this before its
	 * first Console.log.
	 */
	private void initializeSAS() throws Exception {
		Configuration.initializeForStandalone();
		String xmlNodeName = "event-logging";
		XmlNode node = Configuration.get().findNode(xmlNodeName);
		Logger.initialize(node);
		xmlNodeName = "event-definition";
		node = Configuration.get().findNode(xmlNodeName);
		EventDefinitionResource.initialize(node);
	}
	
	public void execForJunit() throws Exception {
		System.out.println("\n\t\t===========CLRT will Run Using Your Inputs and Other Default Values  : =============="); 
		System.out.println(ia.getArguments());
		initializeSAS();
		// Invalid arguments end the run after the help and errors are shown. No exception is
		// raised, so main does not take its failure path.
		InputArgsValidator iav = ia.validate();
		if (!iav.getStatus()) {
			InputArgs.displayHelp();
			Console.log("Invalid Input Arguments due to the following Error(s) : "+iav.getErrorMessage(),GenerateReport.class);
			ia.print();
			return;
		}
		
		
		// Parsing exits on -version, so this branch is reached only when version is set on an
		// InputArgs supplied directly, as through test.
		if (ia.isVersion()) {
			InputArgs.displayHelp();
			System.exit(0);
		}
		
		ClrtConfig clrtConfig = new ClrtConfigXmlImpl(ia.getConfigFileName());
		String implClassName = clrtConfig.getClrtImplClass();
		Console.log("CLRT Will Run Using Impl Class = <"+implClassName+">",GenerateReport.class);

		

		// The configured class must implement ClrtServices or the cast throws ClassCastException.
		// initialize receives the arguments before validate is called.
		ClrtServices clrtService = (ClrtServices)Util.instantiateClass(implClassName);
		clrtService.initialize(ia)  ;
		clrtService.validate();
		
		// Listing takes precedence over any destination. Otherwise the destination is compared
		// with the three InputArgs constants, and one that matches none of them does nothing.
		// getDestination must be non-null here, or the equals call throws.
		if (ia.isListAllReports()) {
			clrtService.displayReportList();
		}
		
		else if(ia.getDestination().equals(InputArgs.TO_FILE)) {
			clrtService.exportToFile();
		}
		else if(ia.getDestination().equals(InputArgs.TO_EMAIL)){
			clrtService.exportToMail();
		}
		else if (ia.getDestination().equals(InputArgs.TO_PRINTER)) {
			clrtService.exportToPrinter();
		}
	 
	
		
		
	}
	
	/**
	 * Runs the same flow that test uses.
	 */
	public void exec() throws Exception {
		execForJunit() ;
	}
	
}
