/*
 * Declares the services over the archived HL7 log: control identifier generation, site identity
 * and trait matching, entry lookups, a paged search, retransmission, QRYZ07 query triggers and a
 * check for processed inbound messages. Entries are written as MessageLogEntry but read back as
 * ArchivedMessageLogEntry. The lite variant returns ArchivedMessageLogEntryLite, a type separate
 * from the full entry.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntry;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntryLite;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.PaginatedSearchService;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * Messaging calls over the archived HL7 message log (reads, paged search, retransmission and
 * query triggers).
 */
public interface ArchivedMessagingService extends PaginatedSearchService
{
	String generateControlIdentifier() throws ServiceException;

	SiteIdentity getIdentity(Person person, VAFacility vaFacility) throws ServiceException;

	Set getMatchingTraits(PersonIdentityTraits identityTraits) throws ServiceException;

	void logMessage(MessageLogEntry entry) throws ServiceException;

	/**
	 * Looks an entry up by its BigDecimal id, whereas getMessageLogEntry and
	 * getMessageLogEntryByBatchControlNumber take String ids.
	 */
	ArchivedMessageLogEntry getMessageLogEntryById(BigDecimal id) throws ServiceException;

	ArchivedMessageLogEntryLite getMessageLogEntryLiteById(BigDecimal id) throws ServiceException;

	ArchivedMessageLogEntry getMessageLogEntry(String id) throws ServiceException;

	ArchivedMessageLogEntry getMessageLogEntryByBatchControlNumber(String id) throws ServiceException;

	Set findSitesOfRecord(Person person) throws ServiceException;

	List search(SearchQueryInfo criteria) throws ServiceException;

	/**
	 * Identifies the message by the same BigDecimal id type that getMessageLogEntryById uses.
	 */
	void triggerRetransmission(BigDecimal identifier) throws ServiceException;

	void triggerQRYZ07(Person person, VAFacility facility, Integer incomeYear, boolean handleAfterCommit)
			throws ServiceException;

	/**
	 * This overload omits handleAfterCommit, so the value used for it is left to the
	 * implementation.
	 */
	void triggerQRYZ07(Person person, VAFacility facility, Integer incomeYear) throws ServiceException;

	VAFacility findSiteLastTransmittedMsg(EntityKey personId) throws ServiceException;

	/**
	 * Takes a station number as well as the message control number, so a lookup is made per
	 * station as well as per control number.
	 */
	boolean hasProcessedInboundMessage(String messageControlNumber, String stationNumber) throws ServiceException;

	List findVoaAaAckLogEntryByPersonId(EntityKey personId) throws ServiceException;
}
