/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.report;

import com.cytevia.sas.util.value.ValueType;

/** A report parameter: its name, value and type, and the (sub)report it belongs to. */
public class Parameter {

	private final String m_name;
	private final Object m_value;
	private final ValueType m_type;
	protected String m_reportName;

	public Parameter(String pm_name) {
		this(pm_name, null, null);
	}

	public Parameter(String pm_name, Object pm_value, ValueType pm_type) {
		m_name = pm_name;
		m_value = pm_value;
		m_type = pm_type;
	}

	public String getName() {
		return m_name;
	}

	public String getReportName() {
		return m_reportName;
	}

	public ValueType getType() {
		return m_type;
	}

	public Object getValue() {
		return m_value;
	}

	public String toString() {
		return m_name + " = " + m_value + " (" + m_type + ")";
	}
}
