/*
 * Declares saves and lookups for the CCN service log. Sent entries (CCNServiceLogEntry) and
 * received entries (CCNReceivedServiceLogEntry) are linked both ways: the received entries can be
 * listed for a sent entry, and a sent entry can be found from a received entry's id. File
 * transfers are found through a log entry or by file name, and entries can be filtered by person,
 * contractor, status, transmission type or date.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNFileTransfer;
import gov.va.med.esr.common.model.ccn.CCNReceivedServiceLogEntry;
import gov.va.med.esr.common.model.ccn.CCNServiceData;
import gov.va.med.esr.common.model.ccn.CCNServiceLogEntry;
import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * The CCN service log: sent and received entries, file transfers, contractors and retransmission.
 */
public interface CCNServiceLogService
{
	List search(SearchQueryInfo criteria) throws ServiceException;

	/**
	 * Identifies the entry by a String message id, unlike the BigDecimal ids used by the lookups
	 * below.
	 */
	void triggerRetransmission(String msgId) throws ServiceException;

	void saveCCNServiceLogEntry(CCNServiceLogEntry entry) throws ServiceException;

	CCNServiceLogEntry getCCNServiceLogEntryById(BigDecimal id) throws ServiceException;

	void saveCCNReceivedServiceLogEntry(CCNReceivedServiceLogEntry entry) throws ServiceException;

	void saveCCNContractor(CCNContractor contractor) throws ServiceException;

	List getServiceLogEntriesForPerson(Person person) throws ServiceException;

	List getReceivedServiceLogEntriesForPerson(Person person) throws ServiceException;

	List getReceivedServiceLogEntriesForContractor(CCNContractor contractor) throws ServiceException;

	List getServiceLogEntriesForTransmissionStatusType(CCNTransmissionStatusType transmissionStatusType)
			throws ServiceException;

	List getServiceLogEntriesForTransmissionType(CCNTransmissionType transmissionType) throws ServiceException;

	/**
	 * The transmission date is passed as a String, not a Date, here and in
	 * getServiceLogEntriesByParameters.
	 */
	List getServiceLogEntriesByTransmissionDate(String transmitDate) throws ServiceException;

	/**
	 * Takes the five filters of the single-filter queries above in one call.
	 */
	List getServiceLogEntriesByParameters(String transmitDate, CCNContractor contractor, Person person,
			CCNTransmissionStatusType transmissionStatusType, CCNTransmissionType transmissionType)
			throws ServiceException;

	CCNFileTransfer getFileTransferByLogEntry(CCNServiceLogEntry entry) throws ServiceException;

	List getFileTransfersByFileName(String filename) throws ServiceException;

	void saveCheckOrUpdate(Person person, String comment, String type) throws ServiceException;

	void save(CCNServiceData data) throws ServiceException;

	void saveFileTransfer(CCNFileTransfer data) throws ServiceException;

	/**
	 * This is the only List in the interface with a generic element type; the other methods return
	 * raw List.
	 */
	List<CCNReceivedServiceLogEntry> getReceivedServiceLogEntriesByServiceLogEntry(CCNServiceLogEntry messageLogEntry)
			throws ServiceException;

	CCNReceivedServiceLogEntry getReceivedEntry(BigDecimal id) throws ServiceException;

	CCNServiceLogEntry getCCNServiceLogEntryByReceivedId(BigDecimal receivedServiceLogEntryId) throws ServiceException;

	/**
	 * Returns the contractor list as a single String rather than a List of CCNContractor.
	 */
	String getContractorList(boolean initialSeeding) throws ServiceException;
}
