/*
 * Keeps one work item about a person: its type code, error message, owning functional group,
 * current status, assignee with assignment and due dates, and three history sets. The person is
 * held as a bare id, and a PersonEntityKey view is built from and written back to that same field.
 * All other members are plain accessors with no checks.
 */
package gov.va.med.esr.common.model.cases;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A workflow case (work item) about a person, with its comments and assignment and status history.
 */
public class WorkflowCase extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The single source for both getPersonId and the PersonEntityKey accessors, so changing one
	 * changes the other.
	 */
	private BigDecimal personId;
	private String caseType;
	private String errorMessage;
	/**
	 * All three history sets are raw, start empty and are returned and replaced as they are, so a
	 * caller adding to a returned set changes the case directly.
	 */
	private Set comments = new HashSet();
	private Set assignmentHistory = new HashSet();
	private Set statusHistory = new HashSet();
	private FunctionalGroup functionalGroup;
	/**
	 * Holds the current status only; setStatus does not add anything to statusHistory.
	 */
	private WkfCaseStatusType status;
	private String assignedTo;
	private Date assignmentDate;
	private Date dueDate;

	public BigDecimal getPersonId() {
		return this.personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	/** Code of the case's WkfCaseType. */
	public String getCaseType() {
		return this.caseType;
	}

	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Set getComments() {
		return this.comments;
	}

	public void setComments(Set comments) {
		this.comments = comments;
	}

	public Set getAssignmentHistory() {
		return this.assignmentHistory;
	}

	public void setAssignmentHistory(Set assignmentHistory) {
		this.assignmentHistory = assignmentHistory;
	}

	public Set getStatusHistory() {
		return this.statusHistory;
	}

	public void setStatusHistory(Set statusHistory) {
		this.statusHistory = statusHistory;
	}

	public PersonEntityKey getPersonEntityKey() {
		// Builds a fresh key through CommonEntityKeyFactory on each call, or returns null when no
		// person id is set.
		return this.personId == null ? null : CommonEntityKeyFactory.createPersonIdEntityKey(this.personId);
	}

	public void setPersonEntityKey(PersonEntityKey key) {
		// Keeps only the key's value; a null key clears the person id.
		this.personId = key == null ? null : key.getKeyValue();
	}

	public FunctionalGroup getFunctionalGroup() {
		return this.functionalGroup;
	}

	public void setFunctionalGroup(FunctionalGroup functionalGroup) {
		this.functionalGroup = functionalGroup;
	}

	public WkfCaseStatusType getStatus() {
		return this.status;
	}

	public void setStatus(WkfCaseStatusType status) {
		this.status = status;
	}

	/** User name of the current assignee, or null when the case is unassigned. */
	public String getAssignedTo() {
		return this.assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public Date getAssignmentDate() {
		return this.assignmentDate;
	}

	public void setAssignmentDate(Date assignmentDate) {
		this.assignmentDate = assignmentDate;
	}

	public Date getDueDate() {
		return this.dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}
}
