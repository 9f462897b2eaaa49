-- IVM hand-off and financials. Idempotent.
-- Cut-off date (MMDD) of the IVM income year: from it on, the active income year is last year. Settings
-- are added only when missing, so a value set since (by an administrator) is kept at the next start.
INSERT INTO system_parameter (id, name, param_value, description) SELECT 911001, 'IVM DM IY Cut Off Date', '0315', 'MMDD from which the previous calendar year is the active IVM income year' FROM dual WHERE NOT EXISTS (SELECT 1 FROM system_parameter WHERE name = 'IVM DM IY Cut Off Date');

-- A letter's mailing status and a dependent's relationship (added only when no row has the code)
INSERT INTO lookup (identifier, lookup_type, code, name, description) SELECT 911001, 'ComMailingStatusType', 'MA', 'Mailed', 'Letter mailed' FROM dual WHERE NOT EXISTS (SELECT 1 FROM lookup WHERE lookup_type = 'ComMailingStatusType' AND code = 'MA');
INSERT INTO lookup (identifier, lookup_type, code, name, description) SELECT 911002, 'Relationship', '3', 'Son', 'Son' FROM dual WHERE NOT EXISTS (SELECT 1 FROM lookup WHERE lookup_type = 'Relationship' AND code = '3');
