/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.impl.scdb.entity;

import org.apache.cayenne.CayenneDataObject;

public class ReportSetValue extends CayenneDataObject {

    public String getValue() {
        return (String)readProperty("value");
    }
}
