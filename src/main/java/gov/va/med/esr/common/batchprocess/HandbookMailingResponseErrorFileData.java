package gov.va.med.esr.common.batchprocess;

/**
 * One line of the CMS mailing error file, layout: product^UID^ICN^failed reason (free text, the rest of the line)
 * (for example "F400H^12345^1012345678V123456^MISSING ADDRESS LINE").
 */
public class HandbookMailingResponseErrorFileData extends HandbookMailingResponseFileData {

	private static final long serialVersionUID = 1L;

	private String failed;

	public HandbookMailingResponseErrorFileData() {
	}

	/**
	 * Parses one caret-separated line of the file.
	 */
	public HandbookMailingResponseErrorFileData(String line) {
		super(line);
	}

	/**
	 * The reason may itself contain '^', so everything after the third separator is kept. For
	 * example, "A^B" stays whole.
	 */
	protected boolean isLastFieldRestOfLine() {
		return true;
	}

	protected void setLastField(String value) {
		this.failed = value;
	}

	protected String getLastField() {
		return failed;
	}

	protected String getLastFieldName() {
		return "FAILED REASON";
	}

	public String getFailed() {
		return failed;
	}

	public void setFailed(String failed) {
		this.failed = failed;
	}
}
