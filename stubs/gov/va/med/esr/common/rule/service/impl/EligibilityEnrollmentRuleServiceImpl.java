// Stands in for the eligibility and enrollment rules of the rules engine (not available here) behind
// EligibilityEnrollmentRuleService: it evaluates no rules and triggers nothing; the person comes back
// with the enrollment determination it carries.
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService;
import gov.va.med.fw.service.ServiceException;

import org.apache.commons.lang.Validate;

public class EligibilityEnrollmentRuleServiceImpl implements EligibilityEnrollmentRuleService {

	public Person determineEnrollmentNoTriggerLetters(Person person) throws ServiceException {
		Validate.notNull(person, "A person is needed");
		return person;
	}
}
