/*
 * A keyed request to mail the handbook to the set of person ids it names, with a request status, a
 * batch release size and three record counts. The counts are plain ints that nothing here computes
 * or checks against the person ids.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * A request to mail the handbook to a batch of veterans (the person ids it names); the record counts
 * are filled for display only.
 */
public class HandBookBatchRequest extends AbstractKeyedEntity {

	private static final long serialVersionUID = 7987490751031721493L;

	private HandBookRequestStatusType handBookRequestStatus;

	/**
	 * Held as a String, so no numeric range is enforced here.
	 */
	private String batchReleaseSize;

	/**
	 * The three counts are primitives that start at 0 and change only through their setters.
	 */
	private int numberOfRecordMailedByCMS;

	private int numberOfRecordSendToCMS;

	private int numberOfRecordOnline;

	/**
	 * Starts empty; being a set, a person id added twice counts once.
	 */
	private Set<BigDecimal> personIds = new HashSet<BigDecimal>();

	public HandBookBatchRequest() {
		super();
	}

	public HandBookRequestStatusType getHandBookRequestStatus() {
		return handBookRequestStatus;
	}

	public void setHandBookRequestStatus(HandBookRequestStatusType handBookRequestStatus) {
		this.handBookRequestStatus = handBookRequestStatus;
	}

	public String getBatchReleaseSize() {
		return batchReleaseSize;
	}

	public void setBatchReleaseSize(String batchReleaseSize) {
		this.batchReleaseSize = batchReleaseSize;
	}

	public int getNumberOfRecordMailedByCMS() {
		return numberOfRecordMailedByCMS;
	}

	public void setNumberOfRecordMailedByCMS(int numberOfRecordMailedByCMS) {
		this.numberOfRecordMailedByCMS = numberOfRecordMailedByCMS;
	}

	public int getNumberOfRecordSendToCMS() {
		return numberOfRecordSendToCMS;
	}

	public void setNumberOfRecordSendToCMS(int numberOfRecordSendToCMS) {
		this.numberOfRecordSendToCMS = numberOfRecordSendToCMS;
	}

	public int getNumberOfRecordOnline() {
		return numberOfRecordOnline;
	}

	public void setNumberOfRecordOnline(int numberOfRecordOnline) {
		this.numberOfRecordOnline = numberOfRecordOnline;
	}

	public Set<BigDecimal> getPersonIds() {
		return personIds;
	}

	public void setPersonIds(Set<BigDecimal> personIds) {
		this.personIds = personIds;
	}
}
