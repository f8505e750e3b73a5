/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.impl.scdb.entity;

import java.util.List;

import org.apache.cayenne.CayenneDataObject;

public class ReportSet extends CayenneDataObject {

    public String getSetName() {
        return (String)readProperty("setName");
    }

    public List getReportSetValueArray() {
        return (List)readProperty("reportSetValueArray");
    }
}
