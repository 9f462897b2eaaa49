/*
 * Holds an IVM case number, letter code and conversion date;
 * IVMSummaryFactory.processIVMIncomeTest receives one as incomingLetterObj alongside the income
 * test.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.util.Date;

/**
 * IVM letter data sent with an IVM income test.
 */
public class IVMLetterInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ivmCaseNumber;
	/**
	 * Case number and letter code are plain strings with no format check in this class.
	 */
	private String ivmLetterCode;
	private Date ivmConversionDate;

	public String getIvmCaseNumber() {
		return ivmCaseNumber;
	}

	public void setIvmCaseNumber(String ivmCaseNumber) {
		this.ivmCaseNumber = ivmCaseNumber;
	}

	public String getIvmLetterCode() {
		return ivmLetterCode;
	}

	public void setIvmLetterCode(String ivmLetterCode) {
		this.ivmLetterCode = ivmLetterCode;
	}

	public Date getIvmConversionDate() {
		return ivmConversionDate;
	}

	public void setIvmConversionDate(Date ivmConversionDate) {
		this.ivmConversionDate = ivmConversionDate;
	}

}
