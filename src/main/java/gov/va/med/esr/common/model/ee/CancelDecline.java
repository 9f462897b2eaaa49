/*
 * Holds a cancel/decline of enrollment: whether it applies, from which date, the reason and
 * remarks, all as plain mutable fields with no checks.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * Cancel/decline of enrollment.
 */
public class CancelDecline extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * A Boolean, so it may be null as well as true or false, and callers must handle the unset
	 * case.
	 */
	private Boolean cancelDeclineIndicator;
	private Date effectiveDate;
	/**
	 * Reason and remarks are both free text; no code here checks their content or length.
	 */
	private String reason;
	private String remarks;

	public Boolean getCancelDeclineIndicator() {
		return this.cancelDeclineIndicator;
	}

	public void setCancelDeclineIndicator(Boolean cancelDeclineIndicator) {
		this.cancelDeclineIndicator = cancelDeclineIndicator;
	}

	public Date getEffectiveDate() {
		return this.effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getReason() {
		return this.reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRemarks() {
		return this.remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
