package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.IncomeInfo;

import java.io.Serializable;

/**
 * Array of incomes as handed to or received from external callers.
 */
public class IncomeCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private IncomeInfo[] income;

	/**
	 * The array is null until set; check before iterating.
	 */
	public IncomeCollection() {
	}

	/**
	 * Holds the array passed in, not a copy.
	 */
	public IncomeCollection(IncomeInfo[] income) {
		this.income = income;
	}

	public IncomeInfo[] getIncome() {
		return income;
	}

	public void setIncome(IncomeInfo[] income) {
		this.income = income;
	}
}
