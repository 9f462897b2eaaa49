package gov.va.med.esr.service;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The communications log: letters and mailings sent to persons, and the application-process
 * clocks that act on them.
 */
public interface CommsLogService
{
	List findLogEntriesByPersonId(Serializable personId) throws ServiceException;

	void insert(CommsLogEntry entry) throws ServiceException;

	void update(CommsLogEntry entry) throws ServiceException;

	/**
	 * Closes the person's application process of the given clock type.
	 */
	void closeApplicationProcess(BigDecimal personId, Clock.Type clockType, String subject) throws ServiceException;

	/**
	 * Processes the person's pending application requests of that clock type.
	 */
	void processPendingApplicationRequests(BigDecimal personId, Clock.Type clockType, String subject)
			throws ServiceException;
}
