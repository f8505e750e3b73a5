/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.report;

import java.io.File;

public class InputFile {

	private final File m_file;

	public InputFile(String pm_path, String pm_name) {
		m_file = new File(pm_path, pm_name);
	}

	public File getFile() {
		return m_file;
	}
}
