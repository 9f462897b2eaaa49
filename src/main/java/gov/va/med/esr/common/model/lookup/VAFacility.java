package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: VA facilities, with their station numbers.
 */
public class VAFacility extends AbstractLookup {

	private static final long serialVersionUID = 1L;

	public static final Code CODE_HEC = new Code("742");

	public VAFacility() {
		super();
	}

	private String stationNumber;

	public String getStationNumber() {
		return stationNumber;
	}

	public void setStationNumber(String stationNumber) {
		this.stationNumber = stationNumber;
	}

	/** Station number and name, e.g. "742 - Health Eligibility Center". */
	public String getSiteNumberAndName() {
		// The station number wins and the lookup code is the fallback. For example, no station,
		// code "742" and no name gives "742".
		String number = stationNumber != null ? stationNumber : getCode();
		if (number == null) {
			// With neither number, the result is the name alone, which may be null.
			return getName();
		}
		return getName() == null ? number : number + " - " + getName();
	}

	/** The canonical code object of this lookup's code, or null when no constant has it. */
	public Code getCodeObject() {
		return (Code) codeObjectOf(Code.class);
	}

	/** Canonical codes of VAFacility. */
	public static class Code extends AbstractCode {

		private static final long serialVersionUID = 1L;

		private Code(String code) {
			super(code);
		}
	}
}
