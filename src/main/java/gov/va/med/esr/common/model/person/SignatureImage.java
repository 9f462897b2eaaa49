/*
 * Holds one signature image record for an income year: the year, the dateIndex date, the image id
 * number text, an Indicator for the signature, and the VA facility that submitted the image. Every
 * method is a plain getter or setter, so no field is checked or derived.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * A signed means-test consent image for an income year.
 */
public class SignatureImage extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * An Integer rather than an int, so the year can be left null.
	 */
	private Integer incomeYear;
	private Date dateIndex;
	private String imageIdNumber;
	private Indicator signatureIndicator;
	private VAFacility siteSubmittingImage;

	public Integer getIncomeYear() {
		return this.incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public Date getDateIndex() {
		return this.dateIndex;
	}

	public void setDateIndex(Date dateIndex) {
		this.dateIndex = dateIndex;
	}

	public String getImageIdNumber() {
		return this.imageIdNumber;
	}

	public void setImageIdNumber(String imageIdNumber) {
		this.imageIdNumber = imageIdNumber;
	}

	public Indicator getSignatureIndicator() {
		return this.signatureIndicator;
	}

	public void setSignatureIndicator(Indicator signatureIndicator) {
		this.signatureIndicator = signatureIndicator;
	}

	public VAFacility getSiteSubmittingImage() {
		return this.siteSubmittingImage;
	}

	public void setSiteSubmittingImage(VAFacility siteSubmittingImage) {
		this.siteSubmittingImage = siteSubmittingImage;
	}
}
