package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

/**
 * Eligibility and enrollment rules.
 */
public interface EligibilityEnrollmentRuleService
{
	/** Determines the person's enrollment without triggering letters; returns the calculated person. */
	Person determineEnrollmentNoTriggerLetters(Person person) throws ServiceException;
}
