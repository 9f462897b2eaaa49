package gov.va.med.esr.common.persistent.history;

import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reads the change history of a handbook mail-queue entry.
 */
public interface HandBookHistoryDAO {

	/**
	 * The entry's past versions, found by its mail queue id.
	 */
	List getHandBookMailQueueHistory(BigDecimal mailQueueId) throws DAOException;

	/**
	 * The past versions of the entry's comments.
	 */
	List getHandBookMailQueueCommentHistory(BigDecimal mailQueueId) throws DAOException;

	/** The entry's past HandBookMailStatus versions. */
	List getHandBookMailStatusHistory(BigDecimal mailQueueId) throws DAOException;
}
