-- Lookup rows (table lookup, see hibernate/Lookup.hbm.xml). Idempotent: re-running updates the rows.
-- Ids: <position of the lookup type> * 1000 + <row number>.

-- AddressType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (1001, 'AddressType', 'P', 'Permanent', 'Permanent address');

-- AssetType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (3001, 'AssetType', 'CS', 'Cash', 'Cash, amount in bank accounts');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (3002, 'AssetType', 'SB', 'Stocks and Bonds', 'Stocks and bonds');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (3003, 'AssetType', 'RE', 'Real Estate', 'Real estate');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (3004, 'AssetType', 'OT', 'Other', 'Other property or assets');

-- CCNTransmissionStatusType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (4001, 'CCNTransmissionStatusType', 'S', 'Send', 'Ready to send');

-- CCNTransmissionType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (5001, 'CCNTransmissionType', 'IN', 'Initial', 'Initial transmission');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (5002, 'CCNTransmissionType', 'SO', 'Solicited', 'Solicited transmission');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (5003, 'CCNTransmissionType', 'MA', 'Manual', 'Manual transmission');

-- ComAACRejectReasonType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (9001, 'ComAACRejectReasonType', '1', 'Processing Error', 'Error during processing');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (9002, 'ComAACRejectReasonType', '7', 'Deprecated Person', 'The person record is deprecated');

-- ComLetterTemplateType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (10001, 'ComLetterTemplateType', '742-400F', '742-400F', 'Handbook, full');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (10002, 'ComLetterTemplateType', '742-400H', '742-400H', 'Handbook');

-- ComMailingTriggerType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (12001, 'ComMailingTriggerType', 'A', 'Automatic', 'Triggered automatically');

-- CombatPayType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (13001, 'CombatPayType', 'HF', 'Hostile Fire/Imminent Danger', 'Hostile fire or imminent danger pay');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (13002, 'CombatPayType', 'CZ', 'Combat Zone Tax Exclusion', 'Combat zone tax exclusion');

-- Country
MERGE INTO lookup (identifier, lookup_type, code, name, description, alpha3_code) KEY(identifier) VALUES (14001, 'Country', 'USA', 'United States', 'United States of America', 'USA');

-- DeliveryPreferenceSourceOfChange
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (16001, 'DeliveryPreferenceSourceOfChange', 'VSS', 'VSS', 'Veteran Self Service');

-- DeliveryPreferenceType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (17001, 'DeliveryPreferenceType', 'M', 'Mail', 'Delivered by mail');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (17002, 'DeliveryPreferenceType', 'O', 'Online', 'Available online');

-- DocumentType
MERGE INTO lookup (identifier, lookup_type, code, name, description, versions_kept) KEY(identifier) VALUES (18001, 'DocumentType', 'HB', 'Handbook by CMS', 'Handbook produced by CMS', 3);
MERGE INTO lookup (identifier, lookup_type, code, name, description, versions_kept) KEY(identifier) VALUES (18002, 'DocumentType', 'BP', 'Benefits Profile by CMS', 'Benefits profile produced by CMS', 3);

-- EligibilityStatus
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (19001, 'EligibilityStatus', 'V', 'Verified', 'Eligibility verified');

-- EligibilityVerificationSource
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (21001, 'EligibilityVerificationSource', 'CEV', 'CEV', 'Centralized eligibility verification');

-- EmailType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (22001, 'EmailType', 'P', 'Private', 'Private e-mail');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (22002, 'EmailType', 'B', 'Business', 'Business e-mail');

-- EnrollmentPriorityGroup
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (24001, 'EnrollmentPriorityGroup', '7', 'Group 7', 'Enrollment priority group 7');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (24002, 'EnrollmentPriorityGroup', '8', 'Group 8', 'Enrollment priority group 8');

-- EnrollmentPrioritySubGroup
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (25001, 'EnrollmentPrioritySubGroup', 'b', 'Subgroup b', 'Priority sub-group b');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (25002, 'EnrollmentPrioritySubGroup', 'd', 'Subgroup d', 'Priority sub-group d');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (25003, 'EnrollmentPrioritySubGroup', 'e', 'Subgroup e', 'Priority sub-group e');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (25004, 'EnrollmentPrioritySubGroup', 'g', 'Subgroup g', 'Priority sub-group g');

-- EnrollmentStatus
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (26001, 'EnrollmentStatus', '2', 'Verified', 'Verified');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (26002, 'EnrollmentStatus', '6', 'Cancelled/Declined', 'Cancelled/Declined');

-- ExpenseType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (27001, 'ExpenseType', 'AM', 'Adjusted Medical', 'Adjusted medical expenses');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (27002, 'ExpenseType', 'FB', 'Funeral and Burial', 'Funeral and burial expenses');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (27003, 'ExpenseType', 'CV', 'College and Vocation', 'College and vocational education expenses');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (27004, 'ExpenseType', 'ED', 'Educational Expenses by Dependent', 'Educational expenses of a dependent');

