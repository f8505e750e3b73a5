/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.service.impl.scdb.entity;

import org.apache.cayenne.CayenneDataObject;

public class SqlOperator extends CayenneDataObject {

    public String getName() {
        return (String)readProperty("name");
    }
}
