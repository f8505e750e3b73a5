/*
 * Cayenne data object for a report: one report string plus a to-many list of sets, read and
 * written through Cayenne's property storage by name.
 */
package com.cytevia.sas.service.impl.sidedb.entity.auto;

import com.cytevia.sas.service.impl.sidedb.entity.PsetSet;

import java.util.List;

import org.apache.cayenne.CayenneDataObject;

public class _PsetReport extends CayenneDataObject {

    /**
     * Property-name constants match the strings the accessors pass to Cayenne.
     */
    public static final String REPORT_PROPERTY = "report";
    public static final String PSET_SET_ARRAY_PROPERTY = "psetSetArray";

    /**
     * The primary key column has no accessor and is handled by Cayenne.
     */
    public static final String ID_PK_COLUMN = "id";

    public void setReport(String report) {
        writeProperty("report", report);
    }
    public String getReport() {
        return (String)readProperty("report");
    }

    /**
     * Passing true makes Cayenne also update the reverse relationship on the set.
     */
    public void addToPsetSetArray(PsetSet obj) {
        addToManyTarget("psetSetArray", obj, true);
    }
    public void removeFromPsetSetArray(PsetSet obj) {
        removeToManyTarget("psetSetArray", obj, true);
    }
    public List getPsetSetArray() {
        return (List)readProperty("psetSetArray");
    }


}
