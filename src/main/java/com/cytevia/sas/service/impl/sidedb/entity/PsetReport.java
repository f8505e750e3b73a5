/*
 * Report entity whose fields and relations all come from its generated superclass.
 */
package com.cytevia.sas.service.impl.sidedb.entity;

import com.cytevia.sas.service.impl.sidedb.entity.auto._PsetReport;

public class PsetReport extends _PsetReport {

}
