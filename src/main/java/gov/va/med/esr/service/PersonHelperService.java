package gov.va.med.esr.service;

import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.person.Person;

/**
 * Helpers over person data.
 */
public interface PersonHelperService
{
	/**
	 * Takes the loaded Person, not a key, and returns one test out of its income tests.
	 */
	IncomeTest getCurrentIncomeTest(Person person);

	/** The ICN with its checksum appended. */
	String getICNChecksum(String icn);
}
