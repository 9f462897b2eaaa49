/*
 * Tests CCN contractor and region management on real persistence: contractors are added or updated
 * with their regions given as a comma-separated string of region keys, regions are looked up with
 * their contractors and states, and overlapping contractor periods decide which regions are
 * forbidden. Regions are saved directly through the DAO, while contractors go through the manage
 * service so its rules on region links, active state and code uniqueness apply. A static counter,
 * together with nanoTime in contractor codes, keeps names and codes distinct across tests. Key
 * sets are compared as sorted string sets, so order never matters.
 */
package gov.va.med.esr.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNContractorRegion;
import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.model.ccn.CCNRegionState;
import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.common.persistent.ccn.CCNContractorDAO;
import gov.va.med.esr.common.persistent.ccn.CCNRegionDAO;
import gov.va.med.esr.service.CCNRegionAndRegionStateService;
import gov.va.med.esr.service.ManageCcnContractorsService;
import gov.va.med.esr.service.ManageCcnRegionsService;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.service.ServiceException;

public class CcnRegionsAndContractorsTest extends ContextTestSupport {

	/**
	 * Static, so it keeps counting across the per-test instances JUnit creates.
	 */
	private static int counter;

	private final ManageCcnContractorsService contractors = bean("manageCcnContractorsService");
	private final ManageCcnRegionsService regions = bean("manageCcnRegionsService");
	private final CCNRegionAndRegionStateService lookups = bean("ccnRegionAndRegionStateService");
	private final CCNRegionDAO regionDAO = bean("ccnRegionDAO");
	private final CCNContractorDAO contractorDAO = bean("ccnContractorDAO");

	private CCNRegion region() throws Exception {
		return regionDAO.addCCNRegion(new CCNRegion("Region " + (++counter), Boolean.TRUE,
				new HashSet<CCNContractorRegion>(), new HashSet<CCNRegionState>()));
	}

	private static CCNContractor contractor(String start, String end) {
		CCNContractor c = new CCNContractor();
		// The modulo binds first, then both parts are appended as text: a remainder of 4567 with
		// counter 3 gives T45673.
		c.setCcnCode("T" + System.nanoTime() % 100000000 + (++counter));
		c.setStartDate(Date.valueOf(start));
		// A null end gives an open-ended contractor.
		c.setEndDate(end == null ? null : Date.valueOf(end));
		c.setIsActive(Boolean.TRUE);
		return c;
	}

	private static String key(AbstractKeyedEntity e) {
		return e.getEntityKey().getKeyValueAsString();
	}

	/**
	 * A TreeSet of key strings lets two collections of entities be compared by equals regardless
	 * of order or object identity.
	 */
	private static Set<String> keys(Collection<? extends AbstractKeyedEntity> entities) {
		Set<String> keys = new TreeSet<String>();
		for (AbstractKeyedEntity e : entities) {
			keys.add(key(e));
		}
		return keys;
	}

	private static Set<String> keys(AbstractKeyedEntity... entities) {
		return keys(Arrays.asList(entities));
	}

	private Set<String> regionKeysOf(CCNContractor c) throws Exception {
		return keys(contractorDAO.findCCNContractorRegions((BigDecimal) c.getIdentifier()));
	}

