/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.configuration;

import com.cytevia.sas.util.xml.XmlDocument;

import java.io.FileInputStream;

public class Configuration {

	private static XmlDocument s_configuration;

	/** Loads configuration.xml from the working directory. */
	public static void initializeForStandalone() throws Exception {
		s_configuration = new XmlDocument(new FileInputStream(FileResource.getResourceLocation("configuration.xml")), null);
	}

	public static XmlDocument get() {
		return s_configuration;
	}
}
