package com.cytevia.clrt.event.resource.system;

import com.cytevia.sas.event.Event;

/**
 * Raised when created: the text of SYSM1033 in configuration.xml is logged with the params.
 */
public class EventSysm1033 extends Event {

	public EventSysm1033(String[] pm_params, Exception pm_cause) {
		super("SYSM1033", pm_params, pm_cause);
	}
}
