package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Sources of an eligibility verification.
 */
public class EligibilityVerificationSource extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Three-letter code CEV, the only source named here; other sources have no constant of their
	 * own.
	 */
	public static final Code CODE_CEV = new Code("CEV");

	public EligibilityVerificationSource() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of EligibilityVerificationSource. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
