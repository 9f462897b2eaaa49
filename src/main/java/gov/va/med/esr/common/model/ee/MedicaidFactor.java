/*
 * Records whether a person is eligible for Medicaid and when that was last updated.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * Medicaid eligibility of a person.
 */
public class MedicaidFactor extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Boolean eligibleForMedicaid;
	/**
	 * Stored as given; no setter here updates it when eligibleForMedicaid changes.
	 */
	private Date lastUpdateDate;

	public Boolean getEligibleForMedicaid() {
		return this.eligibleForMedicaid;
	}

	public void setEligibleForMedicaid(Boolean eligibleForMedicaid) {
		this.eligibleForMedicaid = eligibleForMedicaid;
	}

	public Date getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
}
