/*
 * A SpecialFactor for radiation exposure that adds the exposure method. Its indicator is the
 * inherited one, exposed under a second name.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.RadiationExposureMethod;

/**
 * Radiation exposure of a person, with the exposure method.
 */
public class RadiationExposure extends SpecialFactor {

	private static final long serialVersionUID = 1L;

	private RadiationExposureMethod exposureMethod;

	public RadiationExposureMethod getExposureMethod() {
		return this.exposureMethod;
	}

	public void setExposureMethod(RadiationExposureMethod exposureMethod) {
		this.exposureMethod = exposureMethod;
	}

	/**
	 * Alias for getSpecialFactorIndicator with no field of its own, so setSpecialFactorIndicator
	 * changes what this returns.
	 */
	public Indicator getRadiationExposureIndicator() {
		return getSpecialFactorIndicator();
	}
}
