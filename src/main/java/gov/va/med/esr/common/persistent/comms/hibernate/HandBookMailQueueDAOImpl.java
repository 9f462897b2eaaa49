/*
 * Reads and writes handbook mail queue entries and keeps an audit trail of them. The finders share
 * a person-scoped HQL prefix, optionally narrowed to status codes through byStatus. saveObject,
 * which insert also uses, stamps the status time, saves the live row, then saves a detached copy
 * of the entry and its status under the history entity name. The history readers load those copies
 * for one entry, and the comment and status readers keep only the rows where the tracked value
 * changes.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.DocumentAccessLog;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandBookMailStatus;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.persistent.comms.HandBookMailQueueDAO;
import gov.va.med.esr.common.persistent.history.HandBookHistoryDAO;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;

/**
 * The handbook mail queue. Every save of an entry also writes a snapshot of the entry and its status
 * to its history (entity HandBookMailQueueHistory), from which the three histories are read.
 */
public class HandBookMailQueueDAOImpl extends AbstractCommsDAO implements HandBookMailQueueDAO, HandBookHistoryDAO {
	private static final String HISTORY = "HandBookMailQueueHistory";
	private static final String BY_PERSON = "from HandBookMailQueue q where q.personId = :personId";
	/**
	 * The codes parameter is bound as a collection to fill the in list; the implicit path through
	 * handBookMailStatus.statusType is an inner join, so entries without a status never match.
	 */
	private static final String BY_PERSON_STATUS = BY_PERSON + " and q.handBookMailStatus.statusType.code in (:codes)";

	public List findHandbookListByPersonId(BigDecimal personId) throws DAOException {
		return list(BY_PERSON + " order by q.identifier", "personId", personId);
	}

	public List findAnyHandbookSentOrMailedForPersonId(BigDecimal personId) throws DAOException {
		return byStatus(personId, HandBookMailStatusType.SENT_TO_CMS, HandBookMailStatusType.MAILED_BY_CMS);
	}

	/** Entries not yet sent to CMS: their delivery preference can still change. */
	public List findDeliveryPreferenceEditableStatusByPersonId(BigDecimal personId) throws DAOException {
		return byStatus(personId, HandBookMailStatusType.SEND_TO_CMS);
	}

	/** Entries whose address CMS (the post office) returned, the latest first. */
	public List lastHandbookReturnPostOffice(BigDecimal personId) throws DAOException {
		// A one-code list fills the in clause; the newest status change comes first, with
		// identifier breaking ties, so element 0 is the latest return.
		return list(BY_PERSON_STATUS + " order by q.handBookMailStatus.modifiedOn desc, q.identifier desc",
				"personId", personId, "codes", Arrays.asList(HandBookMailStatusType.REJECTED_ADDRESS_BY_CMS.getCode()));
	}

	public List findHandbookSendStatusListByPersonId(BigDecimal personId, BigDecimal releaseControlId) throws DAOException {
		return list(BY_PERSON_STATUS + " and q.releaseControlId = :rc order by q.identifier", "personId", personId,
				"codes", Arrays.asList(HandBookMailStatusType.SEND_TO_CMS.getCode()), "rc", releaseControlId);
	}

	public List findHandBookEntryByPersonByTempOnSendStatus(BigDecimal personId, BigDecimal templateId,
			BigDecimal statusTypeId, BigDecimal releaseControlId) throws DAOException {
		// The status is matched by the type identifier the caller passes rather than by a code,
		// and the search is scoped to one release control.
		return list(BY_PERSON + " and q.template.identifier = :templateId and q.handBookMailStatus.statusType.identifier = :statusTypeId"
				+ " and q.releaseControlId = :rc order by q.identifier", "personId", personId, "templateId", templateId,
				"statusTypeId", statusTypeId, "rc", releaseControlId);
	}

	/** The handbook templates (form numbers 742-400...). */
	public List findHandbookTemplate() throws DAOException {
		// The trailing % makes like match 742-400 and any longer form number with that prefix.
		return list("from CommsTemplate t where t.formNumber like :form order by t.formNumber", "form", "742-400%");
	}

	public HandBookMailQueue findHandBookByIdentifier(BigDecimal identifier) throws DAOException {
		return (HandBookMailQueue) get(HandBookMailQueue.class, identifier);
	}

	public List getHandBookMailQueueCountByBatchIdByStatus(BigDecimal batchRequestId, BigDecimal statusTypeId) throws DAOException {
		// A count with no group by yields one row, so element 0 is the Long count, zero when
		// nothing matches.
		return list("select count(q) from HandBookMailQueue q where q.batchRequestId = :b"
				+ " and q.handBookMailStatus.statusType.identifier = :s", "b", batchRequestId, "s", statusTypeId);
	}

	/** The health benefit plans CMS returned with the receipt of that id for the VPID. */
	public List getRawProfileData(String vpid, int receiptId) throws DAOException {
		return list("from HealthBenefitPlan p where p.documentReceipt.VPIDValue = :vpid and p.documentReceipt.identifier = :id"
				+ " order by p.identifier", "vpid", vpid, "id", new BigDecimal(receiptId));
	}

	public void insert(HandBookMailQueue mailQueue) throws DAOException {
		// createdOn is filled only when absent, and going through this class's saveObject means
		// the insert also writes a history row.
		if (mailQueue.getCreatedOn() == null) {
			mailQueue.setCreatedOn(new Date());
		}
		saveObject(mailQueue);
	}

