/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.report;

public class ReportServiceFactory {

	public static ReportService createService() {
		return new TemplateReportService();
	}
}
