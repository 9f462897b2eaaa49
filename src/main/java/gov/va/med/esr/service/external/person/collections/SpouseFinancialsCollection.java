/*
 * Serializable wrapper around an array of SpouseFinancialsInfo. The array is stored by reference,
 * without copying, and the getter returns that same array.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.SpouseFinancialsInfo;

import java.io.Serializable;

/**
 * Array of spouse financials as handed to or received from external callers.
 */
public class SpouseFinancialsCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private SpouseFinancialsInfo[] spouseFinancials;

	/**
	 * Leaves the array null.
	 */
	public SpouseFinancialsCollection() {
	}

	public SpouseFinancialsCollection(SpouseFinancialsInfo[] spouseFinancials) {
		this.spouseFinancials = spouseFinancials;
	}

	public SpouseFinancialsInfo[] getSpouseFinancials() {
		return spouseFinancials;
	}

	public void setSpouseFinancials(SpouseFinancialsInfo[] spouseFinancials) {
		this.spouseFinancials = spouseFinancials;
	}
}
