package com.cytevia.clrt.event.resource.system;

import com.cytevia.sas.event.Event;

/**
 * Raised when created: the text of SYSM1031 in configuration.xml is logged with the params.
 */
public class EventSysm1031 extends Event {

	public EventSysm1031(String[] pm_params, Exception pm_cause) {
		super("SYSM1031", pm_params, pm_cause);
	}
}
