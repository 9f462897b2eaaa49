package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: A person's sex as the identity traits carry it.
 */
public class Gender extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * M and F are the only values named here; a Gender row with another code has no constant of
	 * its own.
	 */
	public static final Code CODE_MALE = new Code("M");
	public static final Code CODE_FEMALE = new Code("F");

	public Gender() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of Gender. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
