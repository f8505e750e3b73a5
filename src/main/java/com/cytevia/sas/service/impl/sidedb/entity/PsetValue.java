/*
 * Value entity whose fields and relations all come from its generated superclass.
 */
package com.cytevia.sas.service.impl.sidedb.entity;

import com.cytevia.sas.service.impl.sidedb.entity.auto._PsetValue;

public class PsetValue extends _PsetValue {

}
