package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService;
import gov.va.med.esr.service.EligibilityEnrollmentService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.Collection;
import java.util.Date;

/**
 * Eligibility and enrollment determination through the eligibility and enrollment rules.
 */
public class EligibilityEnrollmentServiceImpl implements EligibilityEnrollmentService {

	private EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService;
	private PersonService personService;

	/** Determines the person's enrollment and saves the person with it, the determination dated now. */
	public Person assessEEImpact(Person person) throws ServiceException {
		Person calculated = eligibilityEnrollmentRuleService.determineEnrollmentNoTriggerLetters(person);
		if (calculated.getEnrollmentDetermination() != null) {
			calculated.getEnrollmentDetermination().setModifiedOn(new Date());
		}
		return personService.save(calculated);
	}

	public Collection getEnrollmentDeterminationHistory(EntityKey personKey) throws ServiceException {
		throw new UnsupportedOperationException("EligibilityEnrollmentService.getEnrollmentDeterminationHistory");
	}

	public boolean getPriorToEnrDetermHistory(EntityKey personKey, Date fromDate, Date toDate) throws ServiceException {
		throw new UnsupportedOperationException("EligibilityEnrollmentService.getPriorToEnrDetermHistory");
	}

	public void setEligibilityEnrollmentRuleService(EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService) {
		this.eligibilityEnrollmentRuleService = eligibilityEnrollmentRuleService;
	}

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}
}
