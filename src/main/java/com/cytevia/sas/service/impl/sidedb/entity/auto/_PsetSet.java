/*
 * Cayenne data object for a set: a name, a to-many list of values, and a to-one link back to its
 * report. The relationship methods also keep the other side in step, so adding a value here
 * updates that value's set link.
 */
package com.cytevia.sas.service.impl.sidedb.entity.auto;

import com.cytevia.sas.service.impl.sidedb.entity.PsetReport;
import com.cytevia.sas.service.impl.sidedb.entity.PsetValue;

import java.util.List;

import org.apache.cayenne.CayenneDataObject;

public class _PsetSet extends CayenneDataObject {

    public static final String NAME_PROPERTY = "name";
    public static final String PSET_VALUE_ARRAY_PROPERTY = "psetValueArray";
    public static final String TO_PSET_REPORT_PROPERTY = "toPsetReport";

    public static final String ID_PK_COLUMN = "id";

    public void setName(String name) {
        writeProperty("name", name);
    }
    public String getName() {
        return (String)readProperty("name");
    }

    /**
     * The true flag asks Cayenne to set the value's reverse link to this set as well.
     */
    public void addToPsetValueArray(PsetValue obj) {
        addToManyTarget("psetValueArray", obj, true);
    }
    public void removeFromPsetValueArray(PsetValue obj) {
        removeToManyTarget("psetValueArray", obj, true);
    }
    public List getPsetValueArray() {
        return (List)readProperty("psetValueArray");
    }


    /**
     * With true, Cayenne also adds this set to the report's set list and removes it from any
     * earlier report's list.
     */
    public void setToPsetReport(PsetReport toPsetReport) {
        setToOneTarget("toPsetReport", toPsetReport, true);
    }

    public PsetReport getToPsetReport() {
        return (PsetReport)readProperty("toPsetReport");
    }


}
