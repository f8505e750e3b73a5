/*
 * Set entity whose fields and relations all come from its generated superclass.
 */
package com.cytevia.sas.service.impl.sidedb.entity;

import com.cytevia.sas.service.impl.sidedb.entity.auto._PsetSet;

public class PsetSet extends _PsetSet {

}
