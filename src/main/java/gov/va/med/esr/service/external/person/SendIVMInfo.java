/*
 * Serializable carrier for income test data sent by IVM: an action code, a financial indicator
 * string, the income test, the dependents and the spouse. Plain accessors with no checks; any part
 * may be null. Dependents come as a DependentCollection wrapping an array, while the spouse is a
 * single SpouseInfo.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.person.collections.DependentCollection;

import java.io.Serializable;

/**
 * Income test data sent by IVM.
 */
public class SendIVMInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ivmActionCode;
	private String btFinancialInd;
	private IncomeTestInfo incomeTest;
	private DependentCollection dependents;
	private SpouseInfo spouse;

	public String getIvmActionCode() {
		return ivmActionCode;
	}

	public void setIvmActionCode(String ivmActionCode) {
		this.ivmActionCode = ivmActionCode;
	}

	public String getBtFinancialInd() {
		return btFinancialInd;
	}

	public void setBtFinancialInd(String btFinancialInd) {
		this.btFinancialInd = btFinancialInd;
	}

	public IncomeTestInfo getIncomeTest() {
		return incomeTest;
	}

	public void setIncomeTest(IncomeTestInfo incomeTest) {
		this.incomeTest = incomeTest;
	}

	public DependentCollection getDependents() {
		return dependents;
	}

	public void setDependents(DependentCollection dependents) {
		this.dependents = dependents;
	}

	public SpouseInfo getSpouse() {
		return spouse;
	}

	public void setSpouse(SpouseInfo spouse) {
		this.spouse = spouse;
	}

}
