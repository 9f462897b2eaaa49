package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Veterans Choice eligibility status of a person (code "X": not enrolled).
 */
public class VceStatusType extends AbstractLookup {

	/**
	 * Keep fixed so previously serialized instances stay readable.
	 */
	private static final long serialVersionUID = 1L;

	public VceStatusType() {
		super();
	}
}
