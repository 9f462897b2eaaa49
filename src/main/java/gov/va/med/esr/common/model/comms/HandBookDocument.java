/*
 * A keyed holder for the text of one handbook document, linked to the mail status that refers to
 * it.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * The extract text of one handbook mailing.
 */
public class HandBookDocument extends AbstractKeyedEntity {

	private static final long serialVersionUID = 8451750476739134606L;

	/**
	 * The mail status this document belongs to; HandBookMailStatus holds the reference in the
	 * other direction through its document field.
	 */
	private HandBookMailStatus mailStatus;

	private String documentText;

	public HandBookDocument() {
		super();
	}

	public HandBookMailStatus getMailStatus() {
		return mailStatus;
	}

	public void setMailStatus(HandBookMailStatus mailStatus) {
		this.mailStatus = mailStatus;
	}

	public String getDocumentText() {
		return documentText;
	}

	public void setDocumentText(String documentText) {
		this.documentText = documentText;
	}
}
