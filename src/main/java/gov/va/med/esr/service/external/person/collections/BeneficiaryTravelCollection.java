/*
 * Serializable wrapper around an array of BeneficiaryTravelInfo. Both the no-argument constructor
 * and the setter store the array reference as given, without copying it. The array may be null or
 * empty.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.BeneficiaryTravelInfo;

import java.io.Serializable;

/**
 * Array of beneficiary travel certifications as handed to or received from external callers.
 */
public class BeneficiaryTravelCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private BeneficiaryTravelInfo[] beneficiaryTravel;

	/**
	 * Leaves the array null until setBeneficiaryTravel is called.
	 */
	public BeneficiaryTravelCollection() {
	}

	public BeneficiaryTravelCollection(BeneficiaryTravelInfo[] beneficiaryTravel) {
		this.beneficiaryTravel = beneficiaryTravel;
	}

	public BeneficiaryTravelInfo[] getBeneficiaryTravel() {
		return beneficiaryTravel;
	}

	public void setBeneficiaryTravel(BeneficiaryTravelInfo[] beneficiaryTravel) {
		this.beneficiaryTravel = beneficiaryTravel;
	}
}
