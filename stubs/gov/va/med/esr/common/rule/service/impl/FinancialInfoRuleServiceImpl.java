// Stands in for the financial rules of the rules engine (not available here) behind
// FinancialInfoRuleService, which convert or reverse the income test IVM sends: it evaluates no
// rules; it puts the incoming income test of the year on the person on file, replacing that year's test.
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.service.FinancialInfoRuleService;
import gov.va.med.esr.service.IVMFinancialInfo;
import gov.va.med.fw.service.ServiceException;

public class FinancialInfoRuleServiceImpl implements FinancialInfoRuleService {

	public void processIVMIncomeTest(Person incoming, Person onFile, IVMFinancialInfo ivmFinancialInfo)
			throws ServiceException {
		Integer year = ivmFinancialInfo.getIncomeYear();
		IncomeTest test = incoming.getIncomeTest(year);
		if (test == null) {
			throw new ServiceException("No incoming income test for " + year);
		}
		onFile.setIncomeTest(year, test);
	}
}
