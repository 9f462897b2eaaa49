/*
 * Holds the counters and dates of a run and renders them as a text summary. toString writes the
 * base lines and then calls buildToString so subclasses can add theirs; that text is what
 * AbstractDataProcess logs and what BatchProcessServiceImpl stores as a job result's statistics.
 */
package gov.va.med.fw.batchprocess;

import java.io.Serializable;
import java.util.Date;

/**
 * Counters and start/end dates of one batch run. The counters are synchronized because worker
 * threads of one run update the same instance.
 */
public class ProcessStatistics implements Serializable {
	private static final long serialVersionUID = 2810957309410251370L;

	private String processName;
	private int numberOfSuccessfulRecords = 0;
	private int numberOfErrorRecords = 0;
	/**
	 * Defaults to construction time; AbstractDataProcess overwrites it when a run starts, and it
	 * is part of the key BatchProcessServiceImpl uses to find a run's result row again.
	 */
	private Date processingStartDate = new Date();
	private Date processingEndDate;

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public synchronized int getNumberOfSuccessfulRecords() {
		return numberOfSuccessfulRecords;
	}

	public synchronized void setNumberOfSuccessfulRecords(int numberOfSuccessfulRecords) {
		this.numberOfSuccessfulRecords = numberOfSuccessfulRecords;
	}

	public synchronized void incrementNumberOfSuccessfulRecords() {
		numberOfSuccessfulRecords++;
	}

	public synchronized int getNumberOfErrorRecords() {
		return numberOfErrorRecords;
	}

	public synchronized void setNumberOfErrorRecords(int numberOfErrorRecords) {
		this.numberOfErrorRecords = numberOfErrorRecords;
	}

	public synchronized void incrementNumberOfErrorRecords() {
		numberOfErrorRecords++;
	}

	/**
	 * Derived rather than stored, and both counters are read under one lock, so the sum matches a
	 * single moment.
	 */
	public synchronized int getNumberOfTotalRecords() {
		return numberOfSuccessfulRecords + numberOfErrorRecords;
	}

	/**
	 * True when at least one record was counted and the total is a multiple of the interval.
	 */
	public boolean isTotalNumberMod(int interval) {
		int total = getNumberOfTotalRecords();
		// Example: interval 100 gives true at a total of 200 and false at 150; a zero total or an
		// interval of zero or less gives false, and the interval check also avoids division by
		// zero.
		return interval > 0 && total > 0 && total % interval == 0;
	}

	public Date getProcessingStartDate() {
		return processingStartDate;
	}

	public void setProcessingStartDate(Date processingStartDate) {
		this.processingStartDate = processingStartDate;
	}

	public Date getProcessingEndDate() {
		return processingEndDate;
	}

	public void setProcessingEndDate(Date processingEndDate) {
		this.processingEndDate = processingEndDate;
	}

	/** Subclasses append their own counters to the summary. */
	protected void buildToString(StringBuilder summary) {
	}

	public String toString() {
		StringBuilder summary = new StringBuilder();
		if (processName != null) {
			summary.append("Process: ").append(processName).append('\n');
		}
		// A null end date prints as "null" until completion stamps it.
		summary.append("Processing start date: ").append(processingStartDate).append('\n');
		summary.append("Processing end date: ").append(processingEndDate).append('\n');
		summary.append("Total records: ").append(getNumberOfTotalRecords()).append('\n');
		summary.append("Successful records: ").append(getNumberOfSuccessfulRecords()).append('\n');
		summary.append("Error records: ").append(getNumberOfErrorRecords()).append('\n');
		// Subclass lines always follow the base lines.
		buildToString(summary);
		return summary.toString();
	}
}
