/*
 * Holds the outcome of one test type within an income test: the type, a status and a determined
 * status lookup, and completed and last-edited dates. It is a plain bean;
 * IncomeTest.addIncomeTestStatus sets its incomeTest link, and IncomeTest's setIncomeTestStatus,
 * setCompletedDate and setLastEditedDate fill the other fields.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;
import java.util.Date;

/**
 * The status of one type of test (means, co-pay...) on an income test.
 */
public class IncomeTestStatus extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private IncomeTest incomeTest;
	/**
	 * IncomeTest finds entries by this type's code string; an entry with a null type is never
	 * found by those lookups.
	 */
	private IncomeTestType type;
	private Lookup status;
	private Lookup determinedStatus;
	private Date completedDate;
	private Date lastEditedDate;

	public IncomeTest getIncomeTest() {
		return this.incomeTest;
	}

	public void setIncomeTest(IncomeTest incomeTest) {
		this.incomeTest = incomeTest;
	}

	public IncomeTestType getType() {
		return this.type;
	}

	public void setType(IncomeTestType type) {
		this.type = type;
	}

	public Lookup getStatus() {
		return this.status;
	}

	public void setStatus(Lookup status) {
		this.status = status;
	}

	public Lookup getDeterminedStatus() {
		return this.determinedStatus;
	}

	public void setDeterminedStatus(Lookup determinedStatus) {
		this.determinedStatus = determinedStatus;
	}

	public Date getCompletedDate() {
		return this.completedDate;
	}

	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}

	public Date getLastEditedDate() {
		return this.lastEditedDate;
	}

	public void setLastEditedDate(Date lastEditedDate) {
		this.lastEditedDate = lastEditedDate;
	}
}
