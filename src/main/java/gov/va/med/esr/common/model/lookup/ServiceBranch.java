package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Lookup: Branches of military service.
 */
public class ServiceBranch extends AbstractLookup {

	/**
	 * Keep fixed so previously serialized instances stay readable.
	 */
	private static final long serialVersionUID = 1L;
}
