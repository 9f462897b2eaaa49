package gov.va.med.esr.common.model.messaging;

import gov.va.med.esr.common.model.ee.IRS1095B;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

/**
 * One person's form within an IRS transmission, with the IRS error for it if any.
 */
public class IrsTransmissionLogDetailEntry extends AbstractKeyedEntity {

	private static final long serialVersionUID = 179635477963399396L;

	private IrsTransmissionLogEntry batchTransmissionEntry;

	/** The person's identifier on the form (ICN, SSN or date of birth). */
	private String ien;

	private BigDecimal personId;

	/** 1-based position in the transmission. */
	private int recordSequence;

	private String errorDescription;

	/**
	 * Transient, so it is null again after Java deserialization.
	 */
	private transient IRS1095B submittedData;

	public IrsTransmissionLogDetailEntry() {
		super();
	}

	public IrsTransmissionLogEntry getBatchTransmissionEntry() {
		return batchTransmissionEntry;
	}

	public void setBatchTransmissionEntry(IrsTransmissionLogEntry batchTransmissionEntry) {
		// Only this side is set. The transmission's detail set is not updated.
		this.batchTransmissionEntry = batchTransmissionEntry;
	}

	public String getIen() {
		return ien;
	}

	public void setIen(String ien) {
		this.ien = ien;
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public int getRecordSequence() {
		return recordSequence;
	}

	public void setRecordSequence(int recordSequence) {
		// Defaults to 0 until set, which is outside the 1-based range.
		this.recordSequence = recordSequence;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	/** Takes the SSN text, or a date of birth (or other identifier) as text. */
	public void setIen(Object ien) {
		// An SSN is stored by its text, not by its toString.
		if (ien instanceof SSN) {
			this.ien = ((SSN) ien).getSsnText();
		} else {
			// Null clears the identifier.
			this.ien = ien == null ? null : ien.toString();
		}
	}

	/** The form as submitted; not stored (rebuilt from the transmission's request data). */
	public IRS1095B getSubmittedData() {
		return submittedData;
	}

	public void setSubmittedData(IRS1095B submittedData) {
		this.submittedData = submittedData;
	}
}
