package gov.va.med.fw.batchprocess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of one run of a batch process. The map and lists are synchronized because worker threads
 * of one run share the context.
 */
public class DataProcessExecutionContext {
	/**
	 * Single calls on these wrappers are atomic, but iterating one needs a synchronized block on
	 * that collection.
	 */
	private final Map contextData = Collections.synchronizedMap(new HashMap());
	private final List exceptionData = Collections.synchronizedList(new ArrayList());
	private final List processedData = Collections.synchronizedList(new ArrayList());
	private final List failedData = Collections.synchronizedList(new ArrayList());
	private ProcessStatistics processStatistics;
	/**
	 * The array is kept as passed, not copied.
	 */
	private String[] executionArguments;
	/**
	 * Volatile so a flag set by one thread is seen by worker threads that check isInterrupted.
	 */
	private volatile boolean interrupted = false;

	public Map getContextData() {
		return contextData;
	}

	public List getExceptionData() {
		return exceptionData;
	}

	public List getProcessedData() {
		return processedData;
	}

	public List getFailedData() {
		return failedData;
	}

	public ProcessStatistics getProcessStatistics() {
		return processStatistics;
	}

	public void setProcessStatistics(ProcessStatistics processStatistics) {
		this.processStatistics = processStatistics;
	}

	/** What the run was started with (for example input file names), may be null. */
	public String[] getExecutionArguments() {
		return executionArguments;
	}

	public void setExecutionArguments(String[] executionArguments) {
		this.executionArguments = executionArguments;
	}

	public boolean isInterrupted() {
		return interrupted;
	}

	public void setInterrupted(boolean interrupted) {
		this.interrupted = interrupted;
	}
}
