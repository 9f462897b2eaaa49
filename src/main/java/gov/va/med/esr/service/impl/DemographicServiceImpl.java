package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

/**
 * Demographic data of persons.
 */
public class DemographicServiceImpl extends AbstractComponent implements DemographicService {

	/** The address letters go to: the permanent address, else the residential one; null when neither. */
	public Address getLetterAddress(Person person) throws ServiceException {
		// A null person gives null, the same answer as a person with no address.
		if (person == null) {
			return null;
		}
		// The permanent address wins even when a residential one is also present.
		Address address = person.getPermanentAddress();
		return address != null ? address : person.getResidentialAddress();
	}
}
