/*
 * Runs the workflow-case queries of the persistence layer. Searches are native SQL made of a fixed
 * select clause and a fixed from clause, plus a where clause built from WorkflowSearchCriteria and
 * an optional order-by taken from the UI sort fields. getSearchWhereClause fills parallel name and
 * value lists, which the two query builders then bind. find pages the rows through
 * PaginatedQueryExecutor and maps each row to a WorkflowSearchResultBean, while getWorkItems loads
 * full WorkflowCase entities from the same rows. Lookups for one person use named queries.
 * getWorkItems and getByKey touch each case's comments, assignment history and status history so
 * those collections are loaded.
 */
package gov.va.med.esr.common.persistent.workflow.hibernate;

import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.persistent.workflow.WorkflowDAO;
import gov.va.med.esr.service.WorkflowSearchCriteria;
import gov.va.med.esr.service.WorkflowSearchResultBean;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.util.DateUtils;
import gov.va.med.fw.util.SortElement;
import gov.va.med.fw.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate5.HibernateCallback;
import org.springframework.orm.hibernate5.HibernateSystemException;

public class WorkflowDAOImpl extends GenericDAOImpl implements WorkflowDAO {

	private static final long serialVersionUID = -603229775263841625L;
	
	/**
	 * Count queries use this prefix with the same from and where clauses as the data query, so a
	 * count always applies the same filters as the rows it counts.
	 */
	private static final String SELECT_COUNT_CLAUSE = "SELECT COUNT(*)";
	//belows select statements also decides the ordering of the result set.
	private static final String SELECT_WKF_CLAUSE = "select fg.description groupType,  "+
	"w.wkf_case_id workflowCaseID, w.person_id personID, ct.description caseType, "+
	"w.record_created_date createdOn, a.WKF_CASE_ASSIGNMENT_DATE assignmentDate, u.full_name assignedTo ";
	/**
	 * The join list already opens the where clause, so every search filter is appended with " and
	 * ". The (+) outer join on u.username keeps cases whose assignee has no users row; assignedTo
	 * is then null.
	 */
	private static final String FROM_WKF_CLAUSE =" from wkf_case w, wkf_case_status_detail s, wkf_case_assignment a, user_group_type fg, "+
	"wkf_case_type ct, wkf_case_status_type st, users u where w.wkf_case_id = s.wkf_case_id and w.wkf_case_id = a.wkf_case_id "+
	"and w.STD_USERGROUPTYPE_ID = fg.id and w.WKF_CASE_TYPE_ID = ct.id and s.WKF_CASE_STATUS_TYPE_ID = st.id and a.WKF_CASE_ASSIGNED_TO = u.username(+) ";
		

	private static final String PERSON_OPEN_CASES_COUNT_QRY = "workflowCaseQuery_getOpenCasesCountForPerson";
	private static final String MOST_RECENTLY_ADDED_CASE_QRY = "workflowCaseQuery_getMostRecentlyAddedWorkFlowCase";
	private static final String OPEN_MATCHING_CASES_QRY = "workflowCaseQuery_getExistingMatchingWorkFlowCase";
	
	/**
	 * Maps each UI sort key to a column alias of SELECT_WKF_CLAUSE. Only keys found here can be
	 * sorted on.
	 */
	private static Map uiFieldToColumnMap;

     static
     {
        uiFieldToColumnMap = new HashMap();
        //maps UI sort fields to the column aliases of the select clause
        uiFieldToColumnMap.put("result.groupType", "groupType");
        uiFieldToColumnMap.put("result.shortVPID", "shortVPID");        
        // This put replaces the one above it, so sorting by result.shortVPID orders by the
        // personID column.
        uiFieldToColumnMap.put("result.shortVPID", "personID");
        uiFieldToColumnMap.put("result.personID", "personID");
        uiFieldToColumnMap.put("result.workflowCaseID", "workflowCaseID");
        uiFieldToColumnMap.put("result.caseType", "caseType");
        uiFieldToColumnMap.put("result.createdOn", "createdOn");
        uiFieldToColumnMap.put("result.assignmentDate", "assignmentDate");
        uiFieldToColumnMap.put("result.assignedTo", "assignedTo");
     }
		
