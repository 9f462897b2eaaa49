/*
 * Builds and saves Person records for the handbook tests, using beans from the Spring context that
 * ContextTestSupport provides. person() creates a person with a fresh VPID, a permanent address
 * and, if asked, a death record, then saves it through the genericDAO bean. enroll() adds a
 * verified enrollment and a preferred facility to a person that has already been built, but does
 * not save it. The static NEXT counter is shared by every subclass, so each nextIcn call within
 * one JVM run returns a different ICN.
 */
package gov.va.med.esr.handbook;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.persistent.DAOOperations;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicLong;

/** Persons made for the handbook tests, saved with a unique VPID. */
public abstract class HandbookTestSupport extends ContextTestSupport {
	/**
	 * Seeded from the clock so that separate runs start at different numbers. For example, millis
	 * % 1000000000 = 123456789 gives a start of 1234567890. The largest possible start,
	 * 9999999990, still fits in ten digits.
	 */
	private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 1000000000L * 10);

	protected HandBookService service() {
		return bean("handBookService");
	}

	protected LookupService lookups() {
		return bean("lookupService");
	}

	/** The ICN of the next person: 10 digits, V and a 6-digit check sum. */
	protected static String nextIcn() {
		// Taking the number mod 10^10 keeps it within the ten digits the format pads to. For
		// example, n = 1234567891 gives "1234567891V567891": the six digits after V are simply the
		// last six digits of n.
		long n = NEXT.incrementAndGet() % 10000000000L;
		return String.format("%010dV%06d", n, n % 1000000L);
	}

	protected Person person(boolean dead) throws Exception {
		Person p = new Person();
		// The VPID is the new ICN followed by a fixed suffix.
		p.setVPIDValue(nextIcn() + "^NI^200M^USVHA^P");
		Address a = new Address();
		// The address type is read from the lookup tables, so the permanent address code has to be
		// seeded there.
		a.setType(lookups().getAddressTypeByCode(AddressType.CODE_PERMANENT_ADDRESS.getCode()));
		a.setLine1("1 Main St");
		a.setCity("Denver");
		a.setState("CO");
		a.setZipCode("80202");
		p.addAddress(a);
		if (dead) {
			DeathRecord d = new DeathRecord();
			// Dead persons get a fixed death date given as an ImpreciseDate string.
			d.setDeathDate(new ImpreciseDate("20200115"));
			p.setDeathRecord(d);
		}
		((DAOOperations) bean("genericDAO")).saveObject(p);
		return p;
	}

	/** Gives the person a verified enrollment (group 7e) and preferred facility 742. */
	protected void enroll(Person p) throws Exception {
		EnrollmentDetermination ed = new EnrollmentDetermination();
		ed.setEnrollmentStatus((EnrollmentStatus) lookups().getByCode(EnrollmentStatus.class, EnrollmentStatus.CODE_VERIFIED));
		ed.setPriorityGroup((EnrollmentPriorityGroup) lookups().getByCode(EnrollmentPriorityGroup.class, "7"));
		ed.setPrioritySubGroup((EnrollmentPrioritySubGroup) lookups().getByCode(EnrollmentPrioritySubGroup.class, "e"));
		p.setEnrollmentDetermination(ed);
		PreferredFacility pf = new PreferredFacility();
		pf.setFacility(lookups().getVaFacilityByCode("742"));
		p.addPreferredFacility(pf);
	}

	protected static BigDecimal id(Person p) {
		// The cast expects a BigDecimal identifier, so call this only on a person that has been
		// saved.
		return (BigDecimal) p.getIdentifier();
	}
}
