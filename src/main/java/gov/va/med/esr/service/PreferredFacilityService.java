package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.util.Set;

/**
 * Preferred facilities of persons.
 */
public interface PreferredFacilityService
{
	/** The person's preferred facility sites (VAFacility). */
	Set getPreferredFacilitySites(Person person) throws ServiceException;
}
