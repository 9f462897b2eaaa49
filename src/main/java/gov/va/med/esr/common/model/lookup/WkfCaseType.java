package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Types of a workflow case.
 */
public class WkfCaseType extends AbstractLookup {

	/**
	 * Keep fixed so previously serialized instances stay readable.
	 */
	private static final long serialVersionUID = 1L;

	public WkfCaseType() {
		super();
	}
}