-- HandBookMailStatusType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (31001, 'HandBookMailStatusType', 'SC', 'Send to CMS', 'Waiting to be sent to CMS');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (31002, 'HandBookMailStatusType', 'ST', 'Sent to CMS', 'Sent to CMS');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (31003, 'HandBookMailStatusType', 'MC', 'Mailed by CMS', 'Mailed by CMS');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (31004, 'HandBookMailStatusType', 'OL', 'Online', 'Delivered online');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (31005, 'HandBookMailStatusType', 'RH', 'Reject at HEC', 'Rejected at HEC');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (31006, 'HandBookMailStatusType', 'EC', 'Error by CMS', 'Error reported by CMS');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (31007, 'HandBookMailStatusType', 'RC', 'Rejected Address by CMS', 'Address rejected by CMS');

-- HandBookRequestStatusType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (33001, 'HandBookRequestStatusType', 'N', 'New', 'New request');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (33002, 'HandBookRequestStatusType', 'X', 'Cancelled', 'Cancelled request');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (33003, 'HandBookRequestStatusType', 'C', 'Completed', 'Completed request');

-- IncomeTestSource
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (34001, 'IncomeTestSource', 'HEC', 'HEC', 'Health Eligibility Center');

-- IncomeTestType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (35001, 'IncomeTestType', '1', 'Means Test', 'Means test');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (35002, 'IncomeTestType', '2', 'Co-Pay Exemption Test', 'Co-pay exemption test');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (35003, 'IncomeTestType', '3', 'LTC Co-Pay Test', 'Long term care co-pay test');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (35004, 'IncomeTestType', '4', 'LTC Co-Pay Exemption Test', 'Long term care co-pay exemption test');

-- IncomeType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36001, 'IncomeType', 'SS', 'Social Security', 'Social security');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36002, 'IncomeType', 'CS', 'Civil Service', 'Civil service');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36003, 'IncomeType', 'RR', 'Railroad Retirement', 'Railroad retirement');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36004, 'IncomeType', 'MR', 'Military Retirement', 'Military retirement');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36005, 'IncomeType', 'UC', 'Unemployment Compensation', 'Unemployment compensation');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36006, 'IncomeType', 'OR', 'Other Retirement', 'Other retirement');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36007, 'IncomeType', 'EM', 'Total Income from Employment', 'Total income from employment');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36008, 'IncomeType', 'ID', 'Interest, Dividend, Annuity', 'Interest, dividend and annuity');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36009, 'IncomeType', 'WC', 'Workers Comp/Black Lung', 'Workers compensation or black lung');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36010, 'IncomeType', 'AO', 'Total All Other Income', 'Total of all other income');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (36011, 'IncomeType', 'FR', 'Farm, Ranch, Property or Business Income', 'Farm, ranch, property or business income');

-- Indicator
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (37001, 'Indicator', 'Y', 'Yes', 'Yes');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (37002, 'Indicator', 'N', 'No', 'No');

-- InsuredRelationship
MERGE INTO lookup (identifier, lookup_type, code, name, description, active) KEY(identifier) VALUES (38001, 'InsuredRelationship', 'V', 'Veteran', 'Veteran', TRUE);
MERGE INTO lookup (identifier, lookup_type, code, name, description, active) KEY(identifier) VALUES (38002, 'InsuredRelationship', 'S', 'Spouse', 'Spouse', TRUE);
MERGE INTO lookup (identifier, lookup_type, code, name, description, active) KEY(identifier) VALUES (38003, 'InsuredRelationship', 'O', 'Other', 'Other', TRUE);

-- MessageStatus
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (39001, 'MessageStatus', 'AA', 'Awaiting Acknowledgement', 'Awaiting Acknowledgement');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (39002, 'MessageStatus', 'CO', 'Complete', 'Complete');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (39003, 'MessageStatus', 'ER', 'Error', 'Error');

-- MonetaryBenefitType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (40001, 'MonetaryBenefitType', 'DC', 'Disability Compensation', 'Disability compensation');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (40002, 'MonetaryBenefitType', 'VP', 'VA Pension', 'VA pension');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (40003, 'MonetaryBenefitType', 'AA', 'Aid and Attendance', 'Aid and attendance');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (40004, 'MonetaryBenefitType', 'HB', 'Housebound', 'Housebound');

-- NameType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (41001, 'NameType', 'L', 'Legal Name', 'Legal name');

-- PhoneType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (42001, 'PhoneType', 'H', 'Home', 'Home phone');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (42002, 'PhoneType', 'B', 'Business', 'Business phone');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (42003, 'PhoneType', 'F', 'Fax', 'Fax');

-- RegistryType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (44001, 'RegistryType', 'PH', 'Purple Heart Registry', 'Purple Heart registry');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (44002, 'RegistryType', 'POW', 'POW Registry', 'Prisoner of war registry');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (44003, 'RegistryType', 'SHAD', 'SHAD Registry', 'SHAD registry');

-- Relationship
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (45001, 'Relationship', '2', 'Spouse', 'Spouse');

