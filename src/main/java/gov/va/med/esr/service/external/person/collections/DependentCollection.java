/*
 * Serializable wrapper around an array of DependentInfo. SendIVMInfo uses it. The array is kept by
 * reference, without a copy, and may be null.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.DependentInfo;

import java.io.Serializable;

/**
 * Array of dependents as handed to or received from external callers.
 */
public class DependentCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private DependentInfo[] dependent;

	/**
	 * Leaves the array null.
	 */
	public DependentCollection() {
	}

	public DependentCollection(DependentInfo[] dependent) {
		this.dependent = dependent;
	}

	public DependentInfo[] getDependent() {
		return dependent;
	}

	public void setDependent(DependentInfo[] dependent) {
		this.dependent = dependent;
	}
}
