package gov.va.med.esr.common.persistent.messaging;

import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

/**
 * Reads and writes the live HL7 message log (MessageLogEntry); getByKey and saveObject come from
 * DAOOperations.
 */
public interface MessageLogEntryDAO extends DAOOperations {

	/** Paged search over MessageLogEntryLite rows; the criteria must be a MessageLogCriteria. */
	List find(SearchQueryInfo searchQueryInfo) throws DAOException;
}
