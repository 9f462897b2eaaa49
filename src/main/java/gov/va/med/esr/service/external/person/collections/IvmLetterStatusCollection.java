/*
 * Serializable wrapper around an array of IvmLetterStatusInfo, used by IvmLetterCandidateInfo. The
 * array is stored and returned by reference, without copying.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.IvmLetterStatusInfo;

import java.io.Serializable;

/**
 * Array of IVM letter statuses as handed to or received from external callers.
 */
public class IvmLetterStatusCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private IvmLetterStatusInfo[] ivmLetterStatus;

	/**
	 * Leaves the array null until it is set.
	 */
	public IvmLetterStatusCollection() {
	}

	public IvmLetterStatusCollection(IvmLetterStatusInfo[] ivmLetterStatus) {
		this.ivmLetterStatus = ivmLetterStatus;
	}

	public IvmLetterStatusInfo[] getIvmLetterStatus() {
		return ivmLetterStatus;
	}

	public void setIvmLetterStatus(IvmLetterStatusInfo[] ivmLetterStatus) {
		this.ivmLetterStatus = ivmLetterStatus;
	}
}
