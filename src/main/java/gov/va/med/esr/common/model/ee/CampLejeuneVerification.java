/*
 * Models a Camp Lejeune service verification: an indicator, a date and a set of
 * CampLejeuneVerificationMethod children. Children should be added through addVerificationMethod
 * so each one points back to its parent verification.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Camp Lejeune service verification of a person.
 */
public class CampLejeuneVerification extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Boolean campLejeuneIndicator;
	private Date verificationDate;
	/**
	 * Starts as an empty set so addVerificationMethod works on a new object without calling the
	 * setter first.
	 */
	private Set verificationMethods = new HashSet();

	public Boolean getCampLejeuneIndicator() {
		return this.campLejeuneIndicator;
	}

	public void setCampLejeuneIndicator(Boolean campLejeuneIndicator) {
		this.campLejeuneIndicator = campLejeuneIndicator;
	}

	public Date getVerificationDate() {
		return this.verificationDate;
	}

	public void setVerificationDate(Date verificationDate) {
		this.verificationDate = verificationDate;
	}

	public Set getVerificationMethods() {
		return this.verificationMethods;
	}

	/**
	 * Replaces the whole set as given; unlike addVerificationMethod, it does not set each member's
	 * back-reference.
	 */
	public void setVerificationMethods(Set verificationMethods) {
		this.verificationMethods = verificationMethods;
	}

	/**
	 * A null method is ignored. Otherwise the back-reference is set before the add, so the child
	 * is already linked when it enters the set.
	 */
	public void addVerificationMethod(CampLejeuneVerificationMethod method) {
		if (method != null) {
			method.setCampLejeuneVerification(this);
			this.verificationMethods.add(method);
		}
	}
}
