package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A snapshot of a person's geocode station, as sent on a CCN service-log entry.
 */
public class HistoricGeocodeStation extends AbstractKeyedEntity {

	private static final long serialVersionUID = 4994763459065560237L;

	/**
	 * Declares no fields of its own, only those it inherits.
	 */
	public HistoricGeocodeStation() {
		super();
	}
}
