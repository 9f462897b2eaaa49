/*
 * Stores and reads IRS transmission batch records through the inherited Hibernate template and
 * named queries, turning Spring's DataAccessException into DAOException. New entries go in through
 * save, changes through the inherited saveObject. Lookups by id or receipt id return null when
 * nothing matches.
 */
package gov.va.med.esr.common.persistent.messaging.hibernate;

import gov.va.med.esr.common.model.lookup.TransmissionStatus;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogEntry;
import gov.va.med.esr.common.persistent.messaging.IrsTransmissionLogEntryDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * IRS transmissions (IRS.hbm.xml). Failed batches are those FAILED or REJECTED.
 */
public class IrsTransmissionLogEntryDAOImpl extends GenericDAOImpl implements IrsTransmissionLogEntryDAO {

	public void insertObject(IrsTransmissionLogEntry entry) throws DAOException {
		try {
			// Hibernate save persists a new, transient entry and assigns its identifier; for an
			// entry already on file, use saveObject instead.
			getHibernateTemplate().save(entry);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to insert IRS transmission", e);
		}
	}

	public void saveObject(IrsTransmissionLogEntry entry) throws DAOException {
		super.saveObject(entry);
	}

	public IrsTransmissionLogEntry getById(BigDecimal id) throws DAOException {
		try {
			return getHibernateTemplate().get(IrsTransmissionLogEntry.class, id);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to get IRS transmission " + id, e);
		}
	}

	public IrsTransmissionLogEntry getByReceiptId(String receiptId) throws DAOException {
		List found = findByNamedQueryAndNamedParam("irsTransmissionLog_byReceiptId", "receiptId", receiptId);
		// When several rows share the receipt id, only the first is returned, in the order the
		// named query sets.
		return found.isEmpty() ? null : (IrsTransmissionLogEntry) found.get(0);
	}

	public List getFailedBatchTransmissions() throws DAOException {
		// Both status codes are bound as one collection to the query's "codes" parameter, so a
		// batch matches if its status is either one.
		return findByNamedQueryAndNamedParam("irsTransmissionLog_byStatus", "codes",
				Arrays.asList(TransmissionStatus.FAILED.getCode(), TransmissionStatus.REJECTED.getCode()));
	}
}
