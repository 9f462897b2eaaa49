package gov.va.med.esr.common.persistent.messaging.hibernate;

import gov.va.med.esr.common.persistent.messaging.MessageLogEntryDAO;
import gov.va.med.esr.service.MessageLogCriteria;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * Hibernate DAO of the live HL7 message log. The paged search runs in MessageLogEntryDAOImpl$1;
 * this class declares no anonymous classes (their generated names would clash with it).
 */
public class MessageLogEntryDAOImpl extends GenericDAOImpl implements MessageLogEntryDAO {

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
			return executeFind(new MessageLogEntryDAOImpl$1(this, contextData));
		} catch (DataAccessException e) {
			// The action's DAOException (MaxRecordsExceededException over the record limit) comes
			// back wrapped; rethrow it as such.
			Throwable cause = getRootExceptionOfType(e, MaxRecordsExceededException.class);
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
		return MessageLogWhereClause.build(criteria, paramList, valueList);
	}
}
