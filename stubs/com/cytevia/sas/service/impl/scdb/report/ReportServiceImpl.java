/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.impl.scdb.report;

import com.cytevia.sas.service.impl.scdb.entity.Report;

import java.util.List;

import org.apache.cayenne.access.DataContext;
import org.apache.cayenne.exp.ExpressionFactory;
import org.apache.cayenne.query.SelectQuery;

public class ReportServiceImpl {

	/** The reports that are not deleted, through the thread's DataContext. */
	public Report[] find() {
		SelectQuery query = new SelectQuery(Report.class, ExpressionFactory.matchExp("deleted", 0));
		List reports = DataContext.getThreadDataContext().performQuery(query);
		return (Report[]) reports.toArray(new Report[0]);
	}
}
