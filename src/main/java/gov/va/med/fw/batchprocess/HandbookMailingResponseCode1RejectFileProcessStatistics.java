package gov.va.med.fw.batchprocess;

/**
 * Statistics of the handbook mailing response code 1 reject file process, with the reject
 * reasons per form.
 */
public class HandbookMailingResponseCode1RejectFileProcessStatistics extends HandbookMailingResponseFileProcessStatistics {
	private static final long serialVersionUID = -2313868120569871425L;

	/**
	 * Counts one occurrence under form H400H; blank reasons are counted together.
	 */
	public void appendH400HReason(String reason) {
		appendReason(H400H, reason);
	}

	public void appendH400BReason(String reason) {
		appendReason(H400B, reason);
	}

	public void appendH400FReason(String reason) {
		appendReason(H400F, reason);
	}
}
