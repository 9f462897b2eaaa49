package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: States of a tax-form transmission.
 */
public class TransmissionStatus extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes are one or two letters and all distinct. A new status needs a constant here, since
	 * Code's constructor is private.
	 */
	public static final Code PROCESSING = new Code("P");
	public static final Code ACCEPTED = new Code("A");
	public static final Code ACCEPTED_WITH_ERRORS = new Code("AE");
	public static final Code REJECTED = new Code("R");
	public static final Code FAILED = new Code("F");
	public static final Code NOT_FOUND = new Code("NF");
	public static final Code EXPIRED = new Code("E");

	public TransmissionStatus() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		// Narrows the shared lookup result to this class's Code type.
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of TransmissionStatus. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
