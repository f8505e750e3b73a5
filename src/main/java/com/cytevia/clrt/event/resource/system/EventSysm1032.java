package com.cytevia.clrt.event.resource.system;

import com.cytevia.sas.event.Event;

/**
 * Raised when created: the text of SYSM1032 in configuration.xml is logged with the params.
 */
public class EventSysm1032 extends Event {

	public EventSysm1032(String[] pm_params, Exception pm_cause) {
		super("SYSM1032", pm_params, pm_cause);
	}
}
