-- Person area: the SSA status of a verified SSN (SSN.SSA_VERIFIED_CODE), read back from the person identity stand-in.
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (904001, 'SSAVerificationStatus', '4', 'Verified', 'SSN verified by SSA');
