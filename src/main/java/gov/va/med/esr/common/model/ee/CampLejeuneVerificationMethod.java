/*
 * One verification method of a Camp Lejeune verification, holding its type as free text and a link
 * to the owning CampLejeuneVerification.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * One method used to verify Camp Lejeune service.
 */
public class CampLejeuneVerificationMethod extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private CampLejeuneVerification campLejeuneVerification;
	private String verificationType;

	public CampLejeuneVerification getCampLejeuneVerification() {
		return this.campLejeuneVerification;
	}

	/**
	 * CampLejeuneVerification.addVerificationMethod calls this to link the child to its parent;
	 * calling it directly does not add the child to the parent's set.
	 */
	public void setCampLejeuneVerification(CampLejeuneVerification campLejeuneVerification) {
		this.campLejeuneVerification = campLejeuneVerification;
	}

	public String getVerificationType() {
		return this.verificationType;
	}

	public void setVerificationType(String verificationType) {
		this.verificationType = verificationType;
	}
}
