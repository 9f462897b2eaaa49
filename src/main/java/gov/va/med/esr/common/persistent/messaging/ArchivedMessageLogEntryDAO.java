package gov.va.med.esr.common.persistent.messaging;

import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntry;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntryLite;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reads the archived HL7 message log.
 */
public interface ArchivedMessageLogEntryDAO extends DAOOperations {

	/**
	 * The entry with the primary key, or null when no row has it.
	 */
	ArchivedMessageLogEntry getById(BigDecimal id) throws DAOException;

	/**
	 * The lite view of the same row.
	 */
	ArchivedMessageLogEntryLite getMessageLogEntryLiteById(BigDecimal id) throws DAOException;

	/**
	 * When several entries share the control id, the one with the latest transmission date.
	 */
	ArchivedMessageLogEntry getByControlId(String controlIdentifier) throws DAOException;

	/**
	 * As getByControlId, but matched on the batch control id.
	 */
	ArchivedMessageLogEntry getByBatchControlId(String batchControlIdentifier) throws DAOException;

	/** Paged search over ArchivedMessageLogEntryLite rows; the criteria must be a MessageLogCriteria. */
	List find(SearchQueryInfo searchQueryInfo) throws DAOException;

	/** Code of the site that sent the person's latest inbound message, or null. */
	String findSiteLastTransmittedMsg(EntityKey personKey) throws DAOException;

	/** Whether an inbound message with the control id from the station is in the log. */
	boolean hasProcessedInboundMessage(String messageControlId, String stationNumber) throws DAOException;

	/** The person's VOA application acknowledgement (AA) entries, newest first. */
	List findVoaAaAckLogEntryByPersonId(EntityKey personKey) throws DAOException;
}
