/*
 * Tests the person merge DAO: lookups of merge records by primary and by deprecated person, the
 * list of merges not yet completed, and the paged variants. A merge with an end date counts as
 * completed. The test saves one open pair and one completed pair, both naming the same deprecated
 * person, so each lookup shows which of the two it returns.
 */
package gov.va.med.esr.common.persistent.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PersonMergeInfo;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class PersonMergeDAOTest extends ContextTestSupport {

	private static PersonIdEntityKey key(Person person) {
		return new PersonIdEntityKeyImpl(person.getIdentifier());
	}

	/**
	 * The start date is now; a null end leaves the merge open.
	 */
	private static PersonMergeInfo merge(PersonMergeDAO dao, Person primary, Person deprecated, Date end) throws Exception {
		PersonMergeInfo merge = new PersonMergeInfo();
		merge.setPrimaryPersonIdentifier((BigDecimal) primary.getIdentifier());
		merge.setDeprecatedPersonIdentifier((BigDecimal) deprecated.getIdentifier());
		merge.setMergeStartDate(new Date());
		merge.setMergeEndDate(end);
		dao.saveObject(merge);
		return merge;
	}

	@Test
	public void recordsMergePairsAndListsTheNotCompleted() throws Exception {
		PersonMergeDAO dao = bean("personMergeDAO");
		Person primary = PersonDAOTest.savePerson(PersonDAOTest.newIcn(), "Kept", "Al");
		Person deprecated = PersonDAOTest.savePerson(PersonDAOTest.newIcn(), "Gone", "Al");
		Person other = PersonDAOTest.savePerson(PersonDAOTest.newIcn(), "Done", "Bo");
		PersonMergeInfo open = merge(dao, primary, deprecated, null);
		PersonMergeInfo done = merge(dao, other, deprecated, new Date());

		assertEquals(open.getIdentifier(), dao.getPersonMergeInfo(key(primary)).getIdentifier());
		// Only the completed merge is found by deprecated id, although the open one names the same
		// deprecated person.
		assertEquals(done.getIdentifier(), dao.getPersonMergeInfoByDeprecatedId(key(deprecated)).getIdentifier());
		assertNull(dao.getPersonMergeInfoByDeprecatedId(key(primary)));
		// findByPersonIds takes the deprecated key first, then the primary.
		assertEquals(open.getIdentifier(), dao.findByPersonIds(key(deprecated), key(primary)).getIdentifier());
		assertEquals(1, dao.findByPrimaryDeprecatedIds(key(primary), key(deprecated)).size());
		// Swapping the keys finds nothing, and the result is null rather than an empty list.
		assertNull(dao.findByPrimaryDeprecatedIds(key(deprecated), key(primary)));

		List all = dao.loadAllNotCompleted();
		assertTrue(ids(all).contains(open.getIdentifier()));
		assertFalse(ids(all).contains(done.getIdentifier()));

		SearchQueryInfo page = new SearchQueryInfo();
		page.setPageSize(1000);
		// A page of 1000 rows holds the open merge, and the paged total equals the size of the
		// unpaged list.
		assertTrue(ids(dao.loadAllNotCompleted(page)).contains(open.getIdentifier()));
		assertEquals(all.size(), page.getTotalNumberOfEntries());

		page = new SearchQueryInfo();
		page.setPageSize(1);
		// Of the two primaries only one has an open merge, so the total is 1 and the one row on
		// the page is that merge.
		List byPrimary = dao.findNotCompletedByPrimaryPersonEntityKeys(Arrays.asList(key(primary), key(other)), page);
		assertEquals(1, page.getTotalNumberOfEntries());
		assertEquals(open.getIdentifier(), ((PersonMergeInfo) byPrimary.get(0)).getIdentifier());
	}

	/**
	 * Maps merge records to their identifiers so the lists can be checked with contains.
	 */
	private static List ids(List merges) {
		Object[] ids = new Object[merges.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((PersonMergeInfo) merges.get(i)).getIdentifier();
		}
		return Arrays.asList(ids);
	}
}
