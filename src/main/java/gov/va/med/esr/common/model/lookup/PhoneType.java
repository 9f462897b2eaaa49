package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of phone number.
 */
public class PhoneType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Code's constructor is private, so these three are all the phone-type codes; a new one needs
	 * a constant here.
	 */
	public static final Code CODE_HOME = new Code("H");
	public static final Code CODE_BUSINESS = new Code("B");
	public static final Code CODE_FAX = new Code("F");

	public PhoneType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of PhoneType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
