/*
 * Records one acknowledgement received for a CCN service log entry: the contractor that sent it,
 * the acknowledgement status and date, a document reference, a comment and an sLE value.
 * AbstractCCNServiceLogEntry builds one of these from each CCNReceivedServiceData in its data.
 */
package gov.va.med.esr.common.model.ccn;

import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.EntityKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Family of classes dealing with Community Care Network (CCN) Received Service Log of
 * Eligibility actions.
 */
@SuppressWarnings("PMD.SuspiciousEqualsMethodName")
public class CCNReceivedServiceLogEntry extends AbstractKeyedEntity {

	private static final long serialVersionUID = 9173528469730539752L;
	
	private BigDecimal sLE;
	
	private CCNContractor contractor;
	
	private CCNTransmissionStatusType ackStatusType;
    
	private Date ackDate;
	
	private String documentReference;
	
	private String comment;
	
	public CCNReceivedServiceLogEntry(CCNReceivedServiceData data){
		super();
		// A null data argument yields an entry with every field unset instead of failing.
		if(data!=null){
			setIdentifier(data.getIdentifier());
			setsLE(data.getsLE());
			setAckDate(data.getAckDate());
			setDocumentReference(data.getDocumentReference());
			setComment(data.getComment());
			setContractor(data.getContractor());
			// Assigned directly rather than through setAckStatusType; that setter only stores the
			// value, so the result is the same.
			this.ackStatusType = data.getAckStatusType();
		}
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

	public void setAckStatusType(CCNTransmissionStatusType ackStatusCode) {
		this.ackStatusType = ackStatusCode;
	}

	public Date getAckDate() {
		return ackDate;
	}

	public void setAckDate(Date ackDate) {
		this.ackDate = ackDate;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Constructs an instance of CCNReceivedServiceLogEntry.
	 */
	public CCNReceivedServiceLogEntry(){
		super();
	}

	/**
	 * @param identifier
	 */
	public CCNReceivedServiceLogEntry(EntityKey identifier) {
		// Unlike the key constructors in AbstractCCNServiceLogEntry, the key goes only to the
		// superclass, and setIdentifier is not called.
		super(identifier);
	}
	
	/**
	 * @param identifier
	 * @param createdOn
	 * @param modifiedOn
	 * @param version
	 */
	public CCNReceivedServiceLogEntry(EntityKey identifier, Date createdOn,
			Date modifiedOn, Integer version) {
		// createdOn, modifiedOn and version go to the superclass with the key, again without a
		// setIdentifier call.
		super(identifier, createdOn, modifiedOn, version);
	}

	public BigDecimal getsLE() {
		return sLE;
	}

	public void setsLE(BigDecimal sLE) {
		this.sLE = sLE;
	}
	
	public String getDocumentReference(){
		return this.documentReference;
	}
	
	public void setDocumentReference(String documentReference){
		this.documentReference = documentReference;
	}


}