	/**
	 * Runs the unpaged data query for the criteria and replaces each returned row, in place and in
	 * the same order, with its loaded WorkflowCase. No count query or record limit is applied.
	 */
	public List getWorkItems(WorkflowSearchCriteria wkfsearchCriteria) throws gov.va.med.fw.persistent.DAOException {
		Map contextData = new HashMap();
		contextData.put("wkfsearchCriteria", wkfsearchCriteria);

		HibernateCallback callback = new AbstractDAOAction(contextData)
		{

			public Object execute(final Session session)
			{
				final Query dataQuery = getSearchSelectDataQueryString(session, 
						(WorkflowSearchCriteria)getContextData().get("wkfsearchCriteria"));

				return dataQuery.list();
			}
		};
		List workItems = executeFind(callback);
		for(int i = 0; i < workItems.size(); i++){
			// each row holds the selected columns; its case is loaded by workflowCaseID
			workItems.set(i, getHibernateTemplate().get(WorkflowCase.class, (BigDecimal)((Object[])workItems.get(i))[1]));
			// Loads the case's lazy collections, so callers can use them after the session ends.
			loadLazyProperties((WorkflowCase)workItems.get(i));
		}
		return workItems;
	}

	/**
	 * 
	 * @param searchQueryInfo WorkflowSearchCriteria
	 * @return list of WorkflowSearchResultBeans satisfying the search criteria 
	 */
	public List find(SearchQueryInfo searchQueryInfo) throws DAOException, MaxRecordsExceededException
	{

		// The search info must be a WorkflowSearchCriteria, or this cast throws
		// ClassCastException.
		final WorkflowSearchCriteria wkfsearchCriteria = (WorkflowSearchCriteria)searchQueryInfo;	
		final Map contextData = new HashMap();
		contextData.put("wkfsearchCriteria", wkfsearchCriteria);

		HibernateCallback callback = new AbstractDAOAction(contextData)
		{

			public Object execute(final Session session) throws DAOException
			{
				final WorkflowSearchCriteria targetQueryInfo =  (WorkflowSearchCriteria)getContextData().get("wkfsearchCriteria");
				final Query countQuery = getSearchSelectCountQueryString(session, targetQueryInfo);

				final Query dataQuery = getSearchSelectDataQueryString(session, targetQueryInfo);

				// Both queries are built from the same criteria, so the total and the page use
				// matching filters.
				PaginatedQueryExecutor queryExecutor =
					new PaginatedQueryExecutor(countQuery, dataQuery, targetQueryInfo);
				
				try
				{
					List results = queryExecutor.executeQuery();
					List items = new ArrayList();
					List personIDs= new ArrayList();
					for (Iterator i = results.iterator(); i.hasNext();)
					{
						// Array positions follow the column order of SELECT_WKF_CLAUSE: 0
						// groupType, 1 workflowCaseID, 2 personID, 3 caseType, 4 createdOn, 5
						// assignmentDate, 6 assignedTo.
						Object[] objArray = (Object[])i.next();
						WorkflowSearchResultBean bean = new WorkflowSearchResultBean();
			           bean.setGroupType((String)objArray[0]);
			           bean.setWorkflowCaseID((BigDecimal)objArray[1]);
			           bean.setPersonId((BigDecimal)objArray[2]);
			           bean.setCaseType((String)objArray[3]);
			           bean.setCreatedOn((Date)objArray[4]);
			           bean.setAssignmentDate((Date)objArray[5]);
			           bean.setAssignedTo((String)objArray[6]);
			            items.add(bean);
					}
					return items;
				}
				catch (MaxRecordsExceededException e)
				{
					// The checked exception is wrapped so it can leave the callback. The catch
					// around executeFind below recovers it from the cause chain.
					throw new DAOException("max records exceeded", e);
				}
			}
		};

		try
		{
			return executeFind(callback);
		}
		catch (HibernateSystemException e)
		{
			// Searches the cause chain for a MaxRecordsExceededException, so callers get the
			// declared exception and not a Hibernate wrapper.
			MaxRecordsExceededException rootCause = (MaxRecordsExceededException)
				getRootExceptionOfType(e, MaxRecordsExceededException.class);

			//if MaxRecordsExceededException was thrown, then tell the
			//the client about that instead of HibernateSystemException
			if (rootCause != null)
			{
				throw rootCause;
			}
			else
			{
				throw e;
			}
		}
	}
	public int getOpenCasesCount(PersonEntityKey personEntityKey) throws DAOException
	{
		int openCases =0;
		String[] paramNames = { "personId" };
		Object[] paramValues = new BigDecimal[] { personEntityKey.getKeyValue() };
		List results = super.getHibernateTemplate().findByNamedQueryAndNamedParam(PERSON_OPEN_CASES_COUNT_QRY, paramNames, paramValues);
	    // The named query returns one Long count. A null or empty result counts as zero open
	    // cases.
	    openCases = (results!=null && !results.isEmpty()) ? ((Long)results.get(0)).intValue() : 0;
	    return openCases;
	}
	public WorkflowCase getMostRecentlyCreatedWorkflowItem(PersonEntityKey personEntityKey) 
	throws DAOException
	{
		WorkflowCase wkfCase= null;
		String[] paramNames = { "personId" };
		Object[] paramValues = new BigDecimal[] { personEntityKey.getKeyValue() };
		// Only the first row is used, so the named query's own ordering decides which case counts
		// as most recent. If there are no rows, the result is null.
		List workItems = super.getHibernateTemplate().findByNamedQueryAndNamedParam(MOST_RECENTLY_ADDED_CASE_QRY, paramNames, paramValues);
	    if(workItems != null && workItems.size()>0){
	    	wkfCase =(WorkflowCase)workItems.get(0);
	    }
	    return wkfCase;		
	}
	public List getMatchingOpenCasesForAWorkItem(WorkflowCase workFlowCase) throws DAOException{
		PersonEntityKey key =workFlowCase.getPersonEntityKey();
		String[] paramNames = { "personId", "caseType","errorMessageText" };
		// A case counts as matching when it has the same person, case type and error message text.
		// The named query decides which of these cases are open.
		Object[] paramValues = new Object[] {  key.getKeyValue(),workFlowCase.getCaseType(),workFlowCase.getErrorMessage() };
		List workflowCaseList =  super.getHibernateTemplate().findByNamedQueryAndNamedParam(OPEN_MATCHING_CASES_QRY, paramNames, paramValues);
		return workflowCaseList;
	}


