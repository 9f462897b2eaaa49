package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of the handbook batch file processes for a report: for a day and a job period, the
 * number of mail queue entries the CMS reply files set to each status, per form number.
 */
public class HandbookBatchFileProcessStatistics extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2624335648850485480L;

	private Date reportDate;
	private Date jobStartDate;
	private Date jobEndDate;
	/**
	 * Writers must build keys the way getCount does, formNumber + "^" + statusCode.
	 */
	private Map<String, Integer> counts = new HashMap<String, Integer>();

	public HandbookBatchFileProcessStatistics() {
		super();
	}

	public Date getReportDate() {
		return reportDate;
	}

	public void setReportDate(Date reportDate) {
		this.reportDate = reportDate;
	}

	public Date getJobStartDate() {
		return jobStartDate;
	}

	public void setJobStartDate(Date jobStartDate) {
		this.jobStartDate = jobStartDate;
	}

	public Date getJobEndDate() {
		return jobEndDate;
	}

	public void setJobEndDate(Date jobEndDate) {
		this.jobEndDate = jobEndDate;
	}

	/** Counts keyed by form number ^ mailing status code. */
	public Map<String, Integer> getCounts() {
		return counts;
	}

	/** The number of entries of the form set to the status of that code (0 when none). */
	public int getCount(String formNumber, String statusCode) {
		// For example, form "F1" and code "S" give the key "F1^S". A null form number becomes
		// "null" in the key.
		Integer count = counts.get(formNumber + "^" + statusCode);
		// An absent key reads 0, the same as a stored zero.
		return count == null ? 0 : count.intValue();
	}
}
