package gov.va.med.fw.batchprocess;

import java.util.List;

import org.apache.commons.lang.ClassUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;

/**
 * Base of the batch processes. A run builds an execution context (with statistics), acquires the
 * data, processes it, and then completes: end date, job result, statistics logged.
 */
public abstract class AbstractDataProcess implements InitializingBean {
	protected Logger logger = LogManager.getLogger(getClass());

	private BatchProcessService batchProcessService;
	private String jobName;
	private String jobGroupName;

	public void afterPropertiesSet() {
	}

	/** Runs the process once. */
	public void executeProcess() throws Exception {
		// The cast picks the String[] overload; a bare null would match both overloads and not
		// compile.
		executeProcess((String[]) null);
	}

	/**
	 * Runs the process once with the given arguments (for example the input file names of a file
	 * process); they are kept in the context, which is returned.
	 */
	public DataProcessExecutionContext executeProcess(String[] executionArguments) throws Exception {
		DataProcessExecutionContext context = createDataProcessExecutionContext();
		// A subclass's createDataProcessExecutionContext may return a context without statistics;
		// they are filled in here so the next lines can use them.
		if (context.getProcessStatistics() == null) {
			context.setProcessStatistics(createProcessStatistics());
		}
		ProcessStatistics stats = context.getProcessStatistics();
		stats.setProcessName(getJobName(context));
		// Overwrites the construction-time default. BatchProcessServiceImpl finds the run's result
		// row by this start date, so it must stay fixed for the whole run.
		stats.setProcessingStartDate(new java.util.Date());
		context.setExecutionArguments(executionArguments);
		if (logger.isInfoEnabled()) {
			logger.info("Starting " + getJobName(context));
		}
		executeProcess(context);
		return context;
	}

	/** Acquires the data, processes it and completes the run. */
	protected void executeProcess(DataProcessExecutionContext context) throws Exception {
		List acquiredData = acquireData(context);
		// An interruption during acquisition skips processing, but the run still completes, so the
		// end date and result are recorded.
		if (!isInterrupted(context)) {
			processData(context, acquiredData);
		}
		handleDataProcessCompleted(context);
	}

	protected abstract List acquireData(DataProcessExecutionContext context) throws Exception;

	protected abstract void processData(DataProcessExecutionContext context, List acquiredData) throws Exception;

	/** Stamps the end date, records the job result and logs the statistics. */
	protected void handleDataProcessCompleted(DataProcessExecutionContext context) {
		ProcessStatistics stats = context.getProcessStatistics();
		// A context passed straight to executeProcess(context) may carry no statistics.
		if (stats != null) {
			stats.setProcessingEndDate(new java.util.Date());
		}
		// This does not throw, so the completion log below always follows.
		updateJobResult(context);
		if (logger.isInfoEnabled()) {
			logger.info("Completed " + getJobName(context) + (isInterrupted(context) ? " (interrupted)" : "") + "\n" + stats);
		}
	}

	protected ProcessStatistics createProcessStatistics() {
		return new ProcessStatistics();
	}

	protected DataProcessExecutionContext createDataProcessExecutionContext() {
		DataProcessExecutionContext context = new DataProcessExecutionContext();
		context.setProcessStatistics(createProcessStatistics());
		return context;
	}

	/**
	 * Records the current statistics as the job result through the batch process service (when
	 * one is set). A failure is logged, not thrown, so it does not stop the run.
	 */
	public void updateJobResult(DataProcessExecutionContext context) {
		if (batchProcessService == null) {
			return;
		}
		try {
			batchProcessService.saveJobResult(getJobName(context), getJobGroupName(context), context.getProcessStatistics());
		} catch (Exception ex) {
			logger.error("Unable to record the job result of " + getJobName(context), ex);
		}
	}

	/** True when the run was interrupted (its context flagged, or its thread interrupted). */
	public boolean isInterrupted(DataProcessExecutionContext context) {
		// Thread.isInterrupted reads the flag without clearing it, so every later check still sees
		// the interruption.
		return (context != null && context.isInterrupted()) || Thread.currentThread().isInterrupted();
	}

	/** The configured job name, else the class's short name. */
	public String getJobName(DataProcessExecutionContext context) {
		// For example, a class a.b.MyProcess gives "MyProcess".
		return (jobName != null) ? jobName : ClassUtils.getShortClassName(getClass());
	}

	public String getJobGroupName(DataProcessExecutionContext context) {
		return jobGroupName;
	}

	public BatchProcessService getBatchProcessService() {
		return batchProcessService;
	}

	public void setBatchProcessService(BatchProcessService batchProcessService) {
		this.batchProcessService = batchProcessService;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobGroupName() {
		return jobGroupName;
	}

	public void setJobGroupName(String jobGroupName) {
		this.jobGroupName = jobGroupName;
	}
}
