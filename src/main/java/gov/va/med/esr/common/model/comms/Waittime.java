package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A person's wait-time record (Veterans Choice).
 */
public class Waittime extends AbstractKeyedEntity {

	private static final long serialVersionUID = 7280239277035060155L;

	/**
	 * Declares no fields of its own beyond what it inherits.
	 */
	public Waittime() {
		super();
	}
}
