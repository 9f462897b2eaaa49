package gov.va.med.fw.batchprocess;

/**
 * Statistics of the handbook mailing response error file process, with the error reasons per
 * form.
 */
public class HandbookMailingResponseErrorFileProcessStatistics extends HandbookMailingResponseFileProcessStatistics {
	private static final long serialVersionUID = 8305871245524011839L;

	public void appendH400HReason(String reason) {
		appendReason(H400H, reason);
	}

	public void appendH400BReason(String reason) {
		appendReason(H400B, reason);
	}

	public void appendH400FReason(String reason) {
		appendReason(H400F, reason);
	}

	/** Carries over the counters and dates of the given statistics. */
	public void appendStats(ProcessStatistics stats) {
		// Null is ignored, leaving these statistics unchanged.
		if (stats == null) {
			return;
		}
		setProcessName(stats.getProcessName());
		setNumberOfSuccessfulRecords(getNumberOfSuccessfulRecords() + stats.getNumberOfSuccessfulRecords());
		setNumberOfErrorRecords(getNumberOfErrorRecords() + stats.getNumberOfErrorRecords());
		setProcessingStartDate(stats.getProcessingStartDate());
		setProcessingEndDate(stats.getProcessingEndDate());
	}
}
