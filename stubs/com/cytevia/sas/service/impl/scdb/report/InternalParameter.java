/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.impl.scdb.report;

import com.cytevia.sas.service.report.Parameter;
import com.cytevia.sas.util.value.ValueType;

/**
 * A parameter of a report's stored procedure. One without a stored-procedure parameter name of its
 * own is an XML parameter, passed inside the procedure's XML parameter string.
 */
public class InternalParameter extends Parameter {

	private final String m_spParamName;
	private final String m_sqlOperator;

	public InternalParameter(String pm_name, String pm_reportName, String pm_spParamName, Object pm_value, String pm_sqlOperator) {
		super(pm_name, pm_value, ValueType.STRING);
		m_reportName = pm_reportName;
		m_spParamName = pm_spParamName;
		m_sqlOperator = pm_sqlOperator;
	}

	public InternalParameter(String pm_name, String pm_spParamName, Object pm_value, String pm_sqlOperator) {
		this(pm_name, null, pm_spParamName, pm_value, pm_sqlOperator);
	}

	public boolean isXmlParameter() {
		return (m_spParamName == null) || m_spParamName.isEmpty();
	}

	public String toXml() {
		return "<parameter name=\"" + getName() + "\" operator=\"" + m_sqlOperator + "\">" + getValue() + "</parameter>";
	}
}
