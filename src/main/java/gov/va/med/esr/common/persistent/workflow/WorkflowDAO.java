/*
 * Declares the reads of workflow cases that this interface adds to DAOOperations. They cover a
 * paged search, lists and counts of work items by criteria, a lookup by key, and per-person
 * queries on open and recently created cases. Only find declares MaxRecordsExceededException, so
 * only find can report too many records.
 */
package gov.va.med.esr.common.persistent.workflow;

import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.WorkflowSearchCriteria;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

/**
 * Reads workflow cases (work items of the functional groups).
 */
public interface WorkflowDAO extends DAOOperations {

	/** Paged search (WorkflowSearchCriteria) returning WorkflowSearchResultBean rows. */
	List find(SearchQueryInfo searchQueryInfo) throws DAOException, MaxRecordsExceededException;

	/**
	 * Takes the WorkflowSearchCriteria directly rather than wrapped in the SearchQueryInfo that
	 * find uses.
	 */
	List getWorkItems(WorkflowSearchCriteria criteria) throws DAOException;

	int getWorkItemsCount(WorkflowSearchCriteria criteria) throws DAOException;

	/**
	 * Declared to return Object, so callers cast the result to the case type they expect.
	 */
	Object getByKey(EntityKey key) throws DAOException;

	int getOpenCasesCount(PersonEntityKey personEntityKey) throws DAOException;

	WorkflowCase getMostRecentlyCreatedWorkflowItem(PersonEntityKey personEntityKey) throws DAOException;

	List getMatchingOpenCasesForAWorkItem(WorkflowCase workflowCase) throws DAOException;
}
