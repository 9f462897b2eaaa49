package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.Directory;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.List;

/**
 * Reads and writes the document receipts of the document repository.
 */
public interface DocumentReceiptDAO extends DAOOperations {

	/** All receipts of the veteran (by VPID), every version. */
	List findDocumentReceipts(String vpid) throws DAOException;

	/** The veteran's receipts of the latest version. */
	List findLatestDocumentReceipts(String vpid) throws DAOException;

	/** The directory where documents are filed now. */
	Directory getActiveVBRDirectoty() throws DAOException;

	/**
	 * Removes the receipt itself. Callers that also hold its documents or files deal with those
	 * separately.
	 */
	void deleteDocumentReceipt(DocumentReceipt documentReceipt) throws DAOException;
}