	public int getWorkItemsCount(final WorkflowSearchCriteria workflowSearchCriteria) throws DAOException
	{
		Map contextData = new HashMap();
		contextData.put("workflowSearchCriteria", workflowSearchCriteria);
		HibernateCallback callback = new AbstractDAOAction(contextData)
		{
			public Object execute(final Session session)
			{
				final Query query = getSearchSelectCountQueryString (session, 
						(WorkflowSearchCriteria)getContextData().get("workflowSearchCriteria"));
				// Wrapped in an Integer because the callback must return an Object. It is
				// unwrapped after execute.
				return new Integer(executeCountQuery(query));
				
			}
		};

		return ((Integer)getHibernateTemplate().execute(callback)).intValue();
	}

	private Query getSearchSelectCountQueryString(final Session session, WorkflowSearchCriteria searchCriteria)
	{
		ArrayList paramList = new ArrayList();
		ArrayList valueList = new ArrayList();

		// No order-by is added, since ordering does not change a count.
		final String queryString = SELECT_COUNT_CLAUSE + getSearchFromClause(searchCriteria) +
		getSearchWhereClause(searchCriteria, paramList, valueList);
		Query query = session.createSQLQuery(queryString);
		// paramList and valueList stay index-aligned because getSearchWhereClause always adds a
		// name and its value together.
		for(int i = 0; i < paramList.size(); i++)
		{
			Object parValue = valueList.get(i);
			// A List value is the person-id IN filter and needs setParameterList, which expands it
			// into one bind per element.
			if(parValue != null && parValue instanceof List){
				query.setParameterList((String) paramList.get(i), (List) parValue);
			} else {
				query.setParameter((String) paramList.get(i), valueList.get(i));
			}
		}
		return query;
	}
	private Query getSearchSelectDataQueryString(Session session, WorkflowSearchCriteria searchCriteria)
	{
		
		ArrayList paramList = new ArrayList();
		ArrayList valueList = new ArrayList();
		// The order-by comes last, after the where clause. It is empty when there are no sort
		// elements or when one of them is not mapped.
		String queryString = SELECT_WKF_CLAUSE + " " +
		getSearchFromClause(searchCriteria) +
		getSearchWhereClause(searchCriteria, paramList, valueList) +
		getSearchOrderByClause(searchCriteria.getSortElements());

		Query query = session.createSQLQuery(queryString);

		for(int i = 0; i < paramList.size(); i++)
		{
			Object parValue = valueList.get(i);
			if(parValue != null && parValue instanceof List){
				query.setParameterList((String) paramList.get(i), (List) parValue);
			} else {
				query.setParameter((String) paramList.get(i), parValue);
			}
		}

		return query;
	}

