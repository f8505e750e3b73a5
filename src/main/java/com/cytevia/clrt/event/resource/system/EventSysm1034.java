package com.cytevia.clrt.event.resource.system;

import com.cytevia.sas.event.Event;

/**
 * Raised when created: the text of SYSM1034 in configuration.xml is logged with the params.
 */
public class EventSysm1034 extends Event {

	public EventSysm1034(String[] pm_params, Exception pm_cause) {
		super("SYSM1034", pm_params, pm_cause);
	}
}
