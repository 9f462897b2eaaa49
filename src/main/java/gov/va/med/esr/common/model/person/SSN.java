/*
 * Holds one social security number of a person: its text, its type, the SSA verification status
 * and date, and a reason text for a pseudo SSN. Two checks are derived from these fields, one for
 * blank text and one for a verified status.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.SSAVerificationStatus;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * A social security number of a person.
 */
public class SSN extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private SSNType type;
	private String ssnText;
	private SSAVerificationStatus ssaVerificationStatus;
	private Date ssaVerificationDate;
	private String pseudoSSNReason;

	public SSNType getType() {
		return this.type;
	}

	public void setType(SSNType type) {
		this.type = type;
	}

	public String getSsnText() {
		return this.ssnText;
	}

	public void setSsnText(String ssnText) {
		this.ssnText = ssnText;
	}

	public SSAVerificationStatus getSsaVerificationStatus() {
		return this.ssaVerificationStatus;
	}

	public void setSsaVerificationStatus(SSAVerificationStatus ssaVerificationStatus) {
		this.ssaVerificationStatus = ssaVerificationStatus;
	}

	public Date getSsaVerificationDate() {
		return this.ssaVerificationDate;
	}

	public void setSsaVerificationDate(Date ssaVerificationDate) {
		this.ssaVerificationDate = ssaVerificationDate;
	}

	public String getPseudoSSNReason() {
		return this.pseudoSSNReason;
	}

	public void setPseudoSSNReason(String pseudoSSNReason) {
		this.pseudoSSNReason = pseudoSSNReason;
	}

	/** Code of the SSA status that means the SSN was verified. */
	public static final String SSA_VERIFIED_CODE = "4";

	/**
	 * Blank means null or only whitespace: text of three spaces trims to an empty string and
	 * counts as empty, while text with any other character does not.
	 */
	public boolean isEmpty() {
		return this.ssnText == null || this.ssnText.trim().length() == 0;
	}

	/**
	 * A null status gives false instead of throwing; otherwise the status code must equal
	 * SSA_VERIFIED_CODE exactly, since String.equals does no trimming or case folding.
	 */
	public boolean isSsaVerificationStatusVerified() {
		return this.ssaVerificationStatus != null && SSA_VERIFIED_CODE.equals(this.ssaVerificationStatus.getCode());
	}
}
