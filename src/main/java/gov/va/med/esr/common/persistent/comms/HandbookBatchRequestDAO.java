package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.List;

/**
 * Reads and writes handbook batch requests.
 */
public interface HandbookBatchRequestDAO extends DAOOperations {

	/** Inserts the request and returns its new key. */
	EntityKey insertObject(HandBookBatchRequest request) throws DAOException;

	/**
	 * Copies the request's state onto the stored row.
	 */
	void merge(HandBookBatchRequest request) throws DAOException;

	/**
	 * Every batch request.
	 */
	List getHandBookBatchRequests() throws DAOException;

	/** Identifiers (BigDecimal) of the requests in NEW status. */
	List getNewHandBookBatchRequestIds() throws DAOException;

	/** How many mailings the batch will create. */
	int getEstRecordCountForBatch(String batchRequestId) throws DAOException;
}
