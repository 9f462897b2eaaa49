/*
 * Applies an income test from IVM to the person on file. The incoming person's entity key loads
 * the stored person, the financial rule service merges the incoming data into it, and the stored
 * person, not the incoming one, is saved. Both collaborators are checked at startup.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.service.FinancialInfoRuleService;
import gov.va.med.esr.service.FinancialsService;
import gov.va.med.esr.service.IVMFinancialInfo;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import org.apache.commons.lang.Validate;

/**
 * Financials of persons: the income tests IVM converts or reverses go through the financial rules
 * onto the person on file, which is then saved.
 */
public class FinancialsServiceImpl extends AbstractComponent implements FinancialsService {

	private PersonService personService;

	private FinancialInfoRuleService financialInfoRuleService;

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(personService, "personService is required");
		Validate.notNull(financialInfoRuleService, "financialInfoRuleService is required");
	}

	public void convertOrReverseESRIncomeTest(Person incomingPerson, IVMFinancialInfo ivmFinancialInfo)
			throws ServiceException {
		Validate.notNull(incomingPerson, "An incoming person must not be null");
		Validate.notNull(ivmFinancialInfo, "IVM financial info must not be null");
		// An incoming person without an entity key is treated like one with no stored match, so
		// both end in the same ServiceException instead of a lookup with a null key.
		Person onFile = incomingPerson.getPersonEntityKey() == null ? null
				: personService.getPerson(incomingPerson.getPersonEntityKey());
		if (onFile == null) {
			throw new ServiceException("No person on file for " + incomingPerson.getPersonEntityKey());
		}
		// The rules change onFile in place, and the save that follows writes those changes; if the
		// rules throw, this method saves nothing.
		financialInfoRuleService.processIVMIncomeTest(incomingPerson, onFile, ivmFinancialInfo);
		personService.save(onFile);
	}

	public PersonService getPersonService() {
		return personService;
	}

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}

	public FinancialInfoRuleService getFinancialInfoRuleService() {
		return financialInfoRuleService;
	}

	public void setFinancialInfoRuleService(FinancialInfoRuleService financialInfoRuleService) {
		this.financialInfoRuleService = financialInfoRuleService;
	}
}
