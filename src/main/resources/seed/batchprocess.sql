-- Batch job configurations (hibernate/BatchProcess.hbm.xml): whom the statistics of a job are mailed to.
MERGE INTO job_config (identifier, job_name, job_group, email_distribution_list) KEY(identifier) VALUES (906001, 'TPAPositiveFileProcess', 'TPA', 'esr-batch@localhost');
