/*
 * Counts two outcomes of one clear-load-error run in int fields that start at zero. Callers raise
 * them one step at a time with the increment methods and read them through the getters, while the
 * setters can load or reset a count directly.
 */
package gov.va.med.esr.common.model.ivmdm;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Counts of one clear-load-error run: rows without an error reason and rows no longer meeting the selection criteria.
 */
public class IVMClearLoadErrorStatistics extends AbstractKeyedEntity {

	private static final long serialVersionUID = 6145181983678424579L;

	private int noErrorReasonsExistsCount;

	private int noLongerMeetingCriteriaCount;

	public IVMClearLoadErrorStatistics() {
		super();
	}

	public int getNoErrorReasonsExistsCount() {
		return noErrorReasonsExistsCount;
	}

	public void setNoErrorReasonsExistsCount(int noErrorReasonsExistsCount) {
		this.noErrorReasonsExistsCount = noErrorReasonsExistsCount;
	}

	public int getNoLongerMeetingCriteriaCount() {
		return noLongerMeetingCriteriaCount;
	}

	public void setNoLongerMeetingCriteriaCount(int noLongerMeetingCriteriaCount) {
		this.noLongerMeetingCriteriaCount = noLongerMeetingCriteriaCount;
	}

	/**
	 * Adds one per call; two calls on a new object give a count of 2.
	 */
	public void incrementNoErrorReasonsExistsCount() {
		noErrorReasonsExistsCount++;
	}

	public void incrementNoLongerMeetingCriteriaCount() {
		noLongerMeetingCriteriaCount++;
	}
}
