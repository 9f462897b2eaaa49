package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Mailing states of a communication.
 */
public class ComMailingStatusType extends AbstractLookup {

	/**
	 * Fixed so earlier serialized instances still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public ComMailingStatusType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of ComMailingStatusType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		/**
		 * Private and used by no constant here, so this lookup exposes no named codes.
		 */
		private Code(String code) {
			super(code);
		}
	}
}
