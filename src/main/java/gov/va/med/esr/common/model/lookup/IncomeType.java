/*
 * Defines the lookup of income kinds in a financial statement and its eleven two-letter canonical
 * codes. A loaded instance turns its own code string into one of these constants through
 * getCodeObject, so callers can compare that result with the named constants.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of income in a financial statement.
 */
public class IncomeType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * The constants are built once, when the class loads. With a private constructor, these eleven
	 * are the only Code instances the class creates.
	 */
	public static final Code INCOME_TYPE_SOCIAL_SECURITY = new Code("SS");
	public static final Code INCOME_TYPE_CIVIL_SERVICE = new Code("CS");
	public static final Code INCOME_TYPE_RAILROAD_RETIREMENT = new Code("RR");
	public static final Code INCOME_TYPE_MILITARY_RETIREMENT = new Code("MR");
	public static final Code INCOME_TYPE_UNEMPLOYMENT_COMPENSATION = new Code("UC");
	public static final Code INCOME_TYPE_OTHER_RETIREMENT = new Code("OR");
	public static final Code INCOME_TYPE_TOTAL_INCOME_FROM_EMPLOYMENT = new Code("EM");
	public static final Code INCOME_TYPE_INTEREST_DIVIDEND_ANNUITY = new Code("ID");
	public static final Code INCOME_TYPE_WORKERS_COMP_BLACK_LUNG = new Code("WC");
	public static final Code INCOME_TYPE_TOTAL_ALL_OTHER_INCOME = new Code("AO");
	public static final Code INCOME_TYPE_FARM_RANCH_PROPERTY_OR_BUSINESS_INCOME = new Code("FR");

	public IncomeType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of IncomeType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		/**
		 * Private, so a new income kind can be added only as a constant in this class.
		 */
		private Code(String code) {
			super(code);
		}
	}
}