	@Test
	public void managesContractorsAndTheirRegions() throws Exception {
		CCNRegion r1 = region(), r2 = region(), r3 = region();
		CCNContractor c = contractor("2030-01-01", "2030-12-31");
		// The region list is a comma-separated string of entity key values.
		contractors.add(c, key(r1) + "," + key(r2));
		assertEquals(keys(r1, r2), regionKeysOf(c));

		CCNContractor other = contractor("2040-01-01", null);
		contractors.add(other, key(r2) + "," + key(r3));
		CCNContractor loaded = null;
		// The loop keeps the last match, so loaded ends as the stored copy of c rather than the
		// object passed to add.
		for (CCNContractor each : contractors.findAllContractors()) {
			loaded = key(each).equals(key(c)) ? each : loaded;
		}
		// Update replaces the region set: r1 is dropped and r3 added, so r3 is then linked to both
		// contractors and r1 to none.
		contractors.update(loaded, key(r2) + "," + key(r3));
		assertEquals(keys(r2, r3), regionKeysOf(c));
		assertEquals(keys(c, other), keys(regionDAO.findCCNRegionContractors((BigDecimal) r3.getIdentifier())));
		assertTrue(regionDAO.findCCNRegionById((BigDecimal) r3.getIdentifier()).toString().contains("ccnRegion=" + r3.getRegionName()));
		assertTrue(regionDAO.findCCNRegionContractors((BigDecimal) r1.getIdentifier()).isEmpty());

		// A space is inserted after the first two characters of an existing code; the assertions
		// show the uniqueness check still treats it as that code.
		String spaced = c.getCcnCode().substring(0, 2) + " " + c.getCcnCode().substring(2);
		assertFalse("another contractor's code is refused", contractors.ensureCcnCodeIsUnique(spaced, null));
		// Passing the contractor's own key excludes that contractor, so editing a contractor does
		// not clash with its own code.
		assertTrue("the contractor's own code is its own", contractors.ensureCcnCodeIsUnique(spaced, key(c)));
		assertTrue(contractors.ensureCcnCodeIsUnique(c.getCcnCode() + "X", null));

		CCNRegionState wyoming = new CCNRegionState(null, "WY");
		// The state is given with a null region and the region key as a string; the pairing is
		// then visible through findByStateName.
		contractors.updateRegionStatePair(wyoming, key(r1));
		assertEquals(key(r1), key(lookups.findByStateName("WY").getCcnRegion()));
	}

	@Test
	public void managesRegionsAndFindsThoseForbiddenByOverlappingPeriods() throws Exception {
		CCNRegion r1 = region(), r2 = region(), r3 = region();
		CCNContractor first = contractor("2031-01-01", "2031-12-31");
		contractors.add(first, key(r1) + "," + key(r2));
		// The second contractor starts within the first one's period and has no end, so the two
		// periods overlap.
		CCNContractor second = contractor("2031-06-01", null);
		contractors.add(second, key(r3));

		Set<String> all = keys(regions.findAllRegions());
		assertTrue(all.containsAll(keys(r1, r2, r3)));

		// For the second contractor's period, the first contractor's regions are forbidden while
		// its own region, excluded by its key, is not.
		Set<String> forbidden = keys(regions.findAllForbiddenRegions(second.getStartDate(), second.getEndDate(), key(second)));
		assertTrue(forbidden.containsAll(keys(r1, r2)));
		assertFalse("the contractor's own region", forbidden.contains(key(r3)));
		// This period ends inside the first contractor's term but before the second one starts,
		// and the first is excluded by key, so neither r1 nor r3 is forbidden.
		forbidden = keys(regions.findAllForbiddenRegions(Date.valueOf("2030-06-01"), Date.valueOf("2031-02-01"), key(first)));
		assertFalse(forbidden.contains(key(r1)));
		assertFalse(forbidden.contains(key(r3)));
		// A period ending before both contractors start overlaps nothing, and a null key excludes
		// no contractor.
		forbidden = keys(regions.findAllForbiddenRegions(Date.valueOf("2030-01-01"), Date.valueOf("2030-12-31"), null));
		assertFalse("no period overlaps", forbidden.contains(key(r1)) || forbidden.contains(key(r3)));

		r3.setRegionName("Renamed " + key(r3));
		regionDAO.updateCCNRegion(r3);
		assertEquals("Renamed " + key(r3), regionDAO.findCCNRegionById((BigDecimal) r3.getIdentifier()).getRegionName());
		CCNRegion unused = region();
		// The region has no contractors or states linked, so removing it leaves nothing referring
		// to it, and the lookup then returns null.
		regionDAO.removeCCNRegion(unused);
		assertNull(regionDAO.findCCNRegionById((BigDecimal) unused.getIdentifier()));
	}

