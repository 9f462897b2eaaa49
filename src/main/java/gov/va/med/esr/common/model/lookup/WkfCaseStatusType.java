package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: States of a workflow case.
 */
public class WkfCaseStatusType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * The only case-status constant. Other status codes have no canonical Code object unless
	 * declared here.
	 */
	public static final Code CLOSED = new Code("CL");

	public WkfCaseStatusType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of WkfCaseStatusType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
