/*
 * Models one queued handbook mailing for a person: the batch request and release control it
 * belongs to, the template, the address id, an action comment and its current HandBookMailStatus.
 * setHandBookMailStatus links the status back to this entry, so both sides agree. isSendToCMS
 * reads that status to tell whether the entry is still waiting to go to the mailing contractor.
 * getId exposes the inherited identifier as a BigDecimal.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.HandBookReleaseControl;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

/**
 * A handbook mailing queued for a person, with its current mailing status.
 */
public class HandBookMailQueue extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3918631075764574397L;

	private BigDecimal personId;

	/**
	 * Identifier of the HandBookBatchRequest this entry came from, held as a number rather than a
	 * reference.
	 */
	private BigDecimal batchRequestId;

	private CommsTemplate template;

	/** Identifier of the release control (same column as handBookReleaseControl). */
	private BigDecimal releaseControlId;

	private HandBookReleaseControl handBookReleaseControl;

	private String actionComment;

	private BigDecimal addressId;

	private HandBookMailStatus handBookMailStatus;

	public HandBookMailQueue() {
		super();
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public BigDecimal getBatchRequestId() {
		return batchRequestId;
	}

	public void setBatchRequestId(BigDecimal batchRequestId) {
		this.batchRequestId = batchRequestId;
	}

	public CommsTemplate getTemplate() {
		return template;
	}

	public void setTemplate(CommsTemplate template) {
		this.template = template;
	}

	public BigDecimal getReleaseControlId() {
		return releaseControlId;
	}

	public void setReleaseControlId(BigDecimal releaseControlId) {
		this.releaseControlId = releaseControlId;
	}

	public HandBookReleaseControl getHandBookReleaseControl() {
		return handBookReleaseControl;
	}

	public void setHandBookReleaseControl(HandBookReleaseControl handBookReleaseControl) {
		this.handBookReleaseControl = handBookReleaseControl;
	}

	public String getActionComment() {
		return actionComment;
	}

	public void setActionComment(String actionComment) {
		this.actionComment = actionComment;
	}

	public BigDecimal getAddressId() {
		return addressId;
	}

	public void setAddressId(BigDecimal addressId) {
		this.addressId = addressId;
	}

	public HandBookMailStatus getHandBookMailStatus() {
		return handBookMailStatus;
	}

	public void setHandBookMailStatus(HandBookMailStatus handBookMailStatus) {
		this.handBookMailStatus = handBookMailStatus;
		// Links the status back to this entry; a null status is stored without touching any
		// previous status's back-reference.
		if (handBookMailStatus != null) {
			handBookMailStatus.setHandBookMailQueue(this);
		}
	}

	/** The entry's id (the UID sent to the mailing contractor). */
	public BigDecimal getId() {
		// The cast assumes the inherited identifier is a BigDecimal; any other type throws
		// ClassCastException.
		return (BigDecimal) getIdentifier();
	}

	/** True while the entry waits to be sent to the mailing contractor. */
	public boolean isSendToCMS() {
		// Compares codes rather than instances, so a status type loaded separately still matches.
		// For example, an entry whose status has the SEND_TO_CMS code returns true, while one with
		// no status or no status type returns false instead of throwing.
		return handBookMailStatus != null && handBookMailStatus.getStatusType() != null
				&& HandBookMailStatusType.SEND_TO_CMS.getCode().equals(handBookMailStatus.getStatusType().getCode());
	}
}
