/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.event.resource.system;

import com.cytevia.sas.event.Event;

public class EventSysm1023 extends Event {

	public EventSysm1023(Exception pm_cause) {
		super("SYSM1023", new String[0], pm_cause);
	}
}
