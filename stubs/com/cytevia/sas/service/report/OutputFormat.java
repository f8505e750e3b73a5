/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.report;

public enum OutputFormat {
	MSWORD("doc"), MSEXCEL("xls"), CRYSTAL("rpt"), TEXT("txt"), RTF("rtf"), PDF("pdf");

	private final String m_fileExtension;

	OutputFormat(String pm_fileExtension) {
		m_fileExtension = pm_fileExtension;
	}

	public String getFileExtension() {
		return m_fileExtension;
	}
}
