package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Enrollment categories of an enrollment status.
 */
public class EnrollmentCategory extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	public EnrollmentCategory() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of EnrollmentCategory. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		/**
		 * Private with no constants declared; categories reach EnrollmentStatus through its
		 * enrollmentCategory field, not through named codes.
		 */
		private Code(String code) {
			super(code);
		}
	}
}
