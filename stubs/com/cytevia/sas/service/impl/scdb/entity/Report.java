/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.impl.scdb.entity;

import java.util.List;

import org.apache.cayenne.CayenneDataObject;

public class Report extends CayenneDataObject {

    public String getName() {
        return (String)readProperty("name");
    }

    public String getDisplayName() {
        return (String)readProperty("displayName");
    }

    public String getDescription() {
        return (String)readProperty("description");
    }

    public List getReportSetArray() {
        return (List)readProperty("reportSetArray");
    }

    public List getParameters() {
        return (List)readProperty("parameters");
    }
}
