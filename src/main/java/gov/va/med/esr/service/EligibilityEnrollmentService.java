package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.Collection;
import java.util.Date;

/**
 * Eligibility and enrollment determination of persons.
 */
public interface EligibilityEnrollmentService
{
	/**
	 * Returns the person with the eligibility and enrollment impact of its data assessed.
	 */
	Person assessEEImpact(Person person) throws ServiceException;

	/** The person's enrollment determinations over time. */
	Collection getEnrollmentDeterminationHistory(EntityKey personKey) throws ServiceException;

	/** Whether the person had an enrollment determination between the two dates. */
	boolean getPriorToEnrDetermHistory(EntityKey personKey, Date fromDate, Date toDate) throws ServiceException;
}
