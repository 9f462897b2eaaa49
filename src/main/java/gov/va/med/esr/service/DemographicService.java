package gov.va.med.esr.service;

import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

/**
 * Demographic data of persons.
 */
public interface DemographicService
{
	/** The address letters to the person go to. */
	Address getLetterAddress(Person person) throws ServiceException;
}
