package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Relationships of a dependent to the veteran.
 */
public class Relationship extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * The code is the text "2". Code's private constructor makes this the only Relationship code
	 * constant.
	 */
	public static final Code CODE_SPOUSE = new Code("2");

	public Relationship() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of Relationship. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
