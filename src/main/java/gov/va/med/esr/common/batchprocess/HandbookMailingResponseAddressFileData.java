package gov.va.med.esr.common.batchprocess;

/**
 * One line of the CMS mailing confirmation (address) file, layout: product^UID^ICN^date mailed (MMddyyyy)
 * (for example "H400H^12345^1012345678V123456^03152017").
 */
public class HandbookMailingResponseAddressFileData extends HandbookMailingResponseFileData {

	private static final long serialVersionUID = 1L;

	private String datemailed;

	/**
	 * This constructor is for filling the record through setters.
	 */
	public HandbookMailingResponseAddressFileData() {
	}

	/**
	 * Parses one caret-separated line of the file.
	 */
	public HandbookMailingResponseAddressFileData(String line) {
		super(line);
	}

	/**
	 * The date mailed is kept as text, and its MMddyyyy format is not checked.
	 */
	protected void setLastField(String value) {
		this.datemailed = value;
	}

	protected String getLastField() {
		return datemailed;
	}

	protected String getLastFieldName() {
		return "DATE MAILED";
	}

	public String getDatemailed() {
		return datemailed;
	}

	public void setDatemailed(String datemailed) {
		this.datemailed = datemailed;
	}
}
