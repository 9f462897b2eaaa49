/*
 * Holds the date and amount of a beneficiary travel certification and whether the veteran is
 * eligible; FinancialsInfo carries these in its beneficiaryTravels collection.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Beneficiary travel certification of a veteran.
 */
public class BeneficiaryTravelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date dateCertified;
	private BigDecimal amountCertified;
	/**
	 * A Boolean wrapper, so it has three states: true, false, and null when never set.
	 */
	private Boolean eligible;

	public Date getDateCertified() {
		return dateCertified;
	}

	public void setDateCertified(Date dateCertified) {
		this.dateCertified = dateCertified;
	}

	public BigDecimal getAmountCertified() {
		return amountCertified;
	}

	public void setAmountCertified(BigDecimal amountCertified) {
		this.amountCertified = amountCertified;
	}

	public Boolean getEligible() {
		return eligible;
	}

	public void setEligible(Boolean eligible) {
		this.eligible = eligible;
	}

}
