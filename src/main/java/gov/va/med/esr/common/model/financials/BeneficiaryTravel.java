/*
 * Records beneficiary travel for a person in one year: the facility visited, the amount and date
 * certified, and an eligibility flag. Values are stored as given, and no check ties the certified
 * date to the year.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Beneficiary travel certified for a person in one year.
 */
public class BeneficiaryTravel extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer object, null when not set; a plain year number rather than a Date.
	 */
	private Integer year;
	private VAFacility facilityVisited;
	private BigDecimal amountCertified;
	private Date dateCertified;
	/**
	 * Boolean object, so null is a state of its own.
	 */
	private Boolean eligible;

	public Integer getYear() {
		return this.year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public VAFacility getFacilityVisited() {
		return this.facilityVisited;
	}

	public void setFacilityVisited(VAFacility facilityVisited) {
		this.facilityVisited = facilityVisited;
	}

	public BigDecimal getAmountCertified() {
		return this.amountCertified;
	}

	public void setAmountCertified(BigDecimal amountCertified) {
		this.amountCertified = amountCertified;
	}

	public Date getDateCertified() {
		return this.dateCertified;
	}

	public void setDateCertified(Date dateCertified) {
		this.dateCertified = dateCertified;
	}

	public Boolean getEligible() {
		return this.eligible;
	}

	public void setEligible(Boolean eligible) {
		this.eligible = eligible;
	}
}
