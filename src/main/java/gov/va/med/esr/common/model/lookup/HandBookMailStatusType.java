package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Mailing states of a handbook.
 */
public class HandBookMailStatusType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * SEND_TO_CMS and SENT_TO_CMS differ by one letter in name but hold different codes, SC and
	 * ST; check the code when choosing.
	 */
	public static final Code SEND_TO_CMS = new Code("SC");
	public static final Code SENT_TO_CMS = new Code("ST");
	public static final Code MAILED_BY_CMS = new Code("MC");
	public static final Code ONLINE = new Code("OL");
	public static final Code REJECT_AT_HEC = new Code("RH");
	public static final Code ERROR_BY_CMS = new Code("EC");
	/**
	 * Two rejection states exist: REJECT_AT_HEC (RH) and REJECTED_ADDRESS_BY_CMS (RC).
	 */
	public static final Code REJECTED_ADDRESS_BY_CMS = new Code("RC");

	public HandBookMailStatusType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of HandBookMailStatusType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
