/*
 * Holds the mailing status of one HandBookMailQueue entry: the status type and its id, the dates
 * the CMS file was generated and the mailing was sent to UPS, error text, a reject reason and the
 * handbook document. The queue entry sets its own back-reference through setHandBookMailQueue.
 * setStatusType keeps statusTypeId in step with the type, while setStatusTypeId changes only the
 * id.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.ComAACRejectReasonType;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The mailing status of a handbook mail-queue entry.
 */
public class HandBookMailStatus extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2531657243991814416L;

	/**
	 * Back-reference set by HandBookMailQueue.setHandBookMailStatus.
	 */
	private HandBookMailQueue handBookMailQueue;

	private HandBookMailStatusType statusType;

	/** Identifier of the status type (same column as statusType). */
	private BigDecimal statusTypeId;

	private Date cmsFileGeneratedDate;

	private Date sentToUPSDate;

	private String errorText;

	private ComAACRejectReasonType rejectReasonType;

	private HandBookDocument document;

	public HandBookMailStatus() {
		super();
	}

	public HandBookMailQueue getHandBookMailQueue() {
		return handBookMailQueue;
	}

	public void setHandBookMailQueue(HandBookMailQueue handBookMailQueue) {
		this.handBookMailQueue = handBookMailQueue;
	}

	public HandBookMailStatusType getStatusType() {
		return statusType;
	}

	/** Sets the status type and, with it, the status type identifier. */
	public void setStatusType(HandBookMailStatusType statusType) {
		this.statusType = statusType;
		// A null type also clears the id, so the two fields agree after this call.
		this.statusTypeId = statusType == null ? null : statusType.getIdentifier();
	}

	public BigDecimal getStatusTypeId() {
		return statusTypeId;
	}

	/**
	 * Changes only the id, leaving statusType as it was; calling setStatusType afterwards
	 * overwrites this id with the type's own identifier.
	 */
	public void setStatusTypeId(BigDecimal statusTypeId) {
		this.statusTypeId = statusTypeId;
	}

	public Date getCmsFileGeneratedDate() {
		return cmsFileGeneratedDate;
	}

	public void setCmsFileGeneratedDate(Date cmsFileGeneratedDate) {
		this.cmsFileGeneratedDate = cmsFileGeneratedDate;
	}

	public Date getSentToUPSDate() {
		return sentToUPSDate;
	}

	public void setSentToUPSDate(Date sentToUPSDate) {
		this.sentToUPSDate = sentToUPSDate;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public ComAACRejectReasonType getRejectReasonType() {
		return rejectReasonType;
	}

	public void setRejectReasonType(ComAACRejectReasonType rejectReasonType) {
		this.rejectReasonType = rejectReasonType;
	}

	public HandBookDocument getDocument() {
		return document;
	}

	public void setDocument(HandBookDocument document) {
		this.document = document;
	}
}
