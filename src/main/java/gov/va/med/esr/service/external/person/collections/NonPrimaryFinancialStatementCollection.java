/*
 * Serializable wrapper around an array of NonPrimaryFinancialStatementInfo, with one element per
 * facility visited. The constructor and the setter keep the caller's array by reference, and the
 * getter returns that same array. The array may be null or empty, so callers test it before
 * iterating.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.NonPrimaryFinancialStatementInfo;

import java.io.Serializable;

/**
 * Array of non-primary facility financial data as handed to or received from external callers.
 */
public class NonPrimaryFinancialStatementCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private NonPrimaryFinancialStatementInfo[] nonPrimaryFinancialStatement;

	public NonPrimaryFinancialStatementCollection() {
	}

	public NonPrimaryFinancialStatementCollection(NonPrimaryFinancialStatementInfo[] nonPrimaryFinancialStatement) {
		this.nonPrimaryFinancialStatement = nonPrimaryFinancialStatement;
	}

	public NonPrimaryFinancialStatementInfo[] getNonPrimaryFinancialStatement() {
		return nonPrimaryFinancialStatement;
	}

	public void setNonPrimaryFinancialStatement(NonPrimaryFinancialStatementInfo[] nonPrimaryFinancialStatement) {
		this.nonPrimaryFinancialStatement = nonPrimaryFinancialStatement;
	}
}
