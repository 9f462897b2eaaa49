/*
 * Holds one letter record as five String fields, each behind its own getter and setter, with no
 * logic between them. Every field starts null, and each setter stores its argument unchanged, so a
 * reader gets back exactly what was last set, including null or empty text.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import java.io.Serializable;

/**
 * Communication (letter) record of the HEC legacy data synchronization file.
 */
public class HECLegacyCommunicationsFileData implements Serializable {

	/**
	 * No equals or hashCode is declared, so two records holding the same values compare unequal.
	 * The fixed serialVersionUID keeps the stream identifier the same when fields are edited.
	 */
	private static final long serialVersionUID = 1L;

	private String letterForm;
	private String fileName;
	private String status;
	private String actionMessage;
	private String remail;

	public String getLetterForm() {
		return letterForm;
	}

	public void setLetterForm(String letterForm) {
		this.letterForm = letterForm;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getActionMessage() {
		return actionMessage;
	}

	public void setActionMessage(String actionMessage) {
		this.actionMessage = actionMessage;
	}

	public String getRemail() {
		return remail;
	}

	public void setRemail(String remail) {
		this.remail = remail;
	}

}
