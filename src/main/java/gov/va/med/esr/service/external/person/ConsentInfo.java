/*
 * Holds where and how a signature consent was imaged, its authorization code and index number, and
 * when it was last updated and reported; FinancialsSummaryFactory.applyConsentInfo returns one per
 * person and income year.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.util.Date;

/**
 * Signature consent data of an income test year.
 */
public class ConsentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The three identifiers are free strings with no format check here, so validation falls to
	 * whoever builds or reads the bean.
	 */
	private String consentImagingSite;
	private String consentAuthCode;
	private String consentImageIndexNumber;
	/**
	 * The setters keep the caller's Date objects themselves, so changing a passed Date later
	 * changes this bean too.
	 */
	private Date consentLastUpdateDate;
	private Date consentReportDate;

	public String getConsentImagingSite() {
		return consentImagingSite;
	}

	public void setConsentImagingSite(String consentImagingSite) {
		this.consentImagingSite = consentImagingSite;
	}

	public String getConsentAuthCode() {
		return consentAuthCode;
	}

	public void setConsentAuthCode(String consentAuthCode) {
		this.consentAuthCode = consentAuthCode;
	}

	public String getConsentImageIndexNumber() {
		return consentImageIndexNumber;
	}

	public void setConsentImageIndexNumber(String consentImageIndexNumber) {
		this.consentImageIndexNumber = consentImageIndexNumber;
	}

	public Date getConsentLastUpdateDate() {
		return consentLastUpdateDate;
	}

	public void setConsentLastUpdateDate(Date consentLastUpdateDate) {
		this.consentLastUpdateDate = consentLastUpdateDate;
	}

	public Date getConsentReportDate() {
		return consentReportDate;
	}

	public void setConsentReportDate(Date consentReportDate) {
		this.consentReportDate = consentReportDate;
	}

}
