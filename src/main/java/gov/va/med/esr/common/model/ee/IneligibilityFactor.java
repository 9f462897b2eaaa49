/*
 * Holds why and from when a person is ineligible, plus the VARO decision, all as plain mutable
 * fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * Why a person is ineligible.
 */
public class IneligibilityFactor extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Date ineligibleDate;
	/**
	 * Reason and varoDecision are free text; nothing here checks them or links them to lookups.
	 */
	private String reason;
	private String varoDecision;

	public Date getIneligibleDate() {
		return this.ineligibleDate;
	}

	public void setIneligibleDate(Date ineligibleDate) {
		this.ineligibleDate = ineligibleDate;
	}

	public String getReason() {
		return this.reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getVaroDecision() {
		return this.varoDecision;
	}

	public void setVaroDecision(String varoDecision) {
		this.varoDecision = varoDecision;
	}
}
