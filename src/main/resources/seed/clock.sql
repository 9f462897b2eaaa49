-- Clocks. Idempotent.
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (914001, 'ServiceBranch', '1', 'Army', 'Army');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (914002, 'ServiceBranch', '2', 'Air Force', 'Air Force');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (914003, 'ServiceBranch', '3', 'Navy', 'Navy');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (914004, 'ServiceBranch', '4', 'Marine Corps', 'Marine Corps');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (914005, 'ServiceBranch', '5', 'Coast Guard', 'Coast Guard');
-- the mailing status the 365-day IP clock gives a person's comms log entries
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (914011, 'ComMailingStatusType', 'AC', 'Application closed', 'Application process closed');
