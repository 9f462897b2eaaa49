/*
 * Exercises the IVM jobs against the Spring context. It covers handing out migration candidates
 * and taking their acknowledgements, handing out letter candidates, selecting persons for extract
 * and clearing load errors, and the active income year with its cut-off parameter. It also covers
 * building financial and person summaries for each requestor, accepting an income test sent in,
 * and the outcome for migrated persons. Helper methods build unsaved persons with a unique VPID, a
 * legal name and type 1 income tests, and save migration rows with a chosen status. Tests that
 * need persons save their own. Tests that change global state (the cut-off parameter, the trigger
 * event cache and the entity cache) reset or clear it in finally.
 */
package gov.va.med.esr.service.external;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.financials.*;
import gov.va.med.esr.common.model.ivmdm.*;
import gov.va.med.esr.common.model.lookup.*;
import gov.va.med.esr.common.model.person.*;
import gov.va.med.esr.common.model.person.id.*;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.*;
import gov.va.med.esr.service.external.person.*;
import gov.va.med.esr.service.impl.*;
import gov.va.med.esr.service.trigger.*;
import gov.va.med.fw.cache.*;
import gov.va.med.ps.model.PatientIdentifier;

import java.math.BigDecimal;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jdbc.core.JdbcTemplate;

public class IVMJobsTest extends ContextTestSupport {
	/**
	 * Seeded from the clock and shared by every test in the class, so each person() call gets a
	 * new VPID.
	 */
	private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000000L);
	/**
	 * A fixed income year for the financial tests, so they do not depend on today's date.
	 */
	private static final Integer YEAR = 2022;
	/**
	 * These fields are filled through bean() when the instance is built, which JUnit 4 does once
	 * for each test method.
	 */
	private final LookupService lookups = bean("lookupService");
	private final PersonService persons = bean("personService");
	private final PSDelegateServiceImpl identities = bean("psDelegateService");
	private final IVMDMService service = bean("ivmDMService");
	private final IVMSummaryFactory ivm = bean("ivmSummaryFactory");
	private final FinancialsSummaryFactory financials = bean("financialsSummaryFactory");

	private Person person(int... testYears) throws Exception {
		long n = NEXT.incrementAndGet();
		Person person = new Person();
		// For example, n = 12345678 gives "8012345678V345678^NI": nine digits padded after the 8,
		// then the last six digits of n after V.
		person.setVPIDValue(String.format("8%09dV%06d^NI", n % 1000000000L, n % 1000000L));
		Name name = new Name();
		name.setType((NameType) lookups.getByCode(NameType.class, NameType.LEGAL_NAME));
		name.setFamilyName("Ivy");
		person.addName(name);
		// Each year passed in gets its own type 1 test with a total income of 30000. With no
		// years, the person has no tests.
		for (int year : testYears) {
			person.setIncomeTest(year, incomeTest("1"));
		}
		return person;
	}

	private IncomeTest incomeTest(String type) throws Exception {
		IncomeTest test = new IncomeTest();
		test.setType(lookups.getIncomeTestTypeByCode(type));
		test.setTotalIncome(new BigDecimal("30000"));
		return test;
	}

	private IVMMigration migration(Person person, MessageStatus.Code status, boolean remigrate) throws Exception {
		IVMMigration m = new IVMMigration();
		m.setPersonEntityKey(person.getPersonEntityKey());
		// Every migration row uses income year 2020, whatever years the person's tests have.
		m.setIncomeYear(2020);
		m.setRemigrate(remigrate);
		service.saveIVMMigration(m, status);
		return m;
	}

	private IVMCandidateInfo candidate(IVMMigration m) throws Exception {
		// Runs a full candidate build as of now and returns the entry whose transaction id is this
		// migration's identifier as a string, or null if that row is not handed out. The build is
		// not read-only: the test shows handed-out rows moving to status AA.
		return Arrays.stream(ivm.buildIVMCandidatesInfo(new Date()))
				.filter(i -> i.getTransactionId().equals(m.getIdentifier().toString())).findFirst().orElse(null);
	}

	private IVMMigration reread(IVMMigration m) throws Exception {
		// Returns null once the row is gone, which is how the archive check below detects it.
		return service.findIVMMigration((BigDecimal) m.getIdentifier());
	}

	private static <T> T amount(T entity, String value) {
		// Sets the property named amount through a bean wrapper, so one helper serves Income,
		// Expense and Asset. The value must parse as a BigDecimal.
		new BeanWrapperImpl(entity).setPropertyValue("amount", new BigDecimal(value));
		return entity;
	}

	@Test
	public void candidatesAreHandedOutAndAcknowledged() throws Exception {
		// The person gets three rows: a completed one, an errored one marked for remigration, and
		// one awaiting acknowledgement.
		Person person = persons.save(person());
		IVMMigration older = migration(person, MessageStatus.COMPLETE, false);
		IVMMigration cleared = migration(person, MessageStatus.ERROR, true);
		IVMMigration pending = migration(person, MessageStatus.AWAITING_ACKNOWLEDGEMENT, false);
		// The completed row is not handed out. The errored row marked for remigration is handed
		// out, and handing it out sets it to AA.
		assertNull(candidate(older));
		assertEquals(person.getVPIDValue(), candidate(cleared).getVpid());
		assertEquals("AA", reread(cleared).getStatus().getCode());

		// An empty reason acknowledges the row as complete (CO). The older completed row of the
		// same person is then archived.
		assertTrue(ivm.updateIVMStatus((BigDecimal) cleared.getIdentifier(), ""));
		assertEquals("CO", reread(cleared).getStatus().getCode());
		assertNull("archived", reread(older));
		// A non-empty reason is stored as the load failure reason, the call still returns true,
		// and the row is no longer a candidate.
		assertTrue(ivm.updateIVMStatus((BigDecimal) pending.getIdentifier(), "Rejected"));
		assertEquals("Rejected", reread(pending).getLoadFailureReason());
		assertNull(candidate(pending));
	}

	@Test
	public void unknownTransactionIdIsNotAcknowledged() throws Exception {
		// An identifier with no migration row gives false, not an exception.
		assertFalse(ivm.updateIVMStatus(new BigDecimal("-911"), ""));
	}

	@Test
	public void letterCandidatesAreHandedOutOnce() throws Exception {
		Person person = persons.save(person());
		CommsLogEntry entry = new CommsLogEntry();
		entry.setPersonId((BigDecimal) person.getIdentifier());
		entry.setIvmCaseNumber("C" + person.getIdentifier());
		entry.setSentToIVM(Boolean.TRUE);
		// The row is marked as sent to IVM with mailing status MA. Its case number is unique
		// because it is built from the person's id.
		entry.addMailingStatus(lookups.getComMailingStatusTypeByCode("MA"));
		((CommsLogService) bean("commsLogService")).update(entry);
		IvmLetterCandidateInfo letter = Arrays.stream(ivm.buildIvmLetterCandidatesInfo())
				.filter(i -> entry.getIvmCaseNumber().equals(i.getIvmCaseNumber())).findFirst().get();
		assertEquals(person.getVPIDValue(), letter.getVpid());
		// The first letter status carries the mailing code, and the comms log id as the
		// communication id.
		IvmLetterStatusInfo status = letter.getIvmLetterStatuses().getIvmLetterStatus()[0];
		assertEquals("MA", status.getLetterCommunicationStatus());
		assertEquals(entry.getCommsLogIdString(), status.getCommunicationId());
		// A second build no longer includes the case, so each letter is handed out once.
		assertFalse(Arrays.stream(ivm.buildIvmLetterCandidatesInfo())
				.anyMatch(i -> entry.getIvmCaseNumber().equals(i.getIvmCaseNumber())));
	}

	@Test
	public void extractSelectionAndLoadErrors() throws Exception {
		int year = service.getCurrentActiveIVMIncomeYear();
		Calendar now = Calendar.getInstance();
		// With the default cut-off 0315, mmdd = month * 100 + day. For example, 10 March gives 310
		// < 315, so the year is this year − 2; on 15 March, 315 >= 315 gives this year − 1.
		int mmdd = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
		assertEquals(now.get(Calendar.YEAR) - (mmdd >= 315 ? 1 : 2), year);
		Person person = persons.save(person(year));
		VPIDEntityKey vpid = person.getVPIDEntityKey();
		String icn = vpid.getShortVPID();
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setVpid(vpid);
		traits.setSsn(new SSN());
		traits.getSsn().setSsnText("666001234");
		traits.getSsn().setSsaVerificationStatus(lookups.getSSAVerificationStatusByCode(SSN.SSA_VERIFIED_CODE));
		// The person gets an SSA verified SSN through the identity delegate before selection is
		// checked.
		identities.saveIdentityTraits(traits);
		PersonEntityKey key = person.getPersonEntityKey();
		Integer y = year;

		assertTrue(service.meetSelectionCriteria(key, icn, y));
		// The person has a test only for the active year, so the year after it does not meet the
		// criteria.
		assertFalse(service.meetSelectionCriteria(key, icn, year + 1));
		assertEquals(Collections.singleton(y), service.findExtractIncomeYears(key, null, vpid));
		service.saveIVMMigration(new Date(), key, icn, y);
		// Once a migration is saved and an error reason recorded for it, that year is no longer
		// offered for extract.
		assertTrue(service.updateErrorReasonData(y, icn, "", "SSN mismatch"));
		assertEquals("SSN mismatch", service.findIVMMigration(icn, y).getLoadFailureReason());
		assertTrue(service.findExtractIncomeYears(key, null, vpid).isEmpty());

		IVMClearLoadErrorStatistics stats = new IVMClearLoadErrorStatistics();
		service.updateClearLoadError(icn, "" + year, stats);
		// The first call clears the reason and sets remigrate. The second call finds no reason and
		// is counted once in the statistics.
		service.updateClearLoadError(icn, "" + year, stats);
		assertTrue(service.findIVMMigration(key, y).isRemigrate());
		assertNull(service.findIVMMigration(key, y).getLoadFailureReason());
		assertEquals(1, stats.getNoErrorReasonsExistsCount());
		service.saveClearLoadErrorStatistics(stats);
		// Saving the statistics assigns them an identifier.
		assertNotNull(stats.getIdentifier());

		// a cut-off set by an administrator stays when the seed runs again at the next start
		JdbcTemplate jdbc = new JdbcTemplate(bean("dataSource"));
		String cutOff = "UPDATE system_parameter SET param_value = ? WHERE name = 'IVM DM IY Cut Off Date'";
		jdbc.update(cutOff, "1231");
		try {
			((InitializingBean) bean("seedData")).afterPropertiesSet();
			// With cut-off 1231 the year is this year − 1 only when today is 31 December, and this
			// year − 2 on every other day.
			assertEquals(now.get(Calendar.YEAR) - (mmdd >= 1231 ? 1 : 2), service.getCurrentActiveIVMIncomeYear());
			// a cut-off in the month before this one, on a later day number: today is after it
			jdbc.update(cutOff, String.format("%02d%02d", now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH) + 1));
			assertEquals(now.get(Calendar.YEAR) - 1, service.getCurrentActiveIVMIncomeYear());
		} finally {
			// Restores 0315, the cut-off the first year check assumed.
			jdbc.update(cutOff, "0315");
		}
	}

	private Person personWithFinancials() throws Exception {
		// The person has tests for YEAR and for YEAR − 1.
		Person person = person(YEAR, YEAR - 1);
		IncomeTest test = person.getIncomeTest(YEAR);
		test.setHardship(new Hardship());
		test.getHardship().setReason("flood");
		test.setNetworthThreshold(new BigDecimal("80000"));
		test.setRefusedToSign(Boolean.TRUE);
		BeneficiaryTravel travel = new BeneficiaryTravel();
		travel.setAmountCertified(new BigDecimal("45"));
		person.getBeneficiaryTravels().put(YEAR, travel);
		FinancialStatement fs = new FinancialStatement();
		person.setFinancialStatement(YEAR, fs);
		fs.setIncome(lookups.getIncomeTypeByCode("SS"), amount(new Income(), "1200"));
		fs.setExpense(lookups.getExpenseTypeByCode("AM"), amount(new Expense(), "300"));
		fs.setAsset(lookups.getAssetTypeByCode("CS"), amount(new Asset(), "5000"));
		SpouseFinancials sf = new SpouseFinancials();
		sf.setReportedOn(new Spouse());
		sf.getReportedOn().setMaidenName("Moss");
		sf.getReportedOn().setAddress(new Address());
		sf.getReportedOn().getAddress().setCity("Reno");
		fs.addSpouseFinancials(sf);
		DependentFinancials df = new DependentFinancials();
		df.setReportedOn(new Dependent());
		df.getReportedOn().setRelationship((Relationship) lookups.getByCode(Relationship.class, "3"));
		fs.addDependentFinancials(df);
		SignatureImage signature = new SignatureImage();
		signature.setIncomeYear(YEAR);
		signature.setImageIdNumber("IMG-1");
		person.addSignatureImage(signature);
		PatientVisitSummary visit = new PatientVisitSummary();
		visit.setFacilityVisited(lookups.getVaFacilityByCode("742"));
		visit.setLastVisitDate(new Date());
		person.addPatientVisitSummary(visit);
		person = persons.save(person);
		// The correlation's identifier "D" + id at facility 742 comes back later as the VAMC DFN.
		identities.addCorrelation(person.getVPIDEntityKey(), new PatientIdentifier("D" + person.getIdentifier(), "USVHA"), "742");
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setVpid(person.getVPIDEntityKey());
		traits.setSsn(new SSN());
		traits.getSsn().setSsnText("666-00-4321");
		traits.setGender(lookups.getByCode(Gender.class, "F"));
		traits.setBirthRecord(new BirthRecord());
		traits.getBirthRecord().setBirthDate(new ImpreciseDate("19500102"));
		identities.saveIdentityTraits(traits);
		// Returns a fresh load rather than the saved instance, so the checks read what was stored.
		return persons.getPerson(person.getPersonEntityKey());
	}

	@Test
	public void eeSummaryCarriesTheFinancials() throws Exception {
		Person person = personWithFinancials();
		EESummary summary = new EESummary();
		financials.applyFinancialsInfo(person, summary, YEAR, "IVMDATA");
		assertEquals(30000, summary.getFinancialsInfo().getIncomeTest().getTotalIncome().intValue());
		FinancialStatementInfo fs = summary.getFinancialsInfo().getFinancialStatement();
		assertEquals(1200, fs.getIncomes().getIncome()[0].getAmount().intValue());
		assertEquals(5000, fs.getAssets().getAsset()[0].getAmount().intValue());
		assertEquals(300, fs.getExpenses().getExpense()[0].getAmount().intValue());
		assertEquals("Moss", fs.getSpouseFinancialsList().getSpouseFinancials()[0].getSpouse().getMaidenName());
		assertEquals("Reno", fs.getSpouseFinancialsList().getSpouseFinancials()[0].getSpouse().getAddress().getCity());
		IncomeTestInfo test = summary.getFinancialsInfo().getIncomeTest();
		assertEquals("flood", test.getHardshipInfo().getReason());
		assertEquals(80000, test.getNetworthThreshold().intValue());
		assertEquals(Boolean.TRUE, test.getRefusedToSign());
		assertEquals(45, summary.getFinancialsInfo().getBeneficiaryTravels().getBeneficiaryTravel()[0].getAmountCertified().intValue());
		// The summary gives the relationship's name: code 3 is expected to come out as "Son".
		assertEquals("Son", fs.getDependentFinancialsList().getDependentFinancials()[0].getDependentInfo().getRelationship());
		assertEquals("IMG-1", financials.applyConsentInfo(person, YEAR).getConsentImageIndexNumber());
		assertEquals(1, financials.getVisitedSites(person).size());
	}

	@Test
	public void otherRequestorsGetTheCurrentTestAndNoIdentity() throws Exception {
		Person person = personWithFinancials();
		// IVMDATA gets the year it asks for, while EDB gets YEAR, the latest test, even when it
		// asks for YEAR − 1.
		assertEquals(YEAR - 1, (int) financials.getIncomeTestInfo(person, YEAR - 1, "IVMDATA").getIncomeYear());
		assertEquals(YEAR, financials.getIncomeTestInfo(person, YEAR - 1, "EDB").getIncomeYear());
		// Site identities are loaded first so that applyPersonInfo can fill in the VAMC data.
		person.setSiteIdentities(identities.getSites(person.getVPIDEntityKey()));
		// The lower-case "ivmdata" still gets identity fields. The SSN loses its dashes
		// ("666-00-4321" becomes "666004321"), F becomes "Female", and the birth date comes out as
		// yyyyMMdd.
		PersonInfo info = ivm.applyPersonInfo(person, "ivmdata");
		assertEquals("Ivy", info.getLastName());
		assertEquals("666004321", info.getSsnText());
		assertEquals("Female", info.getGender());
		assertEquals("19500102", info.getDob());
		// EDB gets no name but still gets the VAMC data.
		PersonInfo other = ivm.applyPersonInfo(person, "EDB");
		assertNull(other.getLastName());
		VamcInfo vamc = other.getVamcData().getVamcData()[0];
		assertEquals("D" + person.getIdentifier(), vamc.getDfnNumber());
	}

	@Test
	public void incomingIvmIncomeTestReplacesThatYearsTest() throws Exception {
		Person person = personWithFinancials();
		SendIVMInfo sent = new SendIVMInfo();
		sent.setIncomeTest(new IncomeTestInfo());
		sent.getIncomeTest().setIncomeTestType("2");
		sent.getIncomeTest().setTotalIncome(new BigDecimal("25000"));
		// The incoming type 2 test with 25000 replaces YEAR's type 1 test, so the person still has
		// two tests (YEAR and YEAR − 1).
		assertEquals("Success", ivm.processIVMIncomeTest(person, YEAR, sent, new IVMSummary(), null).getStatus());
		Person reloaded = persons.getPerson(person.getPersonEntityKey());
		assertEquals(25000, reloaded.getIncomeTest(YEAR).getTotalIncome().intValue());
		assertEquals("2", reloaded.getIncomeTest(YEAR).getType().getCode());
		assertEquals(2, reloaded.getIncomeTests().size());
	}

	@Test
	public void migratedEEAdviceMarksChangedAndUnchangedResults() throws Exception {
		TriggerEventCacheManager events = bean("triggerEventCacheManager");
		EntityCacheManager entities = bean("entityCacheManager");
		try {
			// An event is cached beforehand. Processing a person whose data has not changed must
			// report no change and leave the event cache empty.
			events.storeTriggerEvents(Collections.singleton(new BulletinTriggerEvent(BulletinTrigger.DataType.IRS_SUBMISSION_FAILURE)));
			PersonEntityKey key = persons.save(person(YEAR)).getPersonEntityKey();
			assertFalse(persons.processEEForMigratedPerson(key).isEeChange());
			assertTrue(events.getTriggerEvents().isEmpty());

			// The entity cache is cleared, then a person with a type 2 test is stored under the
			// key, so processing sees a change. Each of the three cached event kinds comes back in
			// its own list.
			entities.removeAll();
			Person incoming = person();
			incoming.setIncomeTest(YEAR, incomeTest("2"));
			entities.storeItem(key, incoming);
			events.storeTriggerEvents(new LinkedHashSet(Arrays.asList(
					new BulletinTriggerEvent(BulletinTrigger.DataType.IRS_SUBMISSION_FAILURE),
					new LetterTriggerEvent(new LetterTriggerIdentity(null, LetterTrigger.CategoryType.VETERAN_LETTER)),
					new PersonTriggerEvent(CommonTrigger.DestinationType.MESSAGING, CommonTrigger.TargetType.VISTA,
							CommonTrigger.DispatchType.NOTIFY, PersonTrigger.DataType.FULL_DATA))));
			EEResult changed = persons.processEEForMigratedPerson(key);
			assertTrue(changed.isEeChange());
			assertEquals(1, changed.getBulletinTriggerEvents().size());
			assertEquals(1, changed.getLetterTriggerEvents().size());
			assertEquals(1, changed.getHL7MessageTriggerEvents().size());
		} finally {
			// Both caches are cleared whatever the result, so no cached events or persons reach
			// other tests.
			events.removeTriggerEvents();
			entities.removeAll();
		}
	}
}
