package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Kinds of asset in a financial statement.
 */
public class AssetType extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	/**
	 * The four fixed asset codes. Because Code's constructor is private, adding an asset code
	 * means declaring another constant here.
	 */
	public static final Code CODE_CASH = new Code("CS");
	public static final Code CODE_STOCKS_AND_BONDS = new Code("SB");
	public static final Code CODE_REAL_ESTATE = new Code("RE");
	public static final Code CODE_OTHER = new Code("OT");

	public AssetType() {
		super();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of AssetType. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		/**
		 * Private, so code values are limited to the constants declared above.
		 */
		private Code(String code) {
			super(code);
		}
	}
}
