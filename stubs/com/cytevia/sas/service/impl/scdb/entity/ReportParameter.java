/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.impl.scdb.entity;

import java.util.List;

import org.apache.cayenne.CayenneDataObject;

public class ReportParameter extends CayenneDataObject {

    public String getClassName() {
        return (String)readProperty("className");
    }

    public Object getValue() {
        return readProperty("value");
    }

    public List getInternalParameters() {
        return (List)readProperty("internalParameters");
    }
}
