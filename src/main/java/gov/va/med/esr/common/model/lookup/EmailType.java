package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of e-mail address.
 */
public class EmailType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * One-letter codes, P for private and B for business; a new kind needs a letter distinct from
	 * both.
	 */
	public static final Code CODE_PRIVATE = new Code("P");
	public static final Code CODE_BUSINESS = new Code("B");

	public EmailType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of EmailType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
