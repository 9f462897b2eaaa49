package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Letter form numbers.
 */
public class ComLetterTemplateType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes are full form numbers with prefix and hyphen, such as 742-400F, not just the 400F
	 * suffix.
	 */
	public static final Code FORM_NUMBER_400F = new Code("742-400F");
	/**
	 * Differs from FORM_NUMBER_400F only in the last letter.
	 */
	public static final Code FORM_NUMBER_400H = new Code("742-400H");

	public ComLetterTemplateType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of ComLetterTemplateType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
