/*
 * Wraps a single string naming an emergency response, in a keyed entity that can be collected per
 * person.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * An emergency response (disaster) the person was part of.
 */
public class EmergencyResponseIndicator extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String emergencyResponse;

	public String getEmergencyResponse() {
		return this.emergencyResponse;
	}

	public void setEmergencyResponse(String emergencyResponse) {
		this.emergencyResponse = emergencyResponse;
	}
}
