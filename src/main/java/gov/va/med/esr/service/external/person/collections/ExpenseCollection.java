/*
 * Serializable wrapper around an array of ExpenseInfo, used by SpouseFinancialsInfo. The array is
 * stored by reference and may be null.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.ExpenseInfo;

import java.io.Serializable;

/**
 * Array of expenses as handed to or received from external callers.
 */
public class ExpenseCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private ExpenseInfo[] expense;

	public ExpenseCollection() {
	}

	public ExpenseCollection(ExpenseInfo[] expense) {
		this.expense = expense;
	}

	public ExpenseInfo[] getExpense() {
		return expense;
	}

	public void setExpense(ExpenseInfo[] expense) {
		this.expense = expense;
	}
}
