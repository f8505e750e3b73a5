/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.event;

import com.cytevia.sas.event.logging.Console;

import java.text.MessageFormat;

/**
 * Creating an event raises it: its text from the event definitions, with {0}, {1}... filled from
 * the params, is logged.
 */
public class Event {

	private final String m_message;
	private final Exception m_cause;

	protected Event(String pm_code, String[] pm_params, Exception pm_cause) {
		m_message = pm_code + " - " + MessageFormat.format(EventDefinitionResource.getText(pm_code), (Object[]) pm_params)
				+ ((pm_cause == null) ? "" : " : " + pm_cause);
		m_cause = pm_cause;
		Console.log(m_message, getClass());
	}

	public String getMessage() {
		return m_message;
	}

	public Exception getCause() {
		return m_cause;
	}
}
