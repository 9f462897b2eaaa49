package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of registry.
 */
public class RegistryType extends AbstractLookup {

	/**
	 * Keep fixed so instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Code's constructor is private, so a new registry kind needs a constant here beside these
	 * three.
	 */
	public static final Code CODE_PH_REGISTRY = new Code("PH");
	public static final Code CODE_POW_REGISTRY = new Code("POW");
	public static final Code CODE_SHAD_REGISTRY = new Code("SHAD");

	public RegistryType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of RegistryType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
