/*
 * Serializable holder of one income year's IVM values: action code, BT financial indicator, case
 * number, letter code and case closure date. Each is read and written through plain getters and
 * setters, with no checks.
 */
package gov.va.med.esr.service;

import java.io.Serializable;
import java.util.Date;

/**
 * What IVM sent about a person's income year: its action, the BT financial indicator and, with a
 * letter, the IVM case.
 */
public class IVMFinancialInfo implements Serializable
{
	/**
	 * Set explicitly, so adding a field does not change the serial version; reading older data
	 * then leaves the new field at its default.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Integer rather than int, so an unset year stays null instead of 0.
	 */
	private Integer incomeYear;
	private String ivmActionCode;
	private String btFinancialInd;
	private String ivmCaseNumber;
	private String ivmLetterCode;
	/**
	 * The getter returns this same Date and the setter stores the caller's instance, and Date is
	 * mutable, so both sides share changes.
	 */
	private Date ivmCaseClosureDate;

	public Integer getIncomeYear()
	{
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear)
	{
		this.incomeYear = incomeYear;
	}

	public String getIvmActionCode()
	{
		return ivmActionCode;
	}

	public void setIvmActionCode(String ivmActionCode)
	{
		this.ivmActionCode = ivmActionCode;
	}

	public String getBtFinancialInd()
	{
		return btFinancialInd;
	}

	public void setBtFinancialInd(String btFinancialInd)
	{
		this.btFinancialInd = btFinancialInd;
	}

	public String getIvmCaseNumber()
	{
		return ivmCaseNumber;
	}

	public void setIvmCaseNumber(String ivmCaseNumber)
	{
		this.ivmCaseNumber = ivmCaseNumber;
	}

	public String getIvmLetterCode()
	{
		return ivmLetterCode;
	}

	public void setIvmLetterCode(String ivmLetterCode)
	{
		this.ivmLetterCode = ivmLetterCode;
	}

	public Date getIvmCaseClosureDate()
	{
		return ivmCaseClosureDate;
	}

	public void setIvmCaseClosureDate(Date ivmCaseClosureDate)
	{
		this.ivmCaseClosureDate = ivmCaseClosureDate;
	}
}
