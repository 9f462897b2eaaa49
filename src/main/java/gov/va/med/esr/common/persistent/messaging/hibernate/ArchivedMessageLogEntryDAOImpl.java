/*
 * Reads the archived HL7 message log. Single lookups go through query and first, which bind named
 * parameters and wrap DataAccessException in DAOException. Where an ordered list is cut to its
 * first row, the newest entry wins. The paged search puts the criteria in a context map that
 * FindAction reads in a session. FindAction binds one where clause to a count query and a data
 * query for PaginatedQueryExecutor, and find unwraps any exception that comes back.
 */
package gov.va.med.esr.common.persistent.messaging.hibernate;

import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntry;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntryLite;
import gov.va.med.esr.common.persistent.messaging.ArchivedMessageLogEntryDAO;
import gov.va.med.esr.service.MessageLogCriteria;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

/**
 * Hibernate DAO of the archived HL7 message log. The paged search runs in its nested FindAction.
 */
public class ArchivedMessageLogEntryDAOImpl extends GenericDAOImpl implements ArchivedMessageLogEntryDAO {

	/**
	 * find stores the criteria under this key, and FindAction reads the literal "searchCriteria",
	 * so the two must stay equal.
	 */
	static final String SEARCH_CRITERIA = "searchCriteria";

	/** Message type of a VOA (online application) submission. */
	static final String VOA_MESSAGE_TYPE = "VOA_SUBMISSION";

	/** HL7 acknowledgement code: application accept. */
	static final String ACK_TYPE_APPLICATION_ACCEPT = "AA";

	public ArchivedMessageLogEntryDAOImpl() {
		super();
	}

	/**
	 * Paged search over ArchivedMessageLogEntryLite rows. A search beyond the record limit throws the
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
			// FindAction wraps MaxRecordsExceededException in a plain DAOException, so searching
			// for the specific type first lets the caller get it rather than the wrapper.
			if (cause == null) {
				cause = getRootExceptionOfType(e, DAOException.class);
			}
			throw cause != null ? (DAOException) cause : new DAOException("Failed to search the archived message log", e);
		}
	}

	/**
	 * The where clause of the search (alias logEntry), with the parameter names and values added to
	 * the two lists in step.
	 */
	static String _buildWhereClause(ArchivedMessageLogEntryDAOImpl owner, MessageLogCriteria criteria, List paramList,
			List valueList) {
		// MessageLogWhereClause fills the lists in step: paramList[i] names the value at
		// valueList[i].
		return MessageLogWhereClause.build(criteria, paramList, valueList);
	}

	public ArchivedMessageLogEntry getById(BigDecimal id) throws DAOException {
		try {
			// HibernateTemplate.get returns null, not an exception, when no row has the id.
			return getHibernateTemplate().get(ArchivedMessageLogEntry.class, id);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to get the archived message log entry " + id, e);
		}
	}

	public ArchivedMessageLogEntryLite getMessageLogEntryLiteById(BigDecimal id) throws DAOException {
		try {
			// The same id read through the lighter ArchivedMessageLogEntryLite mapping.
			return getHibernateTemplate().get(ArchivedMessageLogEntryLite.class, id);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to get the archived message log entry " + id, e);
		}
	}

	public ArchivedMessageLogEntry getByControlId(String controlIdentifier) throws DAOException {
		// Several entries may share a control id; ordering by transmission date descending makes
		// the result the latest one, or null when none exist.
		return (ArchivedMessageLogEntry) first(
				"from ArchivedMessageLogEntry e where e.controlIdentifier = :value order by e.transmissionDate desc",
				new String[] { "value" }, new Object[] { controlIdentifier });
	}

	public ArchivedMessageLogEntry getByBatchControlId(String batchControlIdentifier) throws DAOException {
		return (ArchivedMessageLogEntry) first(
				"from ArchivedMessageLogEntry e where e.batchControlIdentifier = :value order by e.transmissionDate desc",
				new String[] { "value" }, new Object[] { batchControlIdentifier });
	}

