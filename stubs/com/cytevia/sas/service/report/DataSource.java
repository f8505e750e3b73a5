/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.report;

import java.util.HashMap;
import java.util.Map;

/** The connection settings handed to the report engine, by key. */
public class DataSource {

	private final Map<String, Object> m_values = new HashMap<String, Object>();

	public void putValue(String pm_key, Object pm_value) {
		m_values.put(pm_key, pm_value);
	}

	public Object getValue(String pm_key) {
		return m_values.get(pm_key);
	}
}
