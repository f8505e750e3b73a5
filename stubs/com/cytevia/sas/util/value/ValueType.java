/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.util.value;

public enum ValueType {
	STRING, DATE, NUMBER, BOOLEAN
}
