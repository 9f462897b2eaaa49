/*
 * Serializable pair of a date index and an income year. Both fields are nullable boxed values, and
 * the accessors do no checks.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.util.Date;

/**
 * Signature image index of an income year.
 */
public class SignatureImageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date dateIndex;
	private Integer incomeYear;

	public Date getDateIndex() {
		return dateIndex;
	}

	public void setDateIndex(Date dateIndex) {
		this.dateIndex = dateIndex;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

}
