/*
 * Records one acknowledgement a CCN contractor returned: which service-log entry it covers, which
 * contractor sent it, the acknowledgement status and date, a document reference and a comment. The
 * class only stores these values, through plain accessors with no checks.
 */
package gov.va.med.esr.common.model.ccn;

import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A contractor's acknowledgement of one service-log entry, as recorded from the contractor's data.
 */
public class CCNReceivedServiceData extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3296409145233361027L;

	/** Identifier of the service-log entry acknowledged. */
	private BigDecimal sLE;

	/**
	 * Refers to the whole contractor entity, not just its ccnCode.
	 */
	private CCNContractor contractor;

	private CCNTransmissionStatusType ackStatusType;

	private Date ackDate;

	private String documentReference;

	private String comment;

	public CCNReceivedServiceData() {
		super();
	}

	/**
	 * The accessors keep the field's casing, so the JavaBeans property name is sLE.
	 */
	public BigDecimal getsLE() {
		return sLE;
	}

	public void setsLE(BigDecimal sLE) {
		this.sLE = sLE;
	}

	public CCNContractor getContractor() {
		return contractor;
	}

	public void setContractor(CCNContractor contractor) {
		this.contractor = contractor;
	}

	public CCNTransmissionStatusType getAckStatusType() {
		return ackStatusType;
	}

	public void setAckStatusType(CCNTransmissionStatusType ackStatusType) {
		this.ackStatusType = ackStatusType;
	}

	public Date getAckDate() {
		return ackDate;
	}

	public void setAckDate(Date ackDate) {
		this.ackDate = ackDate;
	}

	public String getDocumentReference() {
		return documentReference;
	}

	public void setDocumentReference(String documentReference) {
		this.documentReference = documentReference;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
