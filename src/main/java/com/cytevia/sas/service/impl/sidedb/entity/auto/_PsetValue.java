package com.cytevia.sas.service.impl.sidedb.entity.auto;

import com.cytevia.sas.service.impl.sidedb.entity.PsetSet;

import org.apache.cayenne.CayenneDataObject;

public class _PsetValue extends CayenneDataObject {

    public static final String REP_PARAM1_PROPERTY = "repParam1";
    public static final String REP_PARAM2_PROPERTY = "repParam2";
    public static final String TYPE_PROPERTY = "type";
    public static final String UI_PARAMNAME_PROPERTY = "uiParamname";
    public static final String VALUE1_PROPERTY = "value1";
    public static final String VALUE2_PROPERTY = "value2";
    public static final String TO_PSET_SET_PROPERTY = "toPsetSet";

    /**
     * Cayenne data object for one value in a set: parameter names, two stored values, a UI
     * parameter name, an integer type and a to-one link to the owning set. Every field is read and
     * written by property name, so each constant here must match the string its accessors pass.
     * The primary key spans two columns, idx and set_id, and neither has an accessor in this
     * class.
     */
    public static final String IDX_PK_COLUMN = "idx";
    public static final String SET_ID_PK_COLUMN = "set_id";

    public void setRepParam1(String repParam1) {
        writeProperty("repParam1", repParam1);
    }
    public String getRepParam1() {
        return (String)readProperty("repParam1");
    }

    public void setRepParam2(String repParam2) {
        writeProperty("repParam2", repParam2);
    }
    public String getRepParam2() {
        return (String)readProperty("repParam2");
    }

    /**
     * The type is an Integer rather than an int, so it may be null when unset.
     */
    public void setType(Integer type) {
        writeProperty("type", type);
    }
    public Integer getType() {
        return (Integer)readProperty("type");
    }

    public void setUiParamname(String uiParamname) {
        writeProperty("uiParamname", uiParamname);
    }
    public String getUiParamname() {
        return (String)readProperty("uiParamname");
    }

    public void setValue1(String value1) {
        writeProperty("value1", value1);
    }
    public String getValue1() {
        return (String)readProperty("value1");
    }

    public void setValue2(String value2) {
        writeProperty("value2", value2);
    }
    public String getValue2() {
        return (String)readProperty("value2");
    }


    /**
     * Passing true makes Cayenne also update the set's value list, adding this value to the new
     * set and removing it from the old one.
     */
    public void setToPsetSet(PsetSet toPsetSet) {
        setToOneTarget("toPsetSet", toPsetSet, true);
    }

    public PsetSet getToPsetSet() {
        return (PsetSet)readProperty("toPsetSet");
    }


}
