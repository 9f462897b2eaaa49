/*
 * Holds the result of geocoding an address: a VISN string and a historic geocode station object.
 * Both are plain stored values, and either may be null.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.comms.HistoricGeocodeStation;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Geocoding result for a person's address: VISN and station.
 */
public class Geocode extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a free-form string, with no format check on set.
	 */
	private String newVisn;
	private HistoricGeocodeStation geocodeStation;

	public String getNewVisn() {
		return this.newVisn;
	}

	public void setNewVisn(String newVisn) {
		this.newVisn = newVisn;
	}

	public HistoricGeocodeStation getGeocodeStation() {
		return this.geocodeStation;
	}

	public void setGeocodeStation(HistoricGeocodeStation geocodeStation) {
		this.geocodeStation = geocodeStation;
	}
}