	@Test
	public void looksUpRegionsAndTheirStates() throws Exception {
		CCNRegion r = region();
		contractors.updateRegionStatePair(new CCNRegionState(null, "NM"), key(r));
		contractors.updateRegionStatePair(new CCNRegionState(null, "AZ"), key(r));

		assertEquals(r.getRegionName(), lookups.findById((BigDecimal) r.getIdentifier()).getRegionName());
		CCNRegionState nm = lookups.findByStateName("NM");
		assertEquals(key(r), key(nm.getCcnRegion()));
		// The region's toString is expected to include its states as name and state pairs.
		assertTrue(nm.getCcnRegion().toString().contains("ccnRegion=" + r.getRegionName() + ", stateName=NM"));
		Set<String> codes = new TreeSet<String>();
		for (CCNRegionState s : nm.getCcnRegion().getCcnRegionState()) {
			codes.add(s.getStateName());
		}
		assertEquals(new TreeSet<String>(Arrays.asList("AZ", "NM")), codes);
		List<CCNRegionState> all = lookups.findAllRegionStates();
		assertTrue(keys(all).containsAll(keys(nm.getCcnRegion().getCcnRegionState())));
		// Checks that findAllRegionStates returns states in non-decreasing order of state name.
		for (int i = 1; i < all.size(); i++) {
			assertTrue(all.get(i - 1).getStateName().compareTo(all.get(i).getStateName()) <= 0);
		}

		Set<String> names = new TreeSet<String>();
		// The DAO returns State lookup entities, whose names are the full state names rather than
		// the codes.
		for (State s : regionDAO.findCCNRegionStates((BigDecimal) r.getIdentifier())) {
			names.add(s.getName());
		}
		assertEquals(new TreeSet<String>(Arrays.asList("Arizona", "New Mexico")), names);
	}

	@Test
	public void refusesAnUnknownRegion() throws Exception {
		BigDecimal unknown = new BigDecimal("987654321");
		assertNull(lookups.findById(unknown));
		CCNContractor c = contractor("2032-01-01", "2032-12-31");
		try {
			// An unknown region key must fail the add with a ServiceException, and the loop below
			// shows the contractor was not stored either.
			contractors.add(c, unknown.toPlainString());
			fail("a link to an unknown region must be refused");
		} catch (ServiceException expected) {
		}
		for (CCNContractor saved : contractors.findAllContractors()) {
			assertFalse(c.getCcnCode().equals(saved.getCcnCode()));
		}
		try {
			// This path fails with IndexOutOfBoundsException rather than a ServiceException, and
			// no state row is left.
			contractors.updateRegionStatePair(new CCNRegionState(null, "UT"), unknown.toPlainString());
			fail("a state cannot be paired with an unknown region");
		} catch (IndexOutOfBoundsException expected) {
		}
		assertNull(lookups.findByStateName("UT"));
	}

	@Test
	public void deactivatesAContractorWithoutRegions() throws Exception {
		CCNContractor none = contractor("2033-01-01", null);
		// An empty region list stores the contractor as inactive even though it was built with
		// isActive true.
		contractors.add(none, "");
		assertFalse(contractorDAO.findCCNContractorById((BigDecimal) none.getIdentifier()).getIsActive());

		CCNRegion r = region();
		CCNContractor c = contractor("2033-01-01", null);
		contractors.add(c, key(r));
		assertTrue(contractorDAO.findCCNContractorById((BigDecimal) c.getIdentifier()).getIsActive());
		// Updating with an empty list both deactivates the contractor and removes its region
		// links.
		contractors.update(c, "");
		assertFalse(contractorDAO.findCCNContractorById((BigDecimal) c.getIdentifier()).getIsActive());
		assertTrue(regionKeysOf(c).isEmpty());
	}
}
