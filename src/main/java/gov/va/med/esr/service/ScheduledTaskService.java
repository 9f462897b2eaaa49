/*
 * Declares one operation: starting the future discharge date clock for a Person, which may fail
 * with ServiceException.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

/**
 * Starts the per-person clocks.
 */
public interface ScheduledTaskService
{
	void startFutureDischargeDateClock(Person person) throws ServiceException;
}
