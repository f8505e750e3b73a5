-- SIDEDB: the parameter sets behind the PsetReport, PsetSet and PsetValue entities.
-- pset_report ids are the ids in the first line of the reports' .dat files.
DROP TABLE IF EXISTS pset_value, pset_set, pset_report;

CREATE TABLE pset_report (
	id INTEGER PRIMARY KEY,
	report VARCHAR(100) NOT NULL
);

CREATE TABLE pset_set (
	id INTEGER PRIMARY KEY,
	report_id INTEGER NOT NULL REFERENCES pset_report (id),
	name VARCHAR(100) NOT NULL
);

-- type: 1 string; 2 and 3 date, in the default locale's SHORT format (en: M/d/yy) or
-- relative (DAY-n, WEEK-n, MONTH-n: from then to today); 4 string, with a number as the
-- second parameter; 5 number. The second parameter (rep_param2) is optional.
CREATE TABLE pset_value (
	set_id INTEGER NOT NULL REFERENCES pset_set (id),
	idx INTEGER NOT NULL,
	type INTEGER NOT NULL,
	ui_paramname VARCHAR(100),
	rep_param1 VARCHAR(100) NOT NULL,
	value1 VARCHAR(100),
	rep_param2 VARCHAR(100),
	value2 VARCHAR(100),
	PRIMARY KEY (set_id, idx)
);

INSERT INTO pset_report (id, report) VALUES (11, 'sales'), (12, 'stock');

INSERT INTO pset_set (id, report_id, name) VALUES
	(1, 11, 'North'), (2, 11, 'South'), (3, 12, 'Main'), (4, 12, 'Annex');

INSERT INTO pset_value (set_id, idx, type, ui_paramname, rep_param1, value1, rep_param2, value2) VALUES
	(1, 1, 1, 'Region', 'Region', 'North', NULL, NULL),
	(1, 2, 5, 'Minimum amount', 'MinAmount', '1500.50', NULL, NULL),
	(1, 3, 3, 'Period', 'FromDate', 'WEEK-2', 'ToDate', NULL),
	(1, 4, 1, 'Include returns', 'IncludeReturns', 'true', NULL, NULL),
	(2, 1, 4, 'Region and minimum', 'Region', 'South', 'MinAmount', '200'),
	(2, 2, 2, 'Period', 'FromDate', '7/1/26', 'ToDate', '12/31/26'),
	(2, 3, 1, 'Include returns', 'IncludeReturns', 'false', NULL, NULL),
	(3, 1, 1, 'Warehouse', 'Warehouse', 'Main', NULL, NULL),
	(3, 2, 3, 'Month', 'Month', 'MONTH-1', NULL, NULL),
	(3, 3, 5, 'Minimum', 'MinQuantity', '10', NULL, NULL),
	(3, 4, 1, 'Detailed', 'Detailed', 'true', NULL, NULL),
	(4, 1, 1, 'Warehouse', 'Warehouse', 'Annex', NULL, NULL),
	(4, 2, 2, 'Month', 'Month', 'DAY-3', NULL, NULL),
	(4, 3, 5, 'Minimum', 'MinQuantity', '', NULL, NULL),
	(4, 4, 1, 'Detailed', 'Detailed', '', NULL, NULL);
