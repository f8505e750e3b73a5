/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.report;

import com.cytevia.sas.BaseException;
import com.cytevia.sas.event.Event;

public class ReportException extends BaseException {

	public ReportException(BaseException pm_cause) {
		super(pm_cause.getMessage(), pm_cause);
	}

	public ReportException(Event pm_event) {
		super(pm_event);
	}
}
