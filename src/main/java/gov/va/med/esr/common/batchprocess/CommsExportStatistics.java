package gov.va.med.esr.common.batchprocess;

/**
 * Shared formatting of communication export statistics.
 */
public class CommsExportStatistics {

	/** Ends each reject reason in a reason list, and each line of a statistics report. */
	public static final String LINE_BREAK = "\r\n";

	/**
	 * The class holds only constants and is never instantiated.
	 */
	private CommsExportStatistics() {
	}
}
