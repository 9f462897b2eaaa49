/*
 * Tests the person DAO's VPID lookups, its VPID recording and its paged name searches. It also
 * supplies two static helpers that PersonMergeDAOTest uses. savePerson stores a person through the
 * person service with a legal name and a VPID built from a fresh ICN, and the tests then query the
 * DAO for those rows. The family names include an ICN, so each search matches only the persons its
 * own test saved.
 */
package gov.va.med.esr.common.persistent.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PersonVPID;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonSearchQueryInfo;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.persistent.MaxRecordsExceededException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;

public class PersonDAOTest extends ContextTestSupport {

	/**
	 * Seeded from the clock so separate runs start from different counter values; AtomicLong keeps
	 * increments distinct across threads.
	 */
	private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 1000000000L);

	/** A new ICN, unique in this run. */
	public static String newIcn() {
		long n = NEXT.incrementAndGet();
		// Formats a "1", nine digits, a "V" and six digits, all taken from the counter. For
		// example, n = 123456789 gives 1123456789V456789.
		return String.format("1%09dV%06d", n % 1000000000L, n % 1000000L);
	}

	/** A person saved through the person service, with a legal name and the VPID of the ICN. */
	public static Person savePerson(String icn, String familyName, String givenName) throws Exception {
		Name name = new Name();
		name.setType((NameType) ((LookupService) bean("lookupService")).getByCode(NameType.class, NameType.LEGAL_NAME));
		name.setFamilyName(familyName);
		name.setGivenName(givenName);
		Person person = new Person();
		// The VPID is the ICN plus the suffix ^NI^200M^USVHA. The test below finds the person by
		// either the full value or the bare ICN.
		person.setVPIDValue(icn + "^NI^200M^USVHA");
		person.addName(name);
		return ((PersonService) bean("personService")).save(person);
	}

	@Test
	public void findsPersonsByVpidAndRecordsVpids() throws Exception {
		PersonDAO dao = bean("personDAO");
		String icn = newIcn();
		Person saved = savePerson(icn, "Dao" + icn, "Ann");

		Person byVpid = dao.getByVPID(new VPIDEntityKeyImpl(saved.getVPIDValue()));
		assertEquals(saved.getIdentifier(), byVpid.getIdentifier());
		assertEquals("Dao" + icn, byVpid.getLegalName().getFamilyName());
		assertEquals(saved.getIdentifier(), dao.getByVPID(new VPIDEntityKeyImpl(icn)).getIdentifier());
		// An ICN that was never saved gives null rather than an exception.
		assertNull(dao.getByVPID(new VPIDEntityKeyImpl(newIcn())));

		String unknown = newIcn();
		// Unknown ICNs are left out of the map rather than mapped to null, hence the size of 1.
		Map ids = dao.getIdsByVPIDs(Arrays.asList(new String[] { icn, unknown }));
		assertEquals(saved.getIdentifier(), ids.get(icn));
		assertEquals(1, ids.size());

		// The save itself stored a PersonVPID row for the person's VPID.
		assertNotNull("the save records the VPID", dao.getPersonVPID(saved.getVPIDValue()));
		String vpid = unknown + "^NI^200M^USVHA";
		assertNull(dao.getPersonVPID(vpid));
		// addPersonVPID returns the new row's identifier, and getPersonVPID then finds the row
		// with that identifier.
		Object id = dao.addPersonVPID(new PersonVPID(vpid));
		assertEquals(id, ((PersonVPID) dao.getPersonVPID(vpid)).getIdentifier());
	}

	@Test
	public void searchesPersonsPageByPage() throws Exception {
		String family = "Paged" + newIcn();
		Person first = savePerson(newIcn(), family, "Bea");
		Person second = savePerson(newIcn(), family, "Cid");
		PersonSearchQueryInfo query = new PersonSearchQueryInfo();
		// The last name is searched in lower case although it was stored in mixed case, so the
		// match ignores case.
		query.setLastName(family.toLowerCase());
		query.setPageSize(1);
		// Page size 1, page 2: the total still counts both matches, and the page holds only Cid,
		// the person saved second.
		query.setPageNumber(2);
		List page = ((PersonDAO) bean("personDAO")).find(query);
		assertEquals(2, query.getTotalNumberOfEntries());
		assertEquals(1, page.size());
		assertEquals(second.getIdentifier(), ((Person) page.get(0)).getIdentifier());

		// The first-name fragment "Be" narrows the search to Bea and the total to 1. The page
		// number goes back to 1.
		query.setFirstName("Be");
		query.setPageNumber(1);
		page = ((PersonDAO) bean("personDAO")).find(query);
		assertEquals(first.getIdentifier(), ((Person) page.get(0)).getIdentifier());
		assertEquals(1, query.getTotalNumberOfEntries());
	}

	@Test
	public void refusesASearchPastItsLimit() throws Exception {
		String family = "Limit" + newIcn();
		savePerson(newIcn(), family, "Dee");
		savePerson(newIcn(), family, "Eve");
		PersonSearchQueryInfo query = new PersonSearchQueryInfo();
		query.setLastName(family);
		// Two matches against a limit of 1. The DAO throws MaxRecordsExceededException itself,
		// carrying the full count.
		query.setMaxAllowedRecords(1);
		try {
			((PersonDAO) bean("personDAO")).find(query);
			fail("two matches are past a limit of one");
		} catch (MaxRecordsExceededException expected) {
			assertEquals(2, expected.getTotalRecords());
		}
	}
}
