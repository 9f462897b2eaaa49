/*
 * Persistent record of one run, filled by BatchProcessServiceImpl from a ProcessStatistics. That
 * service finds an existing record by jobName, jobGroupName and startDate and updates it, so
 * changing those three after the first save makes the next save create a second record.
 */
package gov.va.med.fw.batchprocess.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The recorded result of one run of a batch job: its counters and dates, and the statistics as
 * text. A run is known by its job name, group and start date.
 */
public class JobResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * BatchProcessServiceImpl never sets this field.
	 */
	private BigDecimal identifier;
	private String jobName;
	private String jobGroupName;
	private Date startDate;
	private Date endDate;
	/**
	 * Copies of the counters taken at the last save, so they can trail the live statistics until
	 * the next save.
	 */
	private int successfulRecords;
	private int errorRecords;
	/**
	 * Holds ProcessStatistics.toString() text, including any lines that subclasses add.
	 */
	private String statistics;

	public BigDecimal getIdentifier() {
		return identifier;
	}

	public void setIdentifier(BigDecimal identifier) {
		this.identifier = identifier;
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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getSuccessfulRecords() {
		return successfulRecords;
	}

	public void setSuccessfulRecords(int successfulRecords) {
		this.successfulRecords = successfulRecords;
	}

	public int getErrorRecords() {
		return errorRecords;
	}

	public void setErrorRecords(int errorRecords) {
		this.errorRecords = errorRecords;
	}

	public String getStatistics() {
		return statistics;
	}

	public void setStatistics(String statistics) {
		this.statistics = statistics;
	}
}
