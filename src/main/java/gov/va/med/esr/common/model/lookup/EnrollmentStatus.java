package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Enrollment states, each with an enrollment category.
 */
public class EnrollmentStatus extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes 2 and 6 are strings, so compare them with getCode() values, not with integers.
	 */
	public static final Code CODE_VERIFIED = new Code("2");
	public static final Code CODE_CANCELLED_DECLINED = new Code("6");

	public EnrollmentStatus() {
		super();
	}

	/**
	 * Null until set; getEnrollmentCategory() returns it as is, with no default.
	 */
	private EnrollmentCategory enrollmentCategory;

	public EnrollmentCategory getEnrollmentCategory() {
		return enrollmentCategory;
	}

	public void setEnrollmentCategory(EnrollmentCategory enrollmentCategory) {
		this.enrollmentCategory = enrollmentCategory;
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of EnrollmentStatus. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
