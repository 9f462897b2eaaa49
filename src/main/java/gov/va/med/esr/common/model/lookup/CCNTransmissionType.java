package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of community care transmission.
 */
public class CCNTransmissionType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/** Code of the initial transmission (a String: callers compare it with getCode()). */
	public static final String INITIAL_TRANSMISSION = "IN";

	public CCNTransmissionType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of CCNTransmissionType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		/**
		 * Private, and no Code constants are declared here, so this lookup names no code objects.
		 */
		private Code(String code) {
			super(code);
		}
	}
}
