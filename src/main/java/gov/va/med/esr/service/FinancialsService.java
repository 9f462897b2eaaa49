package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

/**
 * Financial assessments (income tests) of persons.
 */
public interface FinancialsService
{
	/** Converts or reverses the person's ESR income test as IVM directs. */
	void convertOrReverseESRIncomeTest(Person incomingPerson, IVMFinancialInfo ivmFinancialInfo)
			throws ServiceException;
}
