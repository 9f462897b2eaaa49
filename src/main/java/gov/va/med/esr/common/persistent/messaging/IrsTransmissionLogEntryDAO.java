/*
 * Declares writes of IRS transmission log entries (insert, save, flush) and reads by id, by
 * receipt id and by FAILED batch status. Implementations supply how each is done.
 */
package gov.va.med.esr.common.persistent.messaging;

import gov.va.med.esr.common.model.messaging.IrsTransmissionLogEntry;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reads and writes IRS transmissions.
 */
public interface IrsTransmissionLogEntryDAO {

	void insertObject(IrsTransmissionLogEntry entry) throws DAOException;

	void saveObject(IrsTransmissionLogEntry entry) throws DAOException;

	void flush() throws DAOException;

	IrsTransmissionLogEntry getById(BigDecimal id) throws DAOException;

	IrsTransmissionLogEntry getByReceiptId(String receiptId) throws DAOException;

	/** Batch transmissions whose status is FAILED. */
	List getFailedBatchTransmissions() throws DAOException;
}
