/*
 * Serializable carrier for visit data at one facility for one income year: the facility code, the
 * outpatient and inpatient day counts, the last visit date and the VAMC report date. Accessors
 * store and return values as given, with no range checks. NonPrimaryFinancialStatementCollection
 * holds these as an array.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.util.Date;

/**
 * Visit data of a facility other than the one that conducted the income test.
 */
public class NonPrimaryFinancialStatementInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String facilityVisitedCode;
	/**
	 * The boxed Integer fields may be null when a value was never sent. Unboxing one, as in int
	 * days = getInpatientDays(), then throws NullPointerException, so callers must test for null
	 * first.
	 */
	private Integer incomeYear;
	/**
	 * Negative counts are not rejected here.
	 */
	private Integer outpatientDays;
	private Integer inpatientDays;
	private Date lastVisitDate;
	private Date vamcReportDate;

	public String getFacilityVisitedCode() {
		return facilityVisitedCode;
	}

	public void setFacilityVisitedCode(String facilityVisitedCode) {
		this.facilityVisitedCode = facilityVisitedCode;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public Integer getOutpatientDays() {
		return outpatientDays;
	}

	public void setOutpatientDays(Integer outpatientDays) {
		this.outpatientDays = outpatientDays;
	}

	public Integer getInpatientDays() {
		return inpatientDays;
	}

	public void setInpatientDays(Integer inpatientDays) {
		this.inpatientDays = inpatientDays;
	}

	public Date getLastVisitDate() {
		return lastVisitDate;
	}

	public void setLastVisitDate(Date lastVisitDate) {
		this.lastVisitDate = lastVisitDate;
	}

	public Date getVamcReportDate() {
		return vamcReportDate;
	}

	public void setVamcReportDate(Date vamcReportDate) {
		this.vamcReportDate = vamcReportDate;
	}

}
