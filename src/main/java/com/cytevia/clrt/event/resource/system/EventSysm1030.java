package com.cytevia.clrt.event.resource.system;

import com.cytevia.sas.event.Event;

/**
 * Raised when created: the text of SYSM1030 in configuration.xml is logged with the params.
 */
public class EventSysm1030 extends Event {

	public EventSysm1030(String[] pm_params, Exception pm_cause) {
		super("SYSM1030", pm_params, pm_cause);
	}
}
