package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of income test.
 */
public class IncomeTestType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes are the digit strings 1 to 4, not numbers; an Integer never equals them, and the LTC
	 * tests are 3 and 4.
	 */
	public static final Code CODE_MEANS_TEST = new Code("1");
	public static final Code CODE_CO_PAY_EXEMPTION_TEST = new Code("2");
	public static final Code CODE_LTC_CO_PAY_TEST = new Code("3");
	public static final Code CODE_LTC_CO_PAY_EXEMPTION_TEST = new Code("4");

	public IncomeTestType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of IncomeTestType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
