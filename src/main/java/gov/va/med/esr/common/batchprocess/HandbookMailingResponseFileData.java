package gov.va.med.esr.common.batchprocess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of a CMS handbook mailing response file: fields separated by '^', starting with
 * product (form) number ^ UID (mail queue id) ^ VPID (ICN with checksum) ^ a file-specific last
 * field (the error file's free-text reason takes the rest of the line).
 */
public abstract class HandbookMailingResponseFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String SEPARATOR = "^";

	private String prodNumText;
	private String UID;
	private String VPID;

	protected HandbookMailingResponseFileData() {
	}

	protected HandbookMailingResponseFileData(String line) {
		// A null line leaves every field null, and validateData then reports all four fields as
		// required.
		if (line == null) {
			return;
		}
		// A limit of 4 keeps any further '^' inside the fourth field. For example, "H^1^V^a^b"
		// gives "a^b".
		String[] fields = line.split("\\^", 4);
		prodNumText = field(fields, 0);
		UID = field(fields, 1);
		VPID = field(fields, 2);
		String last = field(fields, 3);
		// Unless the subclass takes the rest of the line, the fourth field is cut at the next '^',
		// so "a^b" becomes "a".
		if (last != null && !isLastFieldRestOfLine() && last.indexOf(SEPARATOR) >= 0) {
			last = field(new String[] { last.substring(0, last.indexOf(SEPARATOR)) }, 0);
		}
		setLastField(last);
	}

	private static String field(String[] fields, int index) {
		if (index >= fields.length) {
			return null;
		}
		String value = fields[index].trim();
		if (index == 3) {
			// a trailing separator closes the last field
			while (value.endsWith(SEPARATOR)) {
				value = value.substring(0, value.length() - 1).trim();
			}
		}
		// Blank fields become null, so validateData reports them as missing.
		return value.length() == 0 ? null : value;
	}

	/** Whether the fourth field runs to the end of the line (may hold '^'); else it ends at the next '^'. */
	protected boolean isLastFieldRestOfLine() {
		return false;
	}

	/** Stores the file-specific fourth field. */
	protected abstract void setLastField(String value);

	/** Name of the file-specific fourth field, for validation messages. */
	protected abstract String getLastFieldName();

	protected abstract String getLastField();

	/**
	 * @return one message per required field the line lacks; empty when the line is complete
	 */
	public List<String> validateData() {
		List<String> messages = new ArrayList<String>();
		if (isBlank(prodNumText)) {
			messages.add("PRODUCT NUMBER IS REQUIRED");
		}
		if (isBlank(UID)) {
			messages.add("UID IS REQUIRED");
		}
		if (isBlank(VPID)) {
			messages.add("VPID IS REQUIRED");
		}
		if (isBlank(getLastField())) {
			messages.add(getLastFieldName() + " IS REQUIRED");
		}
		return messages;
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}

	public String getProdNumText() {
		return prodNumText;
	}

	public void setProdNumText(String prodNumText) {
		this.prodNumText = prodNumText;
	}

	public String getUID() {
		return UID;
	}

	public void setUID(String uid) {
		this.UID = uid;
	}

	public String getVPID() {
		return VPID;
	}

	public void setVPID(String vpid) {
		this.VPID = vpid;
	}
}
