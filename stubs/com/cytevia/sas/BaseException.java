/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas;

import com.cytevia.sas.event.Event;

public class BaseException extends RuntimeException {

	public BaseException(String pm_message, Throwable pm_cause) {
		super(pm_message, pm_cause);
	}

	public BaseException(Event pm_event) {
		this(pm_event.getMessage(), pm_event.getCause());
	}
}
