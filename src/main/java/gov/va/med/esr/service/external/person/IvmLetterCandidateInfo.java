/*
 * Serializable carrier for one IVM letter: the person's VPID, the IVM case number, the letter
 * code, the mailed date and the letter's mailing statuses. Plain accessors with no checks; unset
 * fields stay null. The statuses come as one IvmLetterStatusCollection wrapping an array, so
 * readers must handle both a null collection and a null array inside it.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.person.collections.IvmLetterStatusCollection;

import java.io.Serializable;
import java.util.Date;

/**
 * An IVM letter handed to IVM with its mailing statuses.
 */
public class IvmLetterCandidateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String vpid;
	private String ivmCaseNumber;
	private String ivmLetterCode;
	private Date ivmLetterMailedDate;
	/**
	 * Shared by reference; the setter keeps the passed collection and does not copy it.
	 */
	private IvmLetterStatusCollection ivmLetterStatuses;

	public String getVpid() {
		return vpid;
	}

	public void setVpid(String vpid) {
		this.vpid = vpid;
	}

	public String getIvmCaseNumber() {
		return ivmCaseNumber;
	}

	public void setIvmCaseNumber(String ivmCaseNumber) {
		this.ivmCaseNumber = ivmCaseNumber;
	}

	public String getIvmLetterCode() {
		return ivmLetterCode;
	}

	public void setIvmLetterCode(String ivmLetterCode) {
		this.ivmLetterCode = ivmLetterCode;
	}

	public Date getIvmLetterMailedDate() {
		return ivmLetterMailedDate;
	}

	public void setIvmLetterMailedDate(Date ivmLetterMailedDate) {
		this.ivmLetterMailedDate = ivmLetterMailedDate;
	}

	public IvmLetterStatusCollection getIvmLetterStatuses() {
		return ivmLetterStatuses;
	}

	public void setIvmLetterStatuses(IvmLetterStatusCollection ivmLetterStatuses) {
		this.ivmLetterStatuses = ivmLetterStatuses;
	}

}
