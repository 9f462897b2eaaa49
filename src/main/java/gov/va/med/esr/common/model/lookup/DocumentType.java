package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;
import java.math.BigDecimal;

/**
 * Lookup: Kinds of generated document, with how many versions are kept.
 */
public class DocumentType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	public static final Code CODE_HANDBOOK_BY_CMS = new Code("HB");
	public static final Code CODE_BENEFITS_PROFILE_BY_CMS = new Code("BP");

	public DocumentType() {
		super();
	}

	// Mapped with field access, as a number column; 0 when not set.
	private BigDecimal versionsKept;

	/**
	 * Null reads as 0, so unset and a stored 0 look the same; intValue drops any fraction, so 3.7
	 * reads as 3.
	 */
	public int getVersionsKept() {
		return versionsKept == null ? 0 : versionsKept.intValue();
	}

	public void setVersionsKept(int versionsKept) {
		// Always stores a non-null value, so after any call the field no longer reads as unset.
		this.versionsKept = BigDecimal.valueOf(versionsKept);
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of DocumentType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
