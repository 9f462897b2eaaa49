package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Enrollment priority groups.
 */
public class EnrollmentPriorityGroup extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes are the strings 7 and 8, not numbers; an Integer 7 never equals the code string.
	 */
	public static final Code GROUP_7 = new Code("7");
	public static final Code GROUP_8 = new Code("8");

	public EnrollmentPriorityGroup() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of EnrollmentPriorityGroup. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
