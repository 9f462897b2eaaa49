package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of expense in a financial statement.
 */
public class ExpenseType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Two-letter codes, all distinct; a new expense type needs a pair not already used by AM, FB,
	 * CV or ED.
	 */
	public static final Code EXPENSE_TYPE_ADJUSTED_MEDICAL = new Code("AM");
	public static final Code EXPENSE_TYPE_FUNERAL_AND_BURIAL = new Code("FB");
	public static final Code EXPENSE_TYPE_COLLEGE_AND_VOCATION = new Code("CV");
	public static final Code EXPENSE_TYPE_EDUCATIONAL_EXPENSES_BY_DEPENDENT = new Code("ED");

	public ExpenseType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of ExpenseType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		/**
		 * Private, so expense codes come only from these constants.
		 */
		private Code(String code) {
			super(code);
		}
	}
}
