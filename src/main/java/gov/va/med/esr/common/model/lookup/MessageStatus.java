package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: States of a message.
 */
public class MessageStatus extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Two-letter codes AA, CO and ER; COMPLETE is CO, not C, and ERROR is ER.
	 */
	public static final Code AWAITING_ACKNOWLEDGEMENT = new Code("AA");
	public static final Code COMPLETE = new Code("CO");
	public static final Code ERROR = new Code("ER");

	public MessageStatus() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of MessageStatus. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		/**
		 * Private, so statuses come only from these constants.
		 */
		private Code(String code) {
			super(code);
		}
	}
}