	private String getSearchOrderByClause(List sortElements)
	{
		StringBuffer clauseBuffer = new StringBuffer();
		String databaseColumn;
		if (sortElements != null)
		{
			for (Iterator iterator = sortElements.iterator(); iterator.hasNext();)
			{
				SortElement sortElement = (SortElement)iterator.next();
				// An unmapped sort column drops the whole order-by, including columns already
				// added, rather than building a partial or invalid clause.
				databaseColumn =  (String)uiFieldToColumnMap.get(sortElement.getSortColumn());
				if(databaseColumn == null){
					return "";
				}
				// An unrecognised direction gives an empty string, which leaves the column at the
				// database's default ascending order.
				String sortDirection = toSqlSortDirection(sortElement.getSortDirection());
				if (clauseBuffer.length() > 0)
				{
					//if not the first append a comma
					clauseBuffer.append(", ").append(databaseColumn).append(" ").append(sortDirection);
				}
				else
				{
					clauseBuffer.append(" ORDER BY ").append(databaseColumn).append(" ").append(sortDirection);
				}
			}
		}

		return clauseBuffer.toString();
	}

	private String toSqlSortDirection(Object direction)
	{
		// Null or blank input falls through to the empty result. Matching ignores case and
		// surrounding whitespace, so " descending " becomes DESC.
		String value = (direction == null) ? "" : direction.toString().trim();
		if ("DESC".equalsIgnoreCase(value) || "DESCENDING".equalsIgnoreCase(value))
		{
			return "DESC";
		}
		if ("ASC".equalsIgnoreCase(value) || "ASCENDING".equalsIgnoreCase(value))
		{
			return "ASC";
		}
		return "";
	}

	private String getSearchFromClause(WorkflowSearchCriteria searchCriteria){
	
		return FROM_WKF_CLAUSE;
	}

