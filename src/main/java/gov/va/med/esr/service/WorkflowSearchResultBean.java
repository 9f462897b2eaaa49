/*
 * Serializable row bean for a workflow search result: case id, person id, case and group type,
 * assignee, assignment date and creation date. Each field is set and read with no checks.
 */
package gov.va.med.esr.service;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a workflow item search result.
 */
public class WorkflowSearchResultBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * BigDecimal ids, the same type as WorkflowSearchCriteria.personId.
	 */
	private BigDecimal workflowCaseID;
	private BigDecimal personId;
	/**
	 * Plain Strings, unlike the AbstractLookup objects used as item type and status in
	 * WorkflowSearchCriteria.
	 */
	private String caseType;
	private String groupType;
	private String assignedTo;
	/**
	 * Dates are stored and returned by reference, so changes by a caller show in this row.
	 */
	private Date assignmentDate;
	private Date createdOn;

	public BigDecimal getWorkflowCaseID()
	{
		return workflowCaseID;
	}

	public void setWorkflowCaseID(BigDecimal workflowCaseID)
	{
		this.workflowCaseID = workflowCaseID;
	}

	public BigDecimal getPersonId()
	{
		return personId;
	}

	public void setPersonId(BigDecimal personId)
	{
		this.personId = personId;
	}

	public String getCaseType()
	{
		return caseType;
	}

	public void setCaseType(String caseType)
	{
		this.caseType = caseType;
	}

	public String getGroupType()
	{
		return groupType;
	}

	public void setGroupType(String groupType)
	{
		this.groupType = groupType;
	}

	public String getAssignedTo()
	{
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo)
	{
		this.assignedTo = assignedTo;
	}

	public Date getAssignmentDate()
	{
		return assignmentDate;
	}

	public void setAssignmentDate(Date assignmentDate)
	{
		this.assignmentDate = assignmentDate;
	}

	public Date getCreatedOn()
	{
		return createdOn;
	}

	public void setCreatedOn(Date createdOn)
	{
		this.createdOn = createdOn;
	}
}
