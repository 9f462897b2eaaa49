package gov.va.med.esr.common.persistent.messaging.hibernate;

import gov.va.med.esr.service.MessageLogCriteria;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * AbstractDAOAction implementation that takes the search criteria from the context data and executes a paginated
 * query based on the criteria provided. Returns the list of objects matching the criteria provided.
 */
class MessageLogEntryDAOImpl$1 extends AbstractDAOAction {
	final MessageLogEntryDAOImpl owner;

	MessageLogEntryDAOImpl$1(MessageLogEntryDAOImpl owner, Map contextData) {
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
		PaginatedQueryExecutor queryExecutor = new PaginatedQueryExecutor(countQuery, dataQuery,
				targetQueryInfo);
		try {
			return queryExecutor.executeQuery();
		} catch (MaxRecordsExceededException e) {
			throw new DAOException("max records exceeded", e);
		}
	}
}
