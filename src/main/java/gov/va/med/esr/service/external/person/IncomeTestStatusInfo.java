/*
 * Serializable carrier for one income test status: a test type, two status strings and the
 * completed and last edited dates. The accessors do no checks or conversion, and every field stays
 * null until it is set. The getters return the stored Date objects themselves, so changing a
 * returned Date also changes this object.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.util.Date;

/**
 * Status of one income test type.
 */
public class IncomeTestStatusInfo implements Serializable {

	/**
	 * Java serialization compares this value, so a changed field set needs a new one.
	 */
	private static final long serialVersionUID = 1L;

	private String incomeTestType;
	private String status;
	private String determinedStatus;
	private Date completedDate;
	private Date lastEditedDate;

	public String getIncomeTestType() {
		return incomeTestType;
	}

	public void setIncomeTestType(String incomeTestType) {
		this.incomeTestType = incomeTestType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDeterminedStatus() {
		return determinedStatus;
	}

	public void setDeterminedStatus(String determinedStatus) {
		this.determinedStatus = determinedStatus;
	}

	public Date getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	public Date getLastEditedDate() {
		return lastEditedDate;
	}

	public void setLastEditedDate(Date lastEditedDate) {
		this.lastEditedDate = lastEditedDate;
	}

}
