package gov.va.med.esr.common.persistent.messaging.hibernate;

import gov.va.med.esr.common.persistent.messaging.MessageLogEntryDAO;
import gov.va.med.esr.service.MessageLogCriteria;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

/**
 * Hibernate DAO of the live HL7 message log. The paged search runs in its nested FindAction.
 */
public class MessageLogEntryDAOImpl extends GenericDAOImpl implements MessageLogEntryDAO {

	/**
	 * Context key of the search criteria; FindAction reads it back under the same literal, so the
	 * two must stay equal.
	 */
	static final String SEARCH_CRITERIA = "searchCriteria";

	public MessageLogEntryDAOImpl() {
		super();
	}

	/**
	 * Paged search over MessageLogEntryLite rows. A search beyond the record limit throws the
	 * MaxRecordsExceededException (a DAOException).
	 */
	public List find(SearchQueryInfo searchQueryInfo) throws DAOException {
		Map contextData = new HashMap();
		contextData.put(SEARCH_CRITERIA, searchQueryInfo);
		try {
			return executeFind(new FindAction(this, contextData));
		} catch (DataAccessException e) {
			// The action's DAOException (MaxRecordsExceededException over the record limit) comes
			// back wrapped; rethrow it as such.
			Throwable cause = getRootExceptionOfType(e, MaxRecordsExceededException.class);
			// Looked up first because FindAction wraps the MaxRecordsExceededException in a plain
			// DAOException; this way the caller gets the specific exception rather than the
			// wrapper.
			if (cause == null) {
				cause = getRootExceptionOfType(e, DAOException.class);
			}
			throw cause != null ? (DAOException) cause : new DAOException("Failed to search the message log", e);
		}
	}

	/**
	 * The where clause of the search (alias logEntry), with the parameter names and values added to
	 * the two lists in step.
	 */
	static String _buildWhereClause(MessageLogEntryDAOImpl owner, MessageLogCriteria criteria, List paramList,
			List valueList) {
		// An empty set of criteria gives "" and an unfiltered search.
		return MessageLogWhereClause.build(criteria, paramList, valueList);
	}

	/**
	 * AbstractDAOAction implementation that takes the search criteria from the context data and executes a paginated
	 * query based on the criteria provided. Returns the list of objects matching the criteria provided.
	 */
	static class FindAction extends AbstractDAOAction {
		final MessageLogEntryDAOImpl owner;

		FindAction(MessageLogEntryDAOImpl owner, Map contextData) {
			super(contextData);
			this.owner = owner;
		}

		@Override
		public Object execute(Session session) throws DAOException {
			List paramList = new ArrayList();
			List valueList = new ArrayList();
			MessageLogCriteria targetQueryInfo = (MessageLogCriteria) getContextData()
					.get("searchCriteria");
			// paramList and valueList come back filled in the same order, so the name at index i pairs
			// with the value at index i.
			String whereClause = MessageLogEntryDAOImpl._buildWhereClause(this.owner, targetQueryInfo,
					paramList, valueList);
			Query countQuery = session.createQuery("select count(*) from MessageLogEntryLite"
					+ " as logEntry " + whereClause);
			Query dataQuery = session.createQuery("from MessageLogEntryLite as logEntry " + whereClause);
			// The count and data queries get identical bindings. This keeps the reported total
			// consistent with the rows the executor pages through.
			for (int i = 0; i < paramList.size(); i++) {
				countQuery.setParameter((String) paramList.get(i), valueList.get(i));
				dataQuery.setParameter((String) paramList.get(i), valueList.get(i));
			}
			// The criteria object also carries the page settings the executor uses.
			PaginatedQueryExecutor queryExecutor = new PaginatedQueryExecutor(countQuery, dataQuery,
					targetQueryInfo);
			try {
				return queryExecutor.executeQuery();
			} catch (MaxRecordsExceededException e) {
				// find looks for this cause again and rethrows it, so callers see the
				// MaxRecordsExceededException itself.
				throw new DAOException("max records exceeded", e);
			}
		}
	}
}
