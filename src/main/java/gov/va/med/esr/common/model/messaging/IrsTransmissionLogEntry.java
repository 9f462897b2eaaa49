/*
 * Entity for one batch transmission of 1095-B forms to the IRS: its receipt and acknowledgement
 * ids, status, dates, correction and batch-type indicators, tax year, and two child sets for the
 * per-person detail rows and the request/response data. It holds state only. The getters hand out
 * the live sets so callers add to them directly, and the setters replace them outright. The child
 * rows point back through their own batchTransmissionEntry, which nothing here sets.
 */
package gov.va.med.esr.common.model.messaging;

import gov.va.med.esr.common.model.lookup.TransmissionStatus;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * One transmission (batch) of 1095-B forms to the IRS, with its receipt, status and per-person details.
 */
public class IrsTransmissionLogEntry extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2070261259410754135L;

	private String receiptId;

	/**
	 * To test the status, compare getTransmissionStatus().getCodeObject() with TransmissionStatus
	 * constants such as ACCEPTED or REJECTED. That call returns null for a code that no constant
	 * has.
	 */
	private TransmissionStatus transmissionStatus;

	private String errorDescription;

	/**
	 * ackDate and ackId are set independently of transmissionStatus; nothing here ties them
	 * together.
	 */
	private Date ackDate;

	private String ackId;

	private Date transmissionDate;

	/** O original, C correction, R replacement. */
	private String correctionInd;

	private String batchTypeInd;

	/**
	 * Held as text, not a number, so any ordering or comparison done on it is by string.
	 */
	private String taxYear;

	/** IrsTransmissionLogDetailEntry rows. */
	private Set irsTransmissionLogDetails = new HashSet();

	/** IrsTransmissionLogData rows (one: the request and response). */
	private Set irsTransmissionLogData = new HashSet();

	public IrsTransmissionLogEntry() {
		super();
	}

	public String getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}

	public TransmissionStatus getTransmissionStatus() {
		return transmissionStatus;
	}

	public void setTransmissionStatus(TransmissionStatus transmissionStatus) {
		this.transmissionStatus = transmissionStatus;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public Date getAckDate() {
		return ackDate;
	}

	public void setAckDate(Date ackDate) {
		this.ackDate = ackDate;
	}

	public String getAckId() {
		return ackId;
	}

	public void setAckId(String ackId) {
		this.ackId = ackId;
	}

	public Date getTransmissionDate() {
		return transmissionDate;
	}

	public void setTransmissionDate(Date transmissionDate) {
		this.transmissionDate = transmissionDate;
	}

	public String getCorrectionInd() {
		return correctionInd;
	}

	public void setCorrectionInd(String correctionInd) {
		this.correctionInd = correctionInd;
	}

	public String getBatchTypeInd() {
		return batchTypeInd;
	}

	public void setBatchTypeInd(String batchTypeInd) {
		this.batchTypeInd = batchTypeInd;
	}

	public String getTaxYear() {
		return taxYear;
	}

	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}

	/**
	 * Returns the live set, not a copy. Adding a detail here does not set that detail's
	 * batchTransmissionEntry.
	 */
	public Set getIrsTransmissionLogDetails() {
		return irsTransmissionLogDetails;
	}

	/**
	 * Replaces the set outright. Passing null discards the empty set created at construction, and
	 * later getter calls then return null.
	 */
	public void setIrsTransmissionLogDetails(Set irsTransmissionLogDetails) {
		this.irsTransmissionLogDetails = irsTransmissionLogDetails;
	}

	public Set getIrsTransmissionLogData() {
		return irsTransmissionLogData;
	}

	public void setIrsTransmissionLogData(Set irsTransmissionLogData) {
		this.irsTransmissionLogData = irsTransmissionLogData;
	}
}
