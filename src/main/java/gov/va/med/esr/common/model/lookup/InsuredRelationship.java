package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Relationship of a policy holder to the insured.
 */
public class InsuredRelationship extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	public static final Code CODE_VETERAN = new Code("V");
	public static final Code CODE_SPOUSE = new Code("S");
	public static final Code CODE_OTHER = new Code("O");

	public InsuredRelationship() {
		super();
	}

	// Mapped with field access so that a row without a value reads as inactive.
	private Boolean active;

	public boolean isActive() {
		// Boolean.TRUE.equals never throws on null, unlike unboxing active directly.
		return Boolean.TRUE.equals(active);
	}

	public void setActive(boolean active) {
		// Stores a non-null Boolean; once set, the field cannot return to null through this
		// setter.
		this.active = Boolean.valueOf(active);
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of InsuredRelationship. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
