package gov.va.med.fw.batchprocess;

/**
 * Statistics of the handbook mailing response (mailed address) file process.
 */
public class HandbookMailingResponseAddressFileProcessStatistics extends HandbookMailingResponseFileProcessStatistics {
	/**
	 * No counters of its own; uses the inherited per-form counts and reasons.
	 */
	private static final long serialVersionUID = 4129305827722460154L;
}
