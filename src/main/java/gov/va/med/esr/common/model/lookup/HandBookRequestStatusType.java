package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: States of a handbook batch request.
 */
public class HandBookRequestStatusType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * N here is a different Code type from Indicator.NO.
	 */
	public static final Code NEW = new Code("N");
	/**
	 * Cancelled is X, not C; C belongs to COMPLETED, so reading C as cancelled would be wrong.
	 */
	public static final Code CANCELLED = new Code("X");
	public static final Code COMPLETED = new Code("C");

	public HandBookRequestStatusType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of HandBookRequestStatusType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
