/*
 * Bundles the financial section of an EE summary: the income test, the primary financial
 * statement, further non-primary statements, and beneficiary travel certifications. EESummary
 * holds one of these, and FinancialsSummaryFactory.applyFinancialsInfo receives the summary it is
 * set on.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.person.collections.BeneficiaryTravelCollection;
import gov.va.med.esr.service.external.person.collections.NonPrimaryFinancialStatementCollection;

import java.io.Serializable;

/**
 * Financial section of an EE summary.
 */
public class FinancialsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private IncomeTestInfo incomeTest;
	/**
	 * The primary statement is held alone in this field; others for the person go in
	 * nonPrimaryFinancialsInfo as a collection.
	 */
	private FinancialStatementInfo financialStatement;
	private NonPrimaryFinancialStatementCollection nonPrimaryFinancialsInfo;
	/**
	 * Null until set, like every field here, so readers check each section before using it.
	 */
	private BeneficiaryTravelCollection beneficiaryTravels;

	public IncomeTestInfo getIncomeTest() {
		return incomeTest;
	}

	public void setIncomeTest(IncomeTestInfo incomeTest) {
		this.incomeTest = incomeTest;
	}

	public FinancialStatementInfo getFinancialStatement() {
		return financialStatement;
	}

	public void setFinancialStatement(FinancialStatementInfo financialStatement) {
		this.financialStatement = financialStatement;
	}

	public NonPrimaryFinancialStatementCollection getNonPrimaryFinancialsInfo() {
		return nonPrimaryFinancialsInfo;
	}

	public void setNonPrimaryFinancialsInfo(NonPrimaryFinancialStatementCollection nonPrimaryFinancialsInfo) {
		this.nonPrimaryFinancialsInfo = nonPrimaryFinancialsInfo;
	}

	public BeneficiaryTravelCollection getBeneficiaryTravels() {
		return beneficiaryTravels;
	}

	public void setBeneficiaryTravels(BeneficiaryTravelCollection beneficiaryTravels) {
		this.beneficiaryTravels = beneficiaryTravels;
	}

}