	public void recordDocumentAccess(DocumentAccessLog documentAccessLog) throws DAOException {
		super.saveObject(documentAccessLog);
	}

	/** Saves an entry (or a status with its entry) and records it in the history. */
	public void saveObject(Object entity) throws DAOException {
		// A status is traced to its owning entry so either kind of save is recorded; any other
		// type leaves entry null and is saved without history.
		HandBookMailQueue entry = entity instanceof HandBookMailStatus ? ((HandBookMailStatus) entity).getHandBookMailQueue()
				: entity instanceof HandBookMailQueue ? (HandBookMailQueue) entity : null;
		if (entry != null && entry.getHandBookMailStatus() != null) {
			// The status time is stamped before the save so it is stored with it;
			// lastHandbookReturnPostOffice orders by this value.
			entry.getHandBookMailStatus().setModifiedOn(new Date());
		}
		super.saveObject(entity);
		// History is written only after the live save returns, so a failed save leaves no history
		// row.
		if (entry != null) {
			recordHistory(entry);
		}
	}

	private void recordHistory(HandBookMailQueue entry) throws DAOException {
		HandBookMailQueue copy = new HandBookMailQueue();
		copy.setPersonId(entry.getPersonId());
		copy.setBatchRequestId(entry.getBatchRequestId());
		copy.setReleaseControlId(entry.getReleaseControlId());
		copy.setActionComment(entry.getActionComment());
		copy.setAddressId(entry.getAddressId());
		copy.setCreatedOn(entry.getCreatedOn());
		// The copy records when and by whom this save was made; the user is null when no one is
		// logged in.
		copy.setModifiedOn(new Date());
		copy.setModifiedBy(currentUserName());
		HandBookMailStatus status = entry.getHandBookMailStatus();
		HandBookMailStatus statusCopy = new HandBookMailStatus();
		// The status copy's identifier holds the live entry's identifier, which is the link
		// getHandBookMailQueueHistory queries on.
		statusCopy.setIdentifier(entry.getIdentifier());
		// An entry without a status still gets a status copy that is empty except for that link,
		// so the row stays findable.
		if (status != null) {
			statusCopy.setStatusType(status.getStatusType());
			statusCopy.setCmsFileGeneratedDate(status.getCmsFileGeneratedDate());
			statusCopy.setSentToUPSDate(status.getSentToUPSDate());
			statusCopy.setErrorText(status.getErrorText());
			statusCopy.setRejectReasonType(status.getRejectReasonType());
		}
		copy.setHandBookMailStatus(statusCopy);
		saveAs(HISTORY, copy);
	}

	/** Every saved state of the entry, oldest first. */
	public List getHandBookMailQueueHistory(BigDecimal mailQueueId) throws DAOException {
		return list("from " + HISTORY + " h where h.handBookMailStatus.identifier = :id order by h.identifier", "id", mailQueueId);
	}

	/** The states of the entry in which its remark changed, oldest first. */
	public List getHandBookMailQueueCommentHistory(BigDecimal mailQueueId) throws DAOException {
		List changes = new ArrayList();
		Object last = null;
		for (Iterator i = getHandBookMailQueueHistory(mailQueueId).iterator(); i.hasNext();) {
			HandBookMailQueue state = (HandBookMailQueue) i.next();
			// A row is kept when its remark is non-null and differs from the row before it;
			// remarks null, a, a, null, a keep rows 2 and 5, because last also tracks nulls.
			if (state.getActionComment() != null && !ObjectUtils.equals(last, state.getActionComment())) {
				changes.add(state);
			}
			last = state.getActionComment();
		}
		return changes;
	}

	/**
	 * The statuses the entry went through, oldest first: each a HandBookMailStatus keyed by its
	 * history row, with the status type id only (the service looks the type up).
	 */
	public List getHandBookMailStatusHistory(BigDecimal mailQueueId) throws DAOException {
		List changes = new ArrayList();
		Object last = null;
		for (Iterator i = getHandBookMailQueueHistory(mailQueueId).iterator(); i.hasNext();) {
			HandBookMailQueue version = (HandBookMailQueue) i.next();
			HandBookMailStatus state = version.getHandBookMailStatus();
			// Rows without a status are skipped and leave last unchanged; status type ids 1, 1, 2,
			// 1 give three changes: 1, 2 and 1 again. A leading null type id equals the initial
			// null and is skipped.
			if (state != null && !ObjectUtils.equals(last, state.getStatusTypeId())) {
				HandBookMailStatus change = new HandBookMailStatus();
				// Each change is keyed by its history row and takes that row's modified time and
				// user, that is, when that save was made.
				change.setIdentifier(version.getIdentifier());
				change.setStatusTypeId(state.getStatusTypeId());
				change.setCmsFileGeneratedDate(state.getCmsFileGeneratedDate());
				change.setSentToUPSDate(state.getSentToUPSDate());
				change.setErrorText(state.getErrorText());
				change.setRejectReasonType(state.getRejectReasonType());
				change.setModifiedOn(version.getModifiedOn());
				change.setModifiedBy(version.getModifiedBy());
				changes.add(change);
				last = state.getStatusTypeId();
			}
		}
		return changes;
	}

	private List byStatus(BigDecimal personId, HandBookMailStatusType.Code... codes) throws DAOException {
		List values = new ArrayList();
		for (int i = 0; i < codes.length; i++) {
			values.add(codes[i].getCode());
		}
		return list(BY_PERSON_STATUS + " order by q.identifier", "personId", personId, "codes", values);
	}
}
