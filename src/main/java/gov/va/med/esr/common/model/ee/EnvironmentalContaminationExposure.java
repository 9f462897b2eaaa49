/*
 * Models an environmental contamination exposure as a SpecialFactor with no fields of its own; its
 * indicator getter just returns the inherited special-factor indicator.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;

/**
 * Environmental contamination exposure of a person.
 */
public class EnvironmentalContaminationExposure extends SpecialFactor {

	private static final long serialVersionUID = 1L;




	public Indicator getEnvironmentalContaminationExposureIndicator() {
		return getSpecialFactorIndicator();
	}
}
