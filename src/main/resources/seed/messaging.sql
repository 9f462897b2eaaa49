-- Messaging and workflow
-- the lookup tables of WorkflowDAOImpl's search SQL are views over the lookup table
CREATE OR REPLACE VIEW user_group_type AS SELECT identifier AS id, code, description FROM lookup WHERE lookup_type = 'FunctionalGroup';
CREATE OR REPLACE VIEW wkf_case_type AS SELECT identifier AS id, code, description FROM lookup WHERE lookup_type = 'WkfCaseType';
CREATE OR REPLACE VIEW wkf_case_status_type AS SELECT identifier AS id, code, description FROM lookup WHERE lookup_type = 'WkfCaseStatusType';

MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (912001, 'WkfCaseStatusType', 'NW', 'New', 'New');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (912002, 'WkfCaseStatusType', 'IP', 'In Process', 'In process');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (912101, 'WkfCaseType', 'AE', 'Application Error', 'Application error');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (912102, 'WkfCaseType', 'DE', 'Data Error', 'Data error');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (912201, 'FunctionalGroup', 'EE', 'Enrollment', 'Enrollment and eligibility');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (912202, 'FunctionalGroup', 'IV', 'Income Verification', 'Income verification');
MERGE INTO lookup (identifier, lookup_type, code, name, description, station_number) KEY(identifier) VALUES (912301, 'VAFacility', '500', 'Albany VA Medical Center', 'Albany VA Medical Center', '500');
