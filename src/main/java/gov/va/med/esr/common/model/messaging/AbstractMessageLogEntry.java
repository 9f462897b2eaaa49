/*
 * Abstract base for the HL7 message-log rows, holding the fields that the live and archived
 * entries share in both their full and lite forms. It is a plain holder with a getter and setter
 * for each field and no logic or validation. The full subclasses add only the message text and the
 * lite ones add nothing, so every field added here appears in all of them.
 */
package gov.va.med.esr.common.model.messaging;

import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * What every HL7 message-log row holds (live or archived, full or lite).
 */
public abstract class AbstractMessageLogEntry extends AbstractKeyedEntity {

	/** Message control id. */
	private String controlIdentifier;

	private String batchControlIdentifier;

	/** HL7 message type code, e.g. ORU-Z07. */
	private String messageType;

	private Date transmissionDate;

	/**
	 * Null when no person is linked, since nothing here requires it.
	 */
	private BigDecimal personId;

	/** The other party: receiving site of an outbound message, sending site of an inbound one. */
	private VAFacility vaFacility;

	/**
	 * Direction flag that decides how vaFacility is read: the sending site when true, the
	 * receiving site when false. It is a primitive, so a row that never had it set reads as false,
	 * which means outbound.
	 */
	private boolean inbound;

	private MessageStatus status;

	/**
	 * The acknowledgement fields are stored apart from status. Nothing here keeps them consistent
	 * with it or sets ackDate when ackType changes.
	 */
	private String ackType;

	private Date ackDate;

	/**
	 * errorText and internalErrorText are separate free-text fields, and neither setter fills the
	 * other.
	 */
	private String errorText;

	private String internalErrorText;

	/**
	 * An Integer rather than an int, so null means no income year rather than zero.
	 */
	private Integer incomeYear;

	public String getControlIdentifier() {
		return controlIdentifier;
	}

	public void setControlIdentifier(String controlIdentifier) {
		this.controlIdentifier = controlIdentifier;
	}

	public String getBatchControlIdentifier() {
		return batchControlIdentifier;
	}

	public void setBatchControlIdentifier(String batchControlIdentifier) {
		this.batchControlIdentifier = batchControlIdentifier;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public Date getTransmissionDate() {
		return transmissionDate;
	}

	public void setTransmissionDate(Date transmissionDate) {
		this.transmissionDate = transmissionDate;
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public VAFacility getVaFacility() {
		return vaFacility;
	}

	public void setVaFacility(VAFacility vaFacility) {
		this.vaFacility = vaFacility;
	}

	public boolean isInbound() {
		return inbound;
	}

	public void setInbound(boolean inbound) {
		this.inbound = inbound;
	}

	public MessageStatus getStatus() {
		return status;
	}

	public void setStatus(MessageStatus status) {
		this.status = status;
	}

	public String getAckType() {
		return ackType;
	}

	public void setAckType(String ackType) {
		this.ackType = ackType;
	}

	public Date getAckDate() {
		return ackDate;
	}

	public void setAckDate(Date ackDate) {
		this.ackDate = ackDate;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public String getInternalErrorText() {
		return internalErrorText;
	}

	public void setInternalErrorText(String internalErrorText) {
		this.internalErrorText = internalErrorText;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}
}
