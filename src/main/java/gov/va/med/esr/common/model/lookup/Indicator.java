package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Yes/no indicators.
 */
public class Indicator extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Y and N only; a row coded otherwise matches neither constant.
	 */
	public static final Code YES = new Code("Y");
	public static final Code NO = new Code("N");

	public Indicator() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of Indicator. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
