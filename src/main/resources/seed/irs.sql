-- System parameters of the ACA 1095-B transmission: the transmitter's ASID (ACASecurityHeader UserId)
-- and the hours after which a transmission without acknowledgement expires.
MERGE INTO system_parameter (id, name, param_value, description) KEY(id) VALUES (910001, 'IRS ASID', 'ESRAS01', 'ASID of the ACA transmitter');
MERGE INTO system_parameter (id, name, param_value, description) KEY(id) VALUES (910002, 'IRS Ack Expiration', '72', 'Hours to wait for an IRS acknowledgement');
