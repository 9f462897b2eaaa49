package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Enrollment priority sub-groups.
 */
public class EnrollmentPrioritySubGroup extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes are lower-case letters; keep that case when adding a subgroup or building a string to
	 * compare, as B is not b.
	 */
	public static final Code SUBGROUP_B = new Code("b");
	public static final Code SUBGROUP_D = new Code("d");
	public static final Code SUBGROUP_E = new Code("e");
	public static final Code SUBGROUP_G = new Code("g");

	public EnrollmentPrioritySubGroup() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of EnrollmentPrioritySubGroup. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