	private int executeCountQuery(Query query) throws HibernateException
	{
		List results = query.list();
		int count = 0;

		if(results.size() > 0)
		{
			Object resultCount = results.get(0);
			// The driver may return COUNT(*) as a BigDecimal. Any other type is taken to be an
			// Integer.
			if(BigDecimal.class.isAssignableFrom((resultCount.getClass())))
			{
				count = ((java.math.BigDecimal)resultCount).intValue();
			}
			else
			{
				count = ((Integer)resultCount).intValue();
			}
		}

		return count;
	}
	/**
	 * 
	 * @param searchCriteria the workflow search criteria
	 * @param paramList parameters that appear in the where clause
	 * @param valueList the values for the corresponding parameters 
	 * @return the where clause conditions, each prefixed with " and "
	 */
	private String getSearchWhereClause(WorkflowSearchCriteria searchCriteria, List paramList, List valueList)
	{
		List criteriaList = new ArrayList();
		if(searchCriteria.getFunctionalGroup() != null){
			  // Each filter adds its condition, its parameter name and its value together. Filters
			  // whose criteria field is null or empty are left out, so empty criteria match every
			  // joined case.
			  criteriaList.add("w.STD_USERGROUPTYPE_ID = :functionalGroup");
			  paramList.add("functionalGroup");
			  valueList.add(searchCriteria.getFunctionalGroup().getIdentifier());
		}
		if(StringUtils.isNotEmpty(searchCriteria.getItemNumber())){
			  criteriaList.add("w.wkf_case_id = :itemNumber");
			  paramList.add("itemNumber");
			  // The item number must be numeric text, or new BigDecimal throws
			  // NumberFormatException.
			  valueList.add(new BigDecimal(searchCriteria.getItemNumber()));
		}
		if(StringUtils.isNotEmpty(searchCriteria.getAssignedTo())){
			  criteriaList.add("a.WKF_CASE_ASSIGNED_TO = :assignedTo");
			  paramList.add("assignedTo");
			  valueList.add(searchCriteria.getAssignedTo());
		}
		if(searchCriteria.getItemType() != null){
			  criteriaList.add("w.wkf_case_type_id = :caseType");
			  paramList.add("caseType");
			  valueList.add(searchCriteria.getItemType().getIdentifier());
		}
		if(searchCriteria.getItemStatus() != null){
			  criteriaList.add("s.WKF_CASE_STATUS_TYPE_ID = :itemStatus");
			  paramList.add("itemStatus");
			  valueList.add(searchCriteria.getItemStatus().getIdentifier());
		}else if (searchCriteria.isOpenItems()){
			  // The closed status code is inlined as a literal rather than bound. Cases whose code
			  // equals CLOSED's name are excluded.
			  criteriaList.add("st.code <> '"+ WkfCaseStatusType.CLOSED.getName()+"'");
		}
		
		if(searchCriteria.getPersonId() != null){
			criteriaList.add("w.person_id = :personId");
			paramList.add("personId");
			valueList.add(searchCriteria.getPersonId());
			
		}
		Date createDateFrom = searchCriteria.getCreateDateFrom();
		Date createDateTo = searchCriteria.getCreateDateTo();
		Date assignedDateFrom = searchCriteria.getAssignedDateFrom();
		Date assignedDateTo = searchCriteria.getAssignedDateTo();
		
		Date assignedDate = searchCriteria.getAssignedDate();
		Date createDate = searchCriteria.getCreateDate();
		// A single create date sets both bounds and overrides any from/to range. A date at
		// midnight of day D therefore matches created dates from D up to, but not including,
		// midnight of D+1.
		if(createDate != null) {
			createDateTo = createDateFrom = createDate;
		}
		if(createDateFrom != null) {
			criteriaList.add( " w.record_created_date >= :createDateFrom");
			paramList.add("createDateFrom");
			valueList.add(createDateFrom);
		}
		if(createDateTo != null) {
			// The upper bound is exclusive and moved forward one day, so the whole "to" day is
			// included. For example, a "to" of midnight on day D gives < midnight of D+1.
			criteriaList.add( " w.record_created_date < :createDateTo");
			paramList.add("createDateTo");
			valueList.add(nextDay(createDateTo));
		}
		if(assignedDate != null) {
			// Works like createDate: a single assigned date replaces the assigned from/to range.
			assignedDateTo = assignedDateFrom = assignedDate;
		}
		if(assignedDateFrom != null) {
				criteriaList.add( " a.WKF_CASE_ASSIGNMENT_DATE >= :assignedDateFrom");
			paramList.add("assignedDateFrom");
			valueList.add(assignedDateFrom);
		}
		if(assignedDateTo != null) {
			criteriaList.add( " a.WKF_CASE_ASSIGNMENT_DATE < :assignedDateTo");			
			paramList.add("assignedDateTo");
			valueList.add(nextDay(assignedDateTo));
		}
		// Setting both the assigned and unassigned flags adds contradictory conditions, and no
		// rows are returned.
		if(searchCriteria.isAssignedItems()){
			criteriaList.add( "a.WKF_CASE_ASSIGNED_TO is not null"); 
		}
		if(searchCriteria.isUnassignedItems()){
			criteriaList.add("a.WKF_CASE_ASSIGNED_TO is null"); 
		}	
		if(searchCriteria.isOverdueItems()){
			// Overdue means a due date strictly before the current date taken when the query is
			// built. Cases with no due date are never overdue.
			Date currentDate = DateUtils.getCurrentDate();
			criteriaList.add( " w.CASE_DUE_DATE is not null and  w.CASE_DUE_DATE < :currentDate "); 
			paramList.add("currentDate");
			valueList.add(currentDate);
		}
		List personids = searchCriteria.getPersonIds();
		// An empty or null person-id list adds no filter rather than matching nothing.
		if(personids != null && personids.size() > 0){
			criteriaList.add("w.person_id in (:personIDs)");
			paramList.add("personIDs");
			valueList.add(personids);
		}
		
		StringBuffer whereClause = new StringBuffer();
		// Each condition is prefixed with " and " to extend the where clause FROM_WKF_CLAUSE
		// already opens. For example, a functional group and an item number give " and
		// w.STD_USERGROUPTYPE_ID = :functionalGroup and w.wkf_case_id = :itemNumber".
		if (!criteriaList.isEmpty())
		{
			for (int index = 0; index < criteriaList.size(); index++)
			{
				whereClause.append(" and ").append(criteriaList.get(index));
			}
		}

		return whereClause.toString();
	}
	