-- SSAVerificationStatus
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (46001, 'SSAVerificationStatus', 'N', 'New Record', 'New record, not yet sent to SSA');

-- SSNType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (47001, 'SSNType', 'A', 'Active', 'Active SSN');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (47002, 'SSNType', 'P', 'Pseudo', 'Pseudo SSN');

-- State
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48001, 'State', 'AL', 'Alabama', 'Alabama');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48002, 'State', 'AK', 'Alaska', 'Alaska');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48003, 'State', 'AZ', 'Arizona', 'Arizona');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48004, 'State', 'AR', 'Arkansas', 'Arkansas');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48005, 'State', 'CA', 'California', 'California');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48006, 'State', 'CO', 'Colorado', 'Colorado');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48007, 'State', 'CT', 'Connecticut', 'Connecticut');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48008, 'State', 'DE', 'Delaware', 'Delaware');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48009, 'State', 'FL', 'Florida', 'Florida');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48010, 'State', 'GA', 'Georgia', 'Georgia');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48011, 'State', 'HI', 'Hawaii', 'Hawaii');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48012, 'State', 'ID', 'Idaho', 'Idaho');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48013, 'State', 'IL', 'Illinois', 'Illinois');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48014, 'State', 'IN', 'Indiana', 'Indiana');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48015, 'State', 'IA', 'Iowa', 'Iowa');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48016, 'State', 'KS', 'Kansas', 'Kansas');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48017, 'State', 'KY', 'Kentucky', 'Kentucky');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48018, 'State', 'LA', 'Louisiana', 'Louisiana');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48019, 'State', 'ME', 'Maine', 'Maine');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48020, 'State', 'MD', 'Maryland', 'Maryland');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48021, 'State', 'MA', 'Massachusetts', 'Massachusetts');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48022, 'State', 'MI', 'Michigan', 'Michigan');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48023, 'State', 'MN', 'Minnesota', 'Minnesota');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48024, 'State', 'MS', 'Mississippi', 'Mississippi');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48025, 'State', 'MO', 'Missouri', 'Missouri');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48026, 'State', 'MT', 'Montana', 'Montana');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48027, 'State', 'NE', 'Nebraska', 'Nebraska');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48028, 'State', 'NV', 'Nevada', 'Nevada');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48029, 'State', 'NH', 'New Hampshire', 'New Hampshire');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48030, 'State', 'NJ', 'New Jersey', 'New Jersey');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48031, 'State', 'NM', 'New Mexico', 'New Mexico');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48032, 'State', 'NY', 'New York', 'New York');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48033, 'State', 'NC', 'North Carolina', 'North Carolina');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48034, 'State', 'ND', 'North Dakota', 'North Dakota');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48035, 'State', 'OH', 'Ohio', 'Ohio');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48036, 'State', 'OK', 'Oklahoma', 'Oklahoma');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48037, 'State', 'OR', 'Oregon', 'Oregon');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48038, 'State', 'PA', 'Pennsylvania', 'Pennsylvania');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48039, 'State', 'RI', 'Rhode Island', 'Rhode Island');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48040, 'State', 'SC', 'South Carolina', 'South Carolina');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48041, 'State', 'SD', 'South Dakota', 'South Dakota');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48042, 'State', 'TN', 'Tennessee', 'Tennessee');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48043, 'State', 'TX', 'Texas', 'Texas');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48044, 'State', 'UT', 'Utah', 'Utah');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48045, 'State', 'VT', 'Vermont', 'Vermont');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48046, 'State', 'VA', 'Virginia', 'Virginia');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48047, 'State', 'WA', 'Washington', 'Washington');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48048, 'State', 'WV', 'West Virginia', 'West Virginia');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48049, 'State', 'WI', 'Wisconsin', 'Wisconsin');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (48050, 'State', 'WY', 'Wyoming', 'Wyoming');

-- TransmissionStatus
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (49001, 'TransmissionStatus', 'P', 'Processing', 'Processing');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (49002, 'TransmissionStatus', 'A', 'Accepted', 'Accepted');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (49003, 'TransmissionStatus', 'AE', 'Accepted with Errors', 'Accepted with errors');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (49004, 'TransmissionStatus', 'R', 'Rejected', 'Rejected');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (49005, 'TransmissionStatus', 'F', 'Failed', 'Failed');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (49006, 'TransmissionStatus', 'NF', 'Not Found', 'Not found');
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (49007, 'TransmissionStatus', 'E', 'Expired', 'Expired');

-- VAFacility
MERGE INTO lookup (identifier, lookup_type, code, name, description, station_number) KEY(identifier) VALUES (50001, 'VAFacility', '742', 'Health Eligibility Center', 'Health Eligibility Center', '742');

-- VeteranIdentifierType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (51001, 'VeteranIdentifierType', 'VPID', 'VPID', 'VA person identifier');

-- WkfCaseStatusType
MERGE INTO lookup (identifier, lookup_type, code, name, description) KEY(identifier) VALUES (52001, 'WkfCaseStatusType', 'CL', 'Closed', 'Closed');