	public String findSiteLastTransmittedMsg(EntityKey personKey) throws DAOException {
		return (String) first("select e.vaFacility.code from ArchivedMessageLogEntry e"
				+ " where e.personId = :personId and e.inbound = true order by e.transmissionDate desc",
				new String[] { "personId" }, new Object[] { personId(personKey) });
	}

	public boolean hasProcessedInboundMessage(String messageControlId, String stationNumber) throws DAOException {
		// The null check covers first returning null on an empty list; any count above zero means
		// true.
		Number count = (Number) first("select count(e) from ArchivedMessageLogEntry e where e.controlIdentifier = :controlId"
				+ " and e.inbound = true and e.vaFacility.stationNumber = :station",
				new String[] { "controlId", "station" }, new Object[] { messageControlId, stationNumber });
		return count != null && count.longValue() > 0;
	}

	public List findVoaAaAckLogEntryByPersonId(EntityKey personKey) throws DAOException {
		return query("from ArchivedMessageLogEntry e where e.personId = :personId and e.messageType = :messageType"
				+ " and e.ackType = :ackType order by e.ackDate desc",
				new String[] { "personId", "messageType", "ackType" },
				new Object[] { personId(personKey), VOA_MESSAGE_TYPE, ACK_TYPE_APPLICATION_ACCEPT });
	}

	private static BigDecimal personId(EntityKey personKey) {
		// A null key gives a null parameter, and "= null" matches no rows in SQL. The key's text
		// must parse as a number, or NumberFormatException is thrown.
		return personKey == null ? null : new BigDecimal(personKey.getKeyValueAsString());
	}

	private Object first(String hql, String[] names, Object[] values) throws DAOException {
		List results = query(hql, names, values);
		// The whole list is fetched, and only its first row is used.
		return results.isEmpty() ? null : results.get(0);
	}

	private List query(String hql, String[] names, Object[] values) throws DAOException {
		try {
			// Binds names[i] to values[i], so both arrays must have the same length.
			return getHibernateTemplate().findByNamedParam(hql, names, values);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to read the archived message log", e);
		}
	}

	/**
	 * AbstractDAOAction implementation that takes the search criteria from the context data and executes a paginated query
	 * based on the criteria provided. Returns the list of objects matching the criteria provided.
	 */
	static class FindAction extends AbstractDAOAction {
		final ArchivedMessageLogEntryDAOImpl owner;

		FindAction(ArchivedMessageLogEntryDAOImpl owner, Map contextData) {
			super(contextData);
			this.owner = owner;
		}

		@Override
		public Object execute(Session session) throws DAOException {
			List paramList = new ArrayList();
			List valueList = new ArrayList();
			// Criteria that are not a MessageLogCriteria throw ClassCastException here.
			MessageLogCriteria targetQueryInfo = (MessageLogCriteria) getContextData()
					.get("searchCriteria");
			String whereClause = ArchivedMessageLogEntryDAOImpl._buildWhereClause(this.owner,
					targetQueryInfo, paramList, valueList);
			// Both queries share one where clause and the same bindings, so the total matches the
			// rows the pages are taken from.
			Query countQuery = session.createQuery("select count(*) from ArchivedMessageLogEntryLite" + " as logEntry "
					+ whereClause);
			Query dataQuery = session.createQuery("from ArchivedMessageLogEntryLite as logEntry "
					+ whereClause);
			for (int i = 0; i < paramList.size(); i++) {
				countQuery.setParameter((String) paramList.get(i), valueList.get(i));
				dataQuery.setParameter((String) paramList.get(i), valueList.get(i));
			}
			PaginatedQueryExecutor queryExecutor = new PaginatedQueryExecutor(countQuery, dataQuery,
					targetQueryInfo);
			try {
				return queryExecutor.executeQuery();
			} catch (MaxRecordsExceededException e) {
				// The original exception stays as the cause, which lets find recover it.
				throw new DAOException("max records exceeded", e);
			}
		}
	}
}