	public Object getByKey(EntityKey key) throws DAOException {
        Object entity = super.getByKey(key);
		// Entities that are not workflow cases are returned unchanged. Workflow cases also get
		// their collections loaded before they are returned.
		if(entity != null && entity instanceof WorkflowCase) {
			WorkflowCase wfCase=(WorkflowCase)entity;
			loadLazyProperties(wfCase);		
		}
		return entity;
	}
	private void loadLazyProperties(WorkflowCase wfCase) {
		//touch the comments, assignment history and status history so they are loaded
		accessSet(wfCase.getComments());
		accessSet(wfCase.getAssignmentHistory());
		accessSet(wfCase.getStatusHistory());
	}
	private Date nextDay(Date date)
	{
		// Adds one calendar day to the given time in the default time zone, keeping the time of
		// day. A null date would start from the current time, but callers pass only non-null
		// dates.
		Calendar calendar = Calendar.getInstance();   
		if(date != null){
			calendar.setTime(date); 
		}
		calendar.add(Calendar.DATE, 1);		
		return calendar.getTime();
	}
	/**
	 * Reading the first element makes Hibernate initialise a lazy collection. An empty set needs
	 * no element, because hasNext alone triggers the load.
	 */
	private void accessSet(Set set){
		Iterator i =set.iterator();
		final boolean isIteratorNotEmpty = i.hasNext();
		if(isIteratorNotEmpty){
			i.next();
		}
	}
}
