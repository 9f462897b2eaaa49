/*
 * Starts the future discharge date clock for a person by saving a ScheduledClock that holds the
 * person's identifier, the clock type and the time of the call; DAO failures are rethrown as
 * ServiceException with the identifier in the message.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.clock.ScheduledClock;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.ScheduledTaskService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Starts per-person clocks: each is recorded with the date it fires on.
 */
public class ScheduledTaskServiceImpl implements ScheduledTaskService {

	/**
	 * Setter-injected; this class has no start-up check, so an unset DAO surfaces as a
	 * NullPointerException on the first call.
	 */
	private DAOOperations genericDAO;

	public void startFutureDischargeDateClock(Person person) throws ServiceException {
		// The person's identifier is cast to BigDecimal, so a person with an identifier of another
		// type fails with a ClassCastException before anything is saved.
		ScheduledClock clock = new ScheduledClock((BigDecimal) person.getIdentifier(),
				Clock.Type.FDD_7TH_DAY_FOR_90_DAYS_CLOCK, null, new Date());
		try {
			genericDAO.saveObject(clock);
		} catch (DAOException e) {
			throw new ServiceException("Failed to start the future discharge date clock of " + person.getIdentifier(), e);
		}
	}

	public void setGenericDAO(DAOOperations genericDAO) {
		this.genericDAO = genericDAO;
	}
}
