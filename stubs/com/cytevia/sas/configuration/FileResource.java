/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.configuration;

import java.io.File;

public class FileResource {

	/** The named file in the working directory. */
	public static String getResourceLocation(String pm_name) {
		return System.getProperty("user.dir") + File.separator + pm_name;
	}
}
