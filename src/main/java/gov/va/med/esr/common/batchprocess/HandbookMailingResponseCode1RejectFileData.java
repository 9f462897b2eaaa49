package gov.va.med.esr.common.batchprocess;

/**
 * One line of the CMS code 1 (bad address) reject file, layout: product^UID^ICN^reject code (its first character is the ComAACRejectReasonType code)
 * (for example "H400H^12345^1012345678V123456^1").
 */
public class HandbookMailingResponseCode1RejectFileData extends HandbookMailingResponseFileData {

	private static final long serialVersionUID = 1L;

	private String reject;

	/**
	 * This constructor is for filling the record through setters.
	 */
	public HandbookMailingResponseCode1RejectFileData() {
	}

	/**
	 * Parses one caret-separated line of the file.
	 */
	public HandbookMailingResponseCode1RejectFileData(String line) {
		super(line);
	}

	/**
	 * The whole field is kept, and its first character is not separated out here.
	 */
	protected void setLastField(String value) {
		this.reject = value;
	}

	protected String getLastField() {
		return reject;
	}

	protected String getLastFieldName() {
		return "REJECT CODE";
	}

	public String getReject() {
		return reject;
	}

	public void setReject(String reject) {
		this.reject = reject;
	}
}
