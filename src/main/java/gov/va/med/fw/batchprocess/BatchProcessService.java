package gov.va.med.fw.batchprocess;

import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.service.ServiceException;

/**
 * Job configuration and job result recording for the batch processes.
 */
public interface BatchProcessService {
	/** Returns the configuration of a job, or null when there is none. */
	public JobConfig getJobConfig(String jobName, String jobGroupName) throws ServiceException;

	/** Records the current result (statistics) of a run of a job. */
	public void saveJobResult(String jobName, String jobGroupName, ProcessStatistics statistics) throws ServiceException;
}
