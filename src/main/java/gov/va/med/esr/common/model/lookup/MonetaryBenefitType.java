package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of monetary benefit.
 */
public class MonetaryBenefitType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * The Code constructor is private, so these constants are the only codes of this type; a new
	 * benefit kind needs a constant here.
	 */
	public static final Code CODE_DISABILITY_COMPENSATION = new Code("DC");
	public static final Code CODE_VA_PENSION = new Code("VP");
	public static final Code CODE_AID_AND_ATTENDANCE = new Code("AA");
	public static final Code CODE_HOUSEBOUND = new Code("HB");

	public MonetaryBenefitType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		// Narrows the shared lookup result to this class's Code type.
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of MonetaryBenefitType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
