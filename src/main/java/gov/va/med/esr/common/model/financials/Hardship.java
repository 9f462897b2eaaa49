/*
 * Holds the hardship decision on an income test: whether it was granted, its reason, effective and
 * review dates, and the facility that granted it. It is a plain bean on AbstractKeyedEntity with
 * no logic of its own, and IncomeTest refers to one through its hardship field.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * Hardship granted on an income test.
 */
public class Hardship extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Date effectiveDate;
	/**
	 * Boxed, so besides true and false it can be null, as it is on a new object.
	 */
	private Boolean hardshipGranted;
	private String reason;
	private Date reviewDate;
	private VAFacility siteGrantingHardship;

	public Date getEffectiveDate() {
		return this.effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Boolean getHardshipGranted() {
		return this.hardshipGranted;
	}

	public void setHardshipGranted(Boolean hardshipGranted) {
		this.hardshipGranted = hardshipGranted;
	}

	public String getReason() {
		return this.reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Date getReviewDate() {
		return this.reviewDate;
	}

	public void setReviewDate(Date reviewDate) {
		this.reviewDate = reviewDate;
	}

	public VAFacility getSiteGrantingHardship() {
		return this.siteGrantingHardship;
	}

	public void setSiteGrantingHardship(VAFacility siteGrantingHardship) {
		this.siteGrantingHardship = siteGrantingHardship;
	}
}
