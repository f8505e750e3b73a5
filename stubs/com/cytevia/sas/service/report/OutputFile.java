/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.report;

import java.io.File;

public class OutputFile {

	private final File m_file;

	/** The file is the name with the format's extension, in the path. */
	public OutputFile(String pm_path, String pm_name, OutputFormat pm_format) {
		m_file = new File(pm_path, pm_name + "." + pm_format.getFileExtension());
	}

	public File getFile() {
		return m_file;
	}
}
