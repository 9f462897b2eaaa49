-- Handbook mailing reference rows. Idempotent.

-- HandBookReleaseControl: the releases of the handbook; the current one is the system parameter below
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (907001, 'HandBookReleaseControl', '2024-1', 'Release 2024-1', 'Handbook release of 2024');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (907002, 'HandBookReleaseControl', '2025-1', 'Release 2025-1', 'Handbook release of 2025');

-- Handbook templates: ids equal to those of the ComLetterTemplateType of the same form number
MERGE INTO comms_template (id, form_number, template_name) KEY(id) VALUES (10001, '742-400F', 'Handbook, full');
MERGE INTO comms_template (id, form_number, template_name) KEY(id) VALUES (10002, '742-400H', 'Handbook');

INSERT INTO system_parameter (id, name, param_value, description) SELECT 907001, 'Handbook Release Control', '2025-1', 'Code of the current handbook release control' FROM dual WHERE NOT EXISTS (SELECT 1 FROM system_parameter WHERE name = 'Handbook Release Control');
INSERT INTO system_parameter (id, name, param_value, description) SELECT 907002, 'Handbook Rollout Over', 'Y', 'Y once the handbook rollout is over: new enrollees get form 400H' FROM dual WHERE NOT EXISTS (SELECT 1 FROM system_parameter WHERE name = 'Handbook Rollout Over');

-- The active VBR directory of the document store (its folder is handbook.vbr.folder while the environment is Local)
INSERT INTO vbr_directory (id, name, active) SELECT 907001, 'vbr/', TRUE FROM dual WHERE NOT EXISTS (SELECT 1 FROM vbr_directory WHERE id = 907001);

-- Gender: the sex in a person's identity traits
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (909001, 'Gender', 'M', 'Male', 'Male');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (909002, 'Gender', 'F', 'Female', 'Female');
