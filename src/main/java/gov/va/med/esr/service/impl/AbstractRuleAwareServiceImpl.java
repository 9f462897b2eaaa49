/*
 * Abstract base that holds the services used by business rules: lookup, person, PS delegate,
 * insurance rule and communication rule. Subclasses read them through the getters. Each is
 * injected through its setter. Only the lookup service is checked at initialization, so any of the
 * other four may still be null when a subclass uses it.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.rule.service.CommunicationRuleService;
import gov.va.med.esr.common.rule.service.InsuranceRuleService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.service.AbstractComponent;

import org.apache.commons.lang.Validate;

/**
 * Base of the services that apply business rules: holds the rule services and the lookup, person
 * and person identity (PS delegate) services they work with. Only the lookup service is required.
 */
public abstract class AbstractRuleAwareServiceImpl extends AbstractComponent
{
	private LookupService lookupService = null;
	private PersonService personService = null;
	private PSDelegateService psDelegateService = null;
	private InsuranceRuleService insuranceRuleService = null;
	private CommunicationRuleService communicationRuleService = null;

	/**
	 * Runs the superclass initialization first, then requires the lookup service. If it was never
	 * set, Validate.notNull throws IllegalArgumentException with the given message, and
	 * initialization fails.
	 */
	public void afterPropertiesSet() throws Exception
	{
		// Keeps the superclass's own checks ahead of this class's check.
		super.afterPropertiesSet();
		Validate.notNull(lookupService, "lookupService is required");
	}

	public LookupService getLookupService()
	{
		return lookupService;
	}

	public void setLookupService(LookupService lookupService)
	{
		this.lookupService = lookupService;
	}

	/**
	 * May return null, because setting this service is never checked.
	 */
	public PersonService getPersonService()
	{
		return personService;
	}

	public void setPersonService(PersonService personService)
	{
		this.personService = personService;
	}

	public PSDelegateService getPsDelegateService()
	{
		return psDelegateService;
	}

	public void setPsDelegateService(PSDelegateService psDelegateService)
	{
		this.psDelegateService = psDelegateService;
	}

	public InsuranceRuleService getInsuranceRuleService()
	{
		return insuranceRuleService;
	}

	public void setInsuranceRuleService(InsuranceRuleService insuranceRuleService)
	{
		this.insuranceRuleService = insuranceRuleService;
	}

	public CommunicationRuleService getCommunicationRuleService()
	{
		return communicationRuleService;
	}

	public void setCommunicationRuleService(CommunicationRuleService communicationRuleService)
	{
		this.communicationRuleService = communicationRuleService;
	}
}
