package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of combat pay.
 */
public class CombatPayType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * Two-letter codes, HF and CZ; a new kind of combat pay needs a code distinct from both.
	 */
	public static final Code CODE_HOSTILE_FIRE_IMMINENT_DANGER = new Code("HF");
	public static final Code CODE_COMBAT_ZONE_TAX_EXCLUSION = new Code("CZ");

	public CombatPayType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of CombatPayType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		/**
		 * Private, so codes come only from the constants declared above.
		 */
		private Code(String code) {
			super(code);
		}
	}
}
