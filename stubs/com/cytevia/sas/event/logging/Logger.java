/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.event.logging;

import com.cytevia.sas.util.xml.XmlNode;

public class Logger {

	static String s_logFile;

	/** The node's log-file child names the file that Console appends to. */
	public static void initialize(XmlNode pm_node) {
		s_logFile = pm_node.getNodeValue("log-file");
	}
}
