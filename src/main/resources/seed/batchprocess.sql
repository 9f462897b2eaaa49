-- Batch job configurations (hibernate/BatchProcess.hbm.xml): whom the statistics of a job are mailed to.
INSERT INTO job_config (identifier, job_name, job_group, email_distribution_list) SELECT 906001, 'TPAPositiveFileProcess', 'TPA', 'esr-batch@localhost' FROM dual WHERE NOT EXISTS (SELECT 1 FROM job_config WHERE job_name = 'TPAPositiveFileProcess');
