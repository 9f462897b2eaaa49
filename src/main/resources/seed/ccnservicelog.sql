-- CCN service log: Veterans Choice eligibility statuses ("X": not enrolled), the residential and
-- temporary address types and the mobile and temporary phone types that the service log entries read.
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (905001, 'VceStatusType', 'E', 'Eligible', 'Eligible for Veterans Choice');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (905002, 'VceStatusType', 'X', 'Not Enrolled', 'Not enrolled in the enrollment system');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (905003, 'AddressType', 'R', 'Residential', 'Residential address');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (905004, 'AddressType', 'T', 'Temporary', 'Temporary address');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (905005, 'PhoneType', '4', 'Mobile', 'Mobile phone');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (905006, 'PhoneType', '5', 'Temporary', 'Temporary phone');
