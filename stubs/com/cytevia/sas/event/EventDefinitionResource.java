/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.event;

import com.cytevia.sas.util.xml.XmlNode;

public class EventDefinitionResource {

	private static XmlNode s_definitions;

	/** The node holds one child a code, whose text is the event's message. */
	public static void initialize(XmlNode pm_node) {
		s_definitions = pm_node;
	}

	static String getText(String pm_code) {
		String text = (s_definitions == null) ? null : s_definitions.getNodeValue(pm_code);
		return (text == null) ? pm_code : text;
	}
}
