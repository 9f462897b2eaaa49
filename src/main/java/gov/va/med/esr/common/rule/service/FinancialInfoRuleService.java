package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.IVMFinancialInfo;
import gov.va.med.fw.service.ServiceException;

/**
 * Financial rules: the conversion (or reversal) of the income test IVM sends.
 */
public interface FinancialInfoRuleService
{
	/** Applies the incoming person's income test of the info's income year to the person on file. */
	void processIVMIncomeTest(Person incoming, Person onFile, IVMFinancialInfo ivmFinancialInfo) throws ServiceException;
}
