/*
 * Serializable wrapper around an array of DependentFinancialsInfo. Both the constructor and the
 * setter store the caller's array reference, so later changes to that array show through here.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.DependentFinancialsInfo;

import java.io.Serializable;

/**
 * Array of dependent financials as handed to or received from external callers.
 */
public class DependentFinancialsCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private DependentFinancialsInfo[] dependentFinancials;

	/**
	 * Leaves the array null.
	 */
	public DependentFinancialsCollection() {
	}

	public DependentFinancialsCollection(DependentFinancialsInfo[] dependentFinancials) {
		this.dependentFinancials = dependentFinancials;
	}

	public DependentFinancialsInfo[] getDependentFinancials() {
		return dependentFinancials;
	}

	public void setDependentFinancials(DependentFinancialsInfo[] dependentFinancials) {
		this.dependentFinancials = dependentFinancials;
	}
}
