/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.impl.scdb.entity;

import org.apache.cayenne.CayenneDataObject;

public class ReportInternalParameter extends CayenneDataObject {

    public String getName() {
        return (String)readProperty("name");
    }

    public String getSpParamName() {
        return (String)readProperty("spParamName");
    }

    public SqlOperator getSqlOperator() {
        return (SqlOperator)readProperty("sqlOperator");
    }

    /** The one set value that this internal parameter takes. */
    public ReportSetValue getReportSetValueArray() {
        return (ReportSetValue)readProperty("reportSetValueArray");
    }
}
