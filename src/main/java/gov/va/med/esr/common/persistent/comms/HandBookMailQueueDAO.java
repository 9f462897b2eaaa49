package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.DocumentAccessLog;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reads and writes the handbook mail queue (HandBookMailQueue with its HandBookMailStatus).
 */
public interface HandBookMailQueueDAO extends DAOOperations {

	/**
	 * All of the person's entries, whatever their status.
	 */
	List findHandbookListByPersonId(BigDecimal personId) throws DAOException;

	/**
	 * Entries already sent to CMS or mailed by CMS.
	 */
	List findAnyHandbookSentOrMailedForPersonId(BigDecimal personId) throws DAOException;

	/**
	 * Entries whose delivery preference can still be changed.
	 */
	List findDeliveryPreferenceEditableStatusByPersonId(BigDecimal personId) throws DAOException;

	/**
	 * Entries whose address CMS returned, the most recent first.
	 */
	List lastHandbookReturnPostOffice(BigDecimal personId) throws DAOException;

	/** The person's entries in "send" status under the release control. */
	List findHandbookSendStatusListByPersonId(BigDecimal personId, BigDecimal releaseControlId) throws DAOException;

	/** The person's entries for the template in the given status under the release control. */
	List findHandBookEntryByPersonByTempOnSendStatus(BigDecimal personId, BigDecimal templateId,
			BigDecimal statusTypeId, BigDecimal releaseControlId) throws DAOException;

	/**
	 * The handbook templates (CommsTemplate).
	 */
	List findHandbookTemplate() throws DAOException;

	/**
	 * Returns null when no entry has that identifier.
	 */
	HandBookMailQueue findHandBookByIdentifier(BigDecimal identifier) throws DAOException;

	/** One row whose first element is the (Long) count of the batch's entries in the status. */
	List getHandBookMailQueueCountByBatchIdByStatus(BigDecimal batchRequestId, BigDecimal statusTypeId)
			throws DAOException;

	/** The stored profile data (rows) of the veteran's receipt. */
	List getRawProfileData(String vpid, int receiptId) throws DAOException;

	/**
	 * Saves a new entry.
	 */
	void insert(HandBookMailQueue mailQueue) throws DAOException;

	/**
	 * Saves the log only. It adds nothing to the queue history.
	 */
	void recordDocumentAccess(DocumentAccessLog documentAccessLog) throws DAOException;
}
