package com.cytevia.clrt.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Copies a text file to another, replacing texts in a range of its lines.
 */
public class TextFileLineEditor {

	private String m_inFile;
	private String m_outFile;

	public TextFileLineEditor(String pm_inFile, String pm_outFile) {
		m_inFile = pm_inFile;
		m_outFile = pm_outFile;
	}

	/**
	 * In lines pm_fromLine to pm_toLine (counted from 0, both included), each pm_old[i] is replaced
	 * by pm_new[i] as literal text.
	 */
	public void replace(String[] pm_old, String[] pm_new, int pm_fromLine, int pm_toLine) throws Exception {
		try (BufferedReader in = new BufferedReader(new FileReader(m_inFile));
				PrintWriter out = new PrintWriter(new FileWriter(m_outFile))) {
			String line;
			for (int lineNo = 0; (line = in.readLine()) != null; lineNo++) {
				for (int i = 0; lineNo >= pm_fromLine && lineNo <= pm_toLine && i < pm_old.length; i++) {
					line = line.replace(pm_old[i], pm_new[i]);
				}
				out.println(line);
			}
		}
	}
}
