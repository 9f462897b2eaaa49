/*
 * Records a person's Agent Orange exposure as a SpecialFactor and adds only the exposure location.
 * The yes/no state itself lives in the inherited special-factor indicator.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.AgentOrangeExposureLocation;
import gov.va.med.esr.common.model.lookup.Indicator;

/**
 * Agent Orange exposure of a person, with the exposure location.
 */
public class AgentOrangeExposure extends SpecialFactor {

	private static final long serialVersionUID = 1L;

	private AgentOrangeExposureLocation location;

	public AgentOrangeExposureLocation getLocation() {
		return this.location;
	}

	public void setLocation(AgentOrangeExposureLocation location) {
		this.location = location;
	}

	/**
	 * Alias for the inherited getSpecialFactorIndicator, so both always return the same Indicator.
	 */
	public Indicator getAgentOrangeExposureIndicator() {
		return getSpecialFactorIndicator();
	}
}
