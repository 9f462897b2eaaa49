/*
 * Records how a person's eligibility was verified: the resulting status and its date, the method
 * used and the source. Status and source are lookup objects, while the method is free text.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.EligibilityStatus;
import gov.va.med.esr.common.model.lookup.EligibilityVerificationSource;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Verification of a person's eligibility.
 */
public class EligibilityVerification extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private EligibilityStatus eligibilityStatus;
	/**
	 * Stored as an ImpreciseDate, the same type this package uses for service and ruling dates.
	 */
	private ImpreciseDate eligibilityStatusDate;
	/**
	 * Free text, not a lookup, so any string is accepted and none is checked here.
	 */
	private String verificationMethod;
	/**
	 * The source is a lookup, separate from the free-text method above; either may be null.
	 */
	private EligibilityVerificationSource verificationSource;

	public EligibilityStatus getEligibilityStatus() {
		return this.eligibilityStatus;
	}

	public void setEligibilityStatus(EligibilityStatus eligibilityStatus) {
		this.eligibilityStatus = eligibilityStatus;
	}

	public ImpreciseDate getEligibilityStatusDate() {
		return this.eligibilityStatusDate;
	}

	public void setEligibilityStatusDate(ImpreciseDate eligibilityStatusDate) {
		this.eligibilityStatusDate = eligibilityStatusDate;
	}

	public String getVerificationMethod() {
		return this.verificationMethod;
	}

	public void setVerificationMethod(String verificationMethod) {
		this.verificationMethod = verificationMethod;
	}

	public EligibilityVerificationSource getVerificationSource() {
		return this.verificationSource;
	}

	public void setVerificationSource(EligibilityVerificationSource verificationSource) {
		this.verificationSource = verificationSource;
	}
}
