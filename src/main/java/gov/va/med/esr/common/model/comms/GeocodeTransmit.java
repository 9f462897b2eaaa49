package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A geocode record transmitted for a person (Veterans Choice).
 */
public class GeocodeTransmit extends AbstractKeyedEntity {

	private static final long serialVersionUID = 5239735560593113467L;

	/**
	 * Declares no fields of its own, only those it inherits.
	 */
	public GeocodeTransmit() {
		super();
	}
}
