package gov.va.med.esr.service.external;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicLong;

/** Persons with income tests for the IVM and financial-summary tests. */
public abstract class IVMTestSupport extends ContextTestSupport {
	private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000000L);

	protected static LookupService lookups() {
		return bean("lookupService");
	}

	/** An unsaved person with a legal name and a new VPID. */
	protected static Person newPerson(String familyName) throws Exception {
		long n = NEXT.incrementAndGet();
		Name name = new Name();
		name.setType((NameType) lookups().getByCode(NameType.class, NameType.LEGAL_NAME));
		name.setFamilyName(familyName);
		name.setGivenName("Iva");
		Person person = new Person();
		person.setVPIDValue(String.format("8%09dV%06d", n % 1000000000L, n % 1000000L) + "^NI^200M^USVHA");
		person.addName(name);
		return person;
	}

	protected static IncomeTest incomeTest(Person person, int year, String typeCode, String totalIncome) throws Exception {
		IncomeTest test = new IncomeTest();
		test.setType(lookups().getIncomeTestTypeByCode(typeCode));
		test.setTotalIncome(new BigDecimal(totalIncome));
		person.setIncomeTest(Integer.valueOf(year), test);
		return test;
	}

	protected static Person save(Person person) throws Exception {
		return ((PersonService) bean("personService")).save(person);
	}

	protected static String icn(Person person) {
		return person.getVPIDValue().substring(0, person.getVPIDValue().indexOf('^'));
	}
}
