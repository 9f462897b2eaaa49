package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * The communications log over the generic DAO.
 */
public class CommsLogServiceImpl extends AbstractComponent implements CommsLogService {

	private DAOOperations genericDAO;

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(genericDAO, "genericDAO is required");
	}

	public void update(CommsLogEntry entry) throws ServiceException {
		Validate.notNull(entry, "A comms log entry must not be null");
		try {
			genericDAO.saveObject(entry);
		} catch (DAOException e) {
			throw new ServiceException("Failed to update comms log entry " + entry.getCommsLogIdString(), e);
		}
	}

	public List findLogEntriesByPersonId(Serializable personId) throws ServiceException {
		throw new UnsupportedOperationException("CommsLogService.findLogEntriesByPersonId");
	}

	public void insert(CommsLogEntry entry) throws ServiceException {
		throw new UnsupportedOperationException("CommsLogService.insert");
	}

	public void closeApplicationProcess(BigDecimal personId, Clock.Type clockType, String subject) throws ServiceException {
		throw new UnsupportedOperationException("CommsLogService.closeApplicationProcess");
	}

	public void processPendingApplicationRequests(BigDecimal personId, Clock.Type clockType, String subject)
			throws ServiceException {
		throw new UnsupportedOperationException("CommsLogService.processPendingApplicationRequests");
	}

	public DAOOperations getGenericDAO() {
		return genericDAO;
	}

	public void setGenericDAO(DAOOperations genericDAO) {
		this.genericDAO = genericDAO;
	}
}
