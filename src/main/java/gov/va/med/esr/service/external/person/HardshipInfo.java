/*
 * Holds whether a hardship was granted on an income test, when it was reviewed and took effect,
 * the site that granted it and the reason; IncomeTestInfo carries it in hardshipInfo.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.util.Date;

/**
 * Hardship granted on an income test.
 */
public class HardshipInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Boolean wrapper, so null means not recorded, distinct from false.
	 */
	private Boolean hardshipGranted;
	private Date reviewDate;
	private Date effectiveDate;
	/**
	 * Site and reason are free strings, stored exactly as given.
	 */
	private String siteGrantingHardship;
	private String reason;

	public Boolean getHardshipGranted() {
		return hardshipGranted;
	}

	public void setHardshipGranted(Boolean hardshipGranted) {
		this.hardshipGranted = hardshipGranted;
	}

	public Date getReviewDate() {
		return reviewDate;
	}

	public void setReviewDate(Date reviewDate) {
		this.reviewDate = reviewDate;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getSiteGrantingHardship() {
		return siteGrantingHardship;
	}

	public void setSiteGrantingHardship(String siteGrantingHardship) {
		this.siteGrantingHardship = siteGrantingHardship;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}
