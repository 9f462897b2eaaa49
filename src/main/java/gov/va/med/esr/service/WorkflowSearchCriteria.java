/*
 * Bean of workflow search filters: functional group, item number, assignee, item type and status,
 * and one person id or a list of them. It also holds exact and ranged create and assigned dates,
 * and four boolean flags. Setters store values as given with no cross-field checks, so an exact
 * date can sit beside a range and personId beside personIds.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Criteria of a workflow item search: each set field narrows the search;
 * the inherited sort elements (fw.util.SortElement) give the order.
 */
public class WorkflowSearchCriteria extends SearchQueryInfo
{
	/**
	 * Set explicitly, so adding a filter does not change the serial version.
	 */
	private static final long serialVersionUID = 1L;

	private FunctionalGroup functionalGroup;
	private String itemNumber;
	private String assignedTo;
	/**
	 * Typed as AbstractLookup, so any lookup class is accepted for item type and, below, item
	 * status.
	 */
	private AbstractLookup itemType;
	private AbstractLookup itemStatus;
	private BigDecimal personId;
	/**
	 * A raw List with no element type; nothing here keeps it consistent with personId.
	 */
	private List personIds;
	/**
	 * An exact date, kept apart from the range below; either end of the range may stay null, and
	 * nothing orders from before to.
	 */
	private Date createDate;
	private Date createDateFrom;
	private Date createDateTo;
	/**
	 * The same exact-plus-range layout as the create dates, applied to the assigned date.
	 */
	private Date assignedDate;
	private Date assignedDateFrom;
	private Date assignedDateTo;
	/**
	 * Primitive booleans, so an unset flag reads false, never null. Nothing stops assignedItems
	 * and unassignedItems both being true.
	 */
	private boolean openItems;
	private boolean assignedItems;
	private boolean unassignedItems;
	private boolean overdueItems;

	public FunctionalGroup getFunctionalGroup()
	{
		return functionalGroup;
	}

	public void setFunctionalGroup(FunctionalGroup functionalGroup)
	{
		this.functionalGroup = functionalGroup;
	}

	public String getItemNumber()
	{
		return itemNumber;
	}

	public void setItemNumber(String itemNumber)
	{
		this.itemNumber = itemNumber;
	}

	public String getAssignedTo()
	{
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo)
	{
		this.assignedTo = assignedTo;
	}

	public AbstractLookup getItemType()
	{
		return itemType;
	}

	public void setItemType(AbstractLookup itemType)
	{
		this.itemType = itemType;
	}

	public AbstractLookup getItemStatus()
	{
		return itemStatus;
	}

	public void setItemStatus(AbstractLookup itemStatus)
	{
		this.itemStatus = itemStatus;
	}

	public BigDecimal getPersonId()
	{
		return personId;
	}

	public void setPersonId(BigDecimal personId)
	{
		this.personId = personId;
	}

	/**
	 * Returns the stored list itself, and the setter keeps the caller's reference, so later
	 * changes to that list show here.
	 */
	public List getPersonIds()
	{
		return personIds;
	}

	public void setPersonIds(List personIds)
	{
		this.personIds = personIds;
	}

	/**
	 * Date fields are stored and returned by reference, and Date is mutable, so caller and
	 * criteria share changes.
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(Date createDate)
	{
		this.createDate = createDate;
	}

	public Date getCreateDateFrom()
	{
		return createDateFrom;
	}

	public void setCreateDateFrom(Date createDateFrom)
	{
		this.createDateFrom = createDateFrom;
	}

	public Date getCreateDateTo()
	{
		return createDateTo;
	}

	public void setCreateDateTo(Date createDateTo)
	{
		this.createDateTo = createDateTo;
	}

	public Date getAssignedDate()
	{
		return assignedDate;
	}

	public void setAssignedDate(Date assignedDate)
	{
		this.assignedDate = assignedDate;
	}

	public Date getAssignedDateFrom()
	{
		return assignedDateFrom;
	}

	public void setAssignedDateFrom(Date assignedDateFrom)
	{
		this.assignedDateFrom = assignedDateFrom;
	}

	public Date getAssignedDateTo()
	{
		return assignedDateTo;
	}

	public void setAssignedDateTo(Date assignedDateTo)
	{
		this.assignedDateTo = assignedDateTo;
	}

	public boolean isOpenItems()
	{
		return openItems;
	}

	public void setOpenItems(boolean openItems)
	{
		this.openItems = openItems;
	}

	public boolean isAssignedItems()
	{
		return assignedItems;
	}

	public void setAssignedItems(boolean assignedItems)
	{
		this.assignedItems = assignedItems;
	}

	public boolean isUnassignedItems()
	{
		return unassignedItems;
	}

	public void setUnassignedItems(boolean unassignedItems)
	{
		this.unassignedItems = unassignedItems;
	}

	public boolean isOverdueItems()
	{
		return overdueItems;
	}

	public void setOverdueItems(boolean overdueItems)
	{
		this.overdueItems = overdueItems;
	}
}
