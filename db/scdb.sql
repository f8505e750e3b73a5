-- SCDB: the reports behind the com.cytevia.sas.service.impl.scdb.entity entities.
-- Report names are the .rpt file names under the report input path.
DROP TABLE IF EXISTS report_internal_parameter, report_parameter, report_set_value, report_set, report;

CREATE TABLE report (
	id INTEGER PRIMARY KEY,
	name VARCHAR(200) NOT NULL,
	display_name VARCHAR(100),
	description VARCHAR(200),
	deleted INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE report_set (
	id INTEGER PRIMARY KEY,
	report_id INTEGER NOT NULL REFERENCES report (id),
	set_name VARCHAR(100) NOT NULL
);

-- dates in the default locale's SHORT format (en: M/d/yy)
CREATE TABLE report_set_value (
	id INTEGER PRIMARY KEY,
	set_id INTEGER NOT NULL REFERENCES report_set (id),
	value VARCHAR(200)
);

-- class_name: the value class, which gives the parameter's type
CREATE TABLE report_parameter (
	id INTEGER PRIMARY KEY,
	report_id INTEGER NOT NULL REFERENCES report (id),
	class_name VARCHAR(200) NOT NULL
);

-- one row for each parameter and set: the report parameter's name and its value in that set
CREATE TABLE report_internal_parameter (
	id INTEGER PRIMARY KEY,
	parameter_id INTEGER NOT NULL REFERENCES report_parameter (id),
	set_value_id INTEGER NOT NULL REFERENCES report_set_value (id),
	name VARCHAR(100) NOT NULL,
	sp_param_name VARCHAR(100)
);

INSERT INTO report (id, name, display_name, description, deleted) VALUES
	(11, 'sales.rpt', 'Sales', 'Sales by region', 0),
	(12, 'monthly/stock.rpt', 'Stock', 'Monthly stock by warehouse', 0),
	(13, 'sales.rpt', 'Old sales', 'Replaced by Sales', 1);

INSERT INTO report_set (id, report_id, set_name) VALUES
	(1, 11, 'North'), (2, 11, 'South'), (3, 12, 'Main'), (4, 12, 'Annex');

INSERT INTO report_parameter (id, report_id, class_name) VALUES
	(1, 11, 'com.cytevia.sas.service.impl.scdb.report.value.StringValue'),
	(2, 11, 'com.cytevia.sas.service.impl.scdb.report.value.NumericValue'),
	(3, 11, 'com.cytevia.sas.service.impl.scdb.report.value.FromDateValue'),
	(4, 11, 'com.cytevia.sas.service.impl.scdb.report.value.ToDateValue'),
	(5, 11, 'com.cytevia.sas.service.impl.scdb.report.value.StringValue'),
	(6, 12, 'com.cytevia.sas.service.impl.scdb.report.value.StringValue'),
	(7, 12, 'com.cytevia.sas.service.impl.scdb.report.value.FromDateValue'),
	(8, 12, 'com.cytevia.sas.service.impl.scdb.report.value.NumericValue'),
	(9, 12, 'com.cytevia.sas.service.impl.scdb.report.value.StringValue');

INSERT INTO report_set_value (id, set_id, value) VALUES
	(1, 1, 'North'), (2, 1, '1500.50'), (3, 1, '1/31/26'), (4, 1, '2/28/26'), (5, 1, 'true'),
	(6, 2, 'South'), (7, 2, '200'), (8, 2, '7/1/26'), (9, 2, '12/31/26'), (10, 2, 'false'),
	(11, 3, 'Main'), (12, 3, '11/1/26'), (13, 3, '10'), (14, 3, 'true'),
	(15, 4, 'Annex'), (16, 4, '12/1/26'), (17, 4, '5'), (18, 4, 'false');

INSERT INTO report_internal_parameter (id, parameter_id, set_value_id, name, sp_param_name) VALUES
	(1, 1, 1, 'Region', '@region'), (2, 1, 6, 'Region', '@region'),
	(3, 2, 2, 'MinAmount', '@min_amount'), (4, 2, 7, 'MinAmount', '@min_amount'),
	(5, 3, 3, 'FromDate', '@from_date'), (6, 3, 8, 'FromDate', '@from_date'),
	(7, 4, 4, 'ToDate', '@to_date'), (8, 4, 9, 'ToDate', '@to_date'),
	(9, 5, 5, 'IncludeReturns', '@include_returns'), (10, 5, 10, 'IncludeReturns', '@include_returns'),
	(11, 6, 11, 'Warehouse', '@warehouse'), (12, 6, 15, 'Warehouse', '@warehouse'),
	(13, 7, 12, 'Month', '@month'), (14, 7, 16, 'Month', '@month'),
	(15, 8, 13, 'MinQuantity', '@min_quantity'), (16, 8, 17, 'MinQuantity', '@min_quantity'),
	(17, 9, 14, 'Detailed', '@detailed'), (18, 9, 18, 'Detailed', '@detailed');
