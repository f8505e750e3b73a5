/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.event.logging;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class Console {

	/** Writes the message to standard output and, once Logger is initialized, to the log file. */
	public static void log(String pm_message, Class pm_class) {
		String line = new Date() + " [" + pm_class.getSimpleName() + "] " + pm_message;
		System.out.println(line);
		if (Logger.s_logFile == null) {
			return;
		}
		try (FileWriter writer = new FileWriter(Logger.s_logFile, true)) {
			writer.write(line + System.lineSeparator());
		} catch (IOException e) {
			System.err.println("Cannot write log file " + Logger.s_logFile + ": " + e);
		}
	}
}
