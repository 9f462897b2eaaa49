/*
 * Carries the verification source, method and date as a plain Serializable value. Unlike the
 * entities in this package it has no key, and source and method are free strings rather than
 * lookups.
 */
package gov.va.med.esr.common.model.ee;

import java.io.Serializable;
import java.util.Date;

/**
 * Who verified data and how, as handed to the messaging service.
 */
public class VerificationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String verificationSource;
	private String verificationMethod;
	/**
	 * The Date is held by reference; the setter stores the caller's object as it is.
	 */
	private Date verificationDate;

	public String getVerificationSource() {
		return this.verificationSource;
	}

	public void setVerificationSource(String verificationSource) {
		this.verificationSource = verificationSource;
	}

	public String getVerificationMethod() {
		return this.verificationMethod;
	}

	public void setVerificationMethod(String verificationMethod) {
		this.verificationMethod = verificationMethod;
	}

	public Date getVerificationDate() {
		return this.verificationDate;
	}

	public void setVerificationDate(Date verificationDate) {
		this.verificationDate = verificationDate;
	}
}
