package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.IncomeTestStatusInfo;

import java.io.Serializable;

/**
 * Array of income test statuses as handed to or received from external callers.
 */
public class IncomeTestStatusCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private IncomeTestStatusInfo[] status;

	/**
	 * Leaves status null; a null array and an empty one are different states to readers.
	 */
	public IncomeTestStatusCollection() {
	}

	/**
	 * Holds the caller's array as is; null is accepted.
	 */
	public IncomeTestStatusCollection(IncomeTestStatusInfo[] status) {
		this.status = status;
	}

	public IncomeTestStatusInfo[] getStatus() {
		return status;
	}

	public void setStatus(IncomeTestStatusInfo[] status) {
		this.status = status;
	}
}
