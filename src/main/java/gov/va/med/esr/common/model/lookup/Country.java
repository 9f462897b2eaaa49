package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Countries.
 */
public class Country extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/** ISO alpha-3 code of the USA (a String: callers compare it with getAlpha3Code()). */
	public static final String CODE_USA = "USA";

	public Country() {
		super();
	}

	/**
	 * Separate from the lookup code and null until set.
	 */
	private String alpha3Code;

	public String getAlpha3Code() {
		return alpha3Code;
	}

	public void setAlpha3Code(String alpha3Code) {
		this.alpha3Code = alpha3Code;
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of Country. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
