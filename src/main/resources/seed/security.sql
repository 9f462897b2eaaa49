-- User administration
-- rows added to users with username and full_name only (workflow) get an id
ALTER TABLE users ALTER COLUMN user_id SET DEFAULT NEXT VALUE FOR users_seq;
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (913001, 'Capability', 'MANAGE_USERS', 'Manage Users', 'Add and update user accounts');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (913002, 'Capability', 'MANAGE_ROLES', 'Manage Roles', 'Add, update and delete roles and capability sets');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (913003, 'Capability', 'VIEW_PERSON', 'View Person', 'View a person''s record');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (913004, 'Capability', 'EDIT_PERSON', 'Edit Person', 'Change a person''s record');
