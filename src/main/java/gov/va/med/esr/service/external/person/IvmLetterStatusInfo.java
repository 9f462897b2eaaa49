/*
 * Serializable carrier for one mailing status of a letter: a communication id, a status string and
 * the record modified date, with plain accessors and no checks. These objects are grouped into
 * arrays by IvmLetterStatusCollection.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.util.Date;

/**
 * One mailing status of an IVM letter.
 */
public class IvmLetterStatusInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String communicationId;
	private String letterCommunicationStatus;
	/**
	 * The getter returns this Date itself, not a copy.
	 */
	private Date recordModifiedDate;

	public String getCommunicationId() {
		return communicationId;
	}

	public void setCommunicationId(String communicationId) {
		this.communicationId = communicationId;
	}

	public String getLetterCommunicationStatus() {
		return letterCommunicationStatus;
	}

	public void setLetterCommunicationStatus(String letterCommunicationStatus) {
		this.letterCommunicationStatus = letterCommunicationStatus;
	}

	public Date getRecordModifiedDate() {
		return recordModifiedDate;
	}

	public void setRecordModifiedDate(Date recordModifiedDate) {
		this.recordModifiedDate = recordModifiedDate;
	}

}
