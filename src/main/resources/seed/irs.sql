-- System parameters of the ACA 1095-B transmission: the transmitter's ASID (ACASecurityHeader UserId)
-- and the hours after which a transmission without acknowledgement expires.
INSERT INTO system_parameter (id, name, param_value, description) SELECT 910001, 'IRS ASID', 'ESRAS01', 'ASID of the ACA transmitter' FROM dual WHERE NOT EXISTS (SELECT 1 FROM system_parameter WHERE name = 'IRS ASID');
INSERT INTO system_parameter (id, name, param_value, description) SELECT 910002, 'IRS Ack Expiration', '72', 'Hours to wait for an IRS acknowledgement' FROM dual WHERE NOT EXISTS (SELECT 1 FROM system_parameter WHERE name = 'IRS Ack Expiration');
