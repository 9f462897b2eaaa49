-- HEC legacy merge: the EGT setting an enrollment record of any date finds (in force from an early
-- effective date; added only when missing).
INSERT INTO egt_setting (id, effective_date) SELECT 920001, DATE '1900-01-01' FROM dual WHERE NOT EXISTS (SELECT 1 FROM egt_setting WHERE id = 920001);
