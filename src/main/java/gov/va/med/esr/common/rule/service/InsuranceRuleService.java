package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;

import java.util.Set;

/**
 * Insurance rules: validates a person's set of insurance policies and applies it to the person.
 */
public interface InsuranceRuleService
{
	/**
	 * Returns the validation messages found; sendingFacility is the site the policies came from.
	 */
	ValidationMessages manageInsurancePolicies(Set insurancePolicies, Person person, VAFacility sendingFacility)
			throws ServiceException;
}
