/*
 * Exercises the HEC legacy merge builder. The builder takes a person, a list of parsed legacy file
 * records and a flag, and writes the records' values onto that person. Each test assembles records
 * of one or more kinds (identity, demographics, eligibility, enrollment, combat, POW, purple
 * heart, financial, dependent financial, communications) and runs them through build. It then
 * asserts what changed on the person and, for letters, in the comms log. Most persons come from
 * person(), which only assigns a fresh identifier. A class-level setup stores the county lookup
 * row that the demographics records resolve to.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.ee.*;
import gov.va.med.esr.common.model.financials.*;
import gov.va.med.esr.common.model.lookup.*;
import gov.va.med.esr.common.model.person.EmergencyResponseIndicator;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class HECLegacyMergeBuilderTest extends ContextTestSupport {

	/**
	 * The start is the base plus the clock's last five digits times 100. For example, a clock
	 * ending in 12345 gives 915000000 + 1234500 = 916234500, so runs whose clock readings differ
	 * there start at least 100 apart.
	 */
	static long nextId = 915000000L + System.currentTimeMillis() % 100000 * 100;

	@BeforeClass
	public static void referenceRows() {
		// MERGE with KEY(identifier) inserts the row or overwrites an existing one, so rerunning
		// the class against the same database does not fail on a duplicate key.
		JdbcTemplate jdbc = new JdbcTemplate(bean("dataSource"));
		jdbc.update("MERGE INTO lookup (identifier, lookup_type, code, name) KEY(identifier) VALUES (915001, 'County', '00312', 'Alachua')");
	}

	static Person build(Person p, Object... records) throws BuilderException {
		// The argument array has a fixed order: the person to update, the records as a list, then
		// Boolean.FALSE. The builder's result is cast back to Person.
		Builder b = bean("hecLegacyDataSynchronizationConsumerMergeBuilder");
		return (Person) b.build(new Object[] { p, Arrays.asList(records), Boolean.FALSE });
	}

	static Person person() {
		Person p = new Person();
		// Only the identifier is set; this helper does not save the person.
		p.setIdentifier(new BigDecimal(nextId++));
		return p;
	}

	/**
	 * Sets only the code on a fresh lookup instance, so a record can carry a bare code without a
	 * lookup-service read.
	 */
	static <T extends AbstractLookup> T lk(T lookup, String code) {
		lookup.setCode(code);
		return lookup;
	}

	/**
	 * Every demographics record made here carries county 003 and state 12. identityAndDemographics
	 * expects that pair to resolve to the name Alachua stored above.
	 */
	static HECLegacyDemographicsFileData demographics(String line1) {
		HECLegacyDemographicsFileData demo = new HECLegacyDemographicsFileData();
		demo.getAddress().setLine1(line1);
		demo.getAddress().setCounty("003");
		demo.getAddress().setState("12");
		return demo;
	}

	@Test
	public void identityAndDemographics() throws Exception {
		HECLegacyIdentityFileData id = new HECLegacyIdentityFileData();
		id.setDegree("PHD");
		HECLegacyDemographicsFileData demo = demographics("1 Main St");
		demo.setResidencePhone("555");
		// A sensitivity level of "Y" is expected to arrive as Boolean.TRUE on the person's
		// sensitive-record flag.
		demo.setSensitivityLevel("Y");
		Person p = build(person(), id, demo);
		assertEquals("PHD", p.getDegree());
		assertEquals("Alachua", p.getPermanentAddress().getCounty());
		assertEquals("555", p.getHomePhone().getPhoneNumber());
		assertEquals(Boolean.TRUE, p.getSensitiveRecord());
	}

	@Test
	public void eligibilityAndExposures() throws Exception {
		Person p = person();
		// A secondary eligibility, a radiation exposure and two emergency response indicators are
		// put on file first, so the build's effect on existing data can be seen.
		p.setEnrollmentDetermination(new EnrollmentDetermination());
		p.getEnrollmentDetermination().addSecondaryEligibility(new Eligibility());
		p.addSpecialFactor(new RadiationExposure());
		for (int i = 0; i < 2; i++) {
			EmergencyResponseIndicator eri = new EmergencyResponseIndicator();
			eri.setEmergencyResponse("R" + i);
			p.addEmergencyResponseIndicator(eri);
		}
		HECLegacyEligibilityFileData e = new HECLegacyEligibilityFileData();
		e.setEligibilityCode(lk(new EligibilityType(), "1"));
		e.getOtherEligibilityCodes().add(lk(new EligibilityType(), "2"));
		e.setEligibilityStatus(lk(new EligibilityStatus(), "V"));
		e.setServiceConnected("Y");
		e.setServiceConnectedPercentage(50);
		e.setExposedToAgentOrange("Y");
		build(p, e);
		// The verification source comes out as CEV even though the record sets no source.
		assertEquals("CEV", p.getEligibilityVerification().getVerificationSource().getCode());
		assertEquals(Integer.valueOf(50), p.getServiceConnectionAward().getServiceConnectedPercentage());
		assertNotNull(p.getAgentOrangeExposure());
		// The record says nothing about radiation, and the exposure added before the build is gone
		// afterwards; so are both emergency response indicators.
		assertNull(p.getRadiationExposure());
		assertTrue(p.getEmergencyResponseIndicators().isEmpty());
		EnrollmentDetermination ed = p.getEnrollmentDetermination();
		assertEquals("1", ed.getPrimaryEligibility().getType().getCode());
		// The first secondary eligibility carries the record's other eligibility code 2.
		assertEquals("2", ((Eligibility) ed.getSecondaryEligibilities().iterator().next()).getType().getCode());
	}

	@Test
	public void enrollment() throws Exception {
		HECLegacyEnrollmentFileData en = new HECLegacyEnrollmentFileData();
		en.setEnrollmentStatus(lk(new EnrollmentStatus(), "6"));
		en.setCancelDeclineReason("moved");
		en.getEgtSetting().setEffectiveDate(new ImpreciseDate("19900601").getDate());
		PersonService persons = bean("personService");
		// The person is saved and reloaded rather than made by person(), so the build runs on a
		// stored person.
		Person p = build(persons.getPerson(persons.save(new Person()).getPersonEntityKey()), en);
		assertEquals("6", p.getEnrollmentDetermination().getEnrollmentStatus().getCode());
		// The enrollment record's EGT setting is expected to resolve to the stored setting with
		// identifier 920001.
		assertEquals(new BigDecimal(920001), p.getEnrollmentDetermination().getEgtSetting().getIdentifier());
		// A cancel/decline reason on its own is expected to set the cancel-decline indicator to
		// TRUE.
		assertEquals(Boolean.TRUE, p.getCancelDecline().getCancelDeclineIndicator());
	}

	@Test
	public void militaryServicePowAndPurpleHeart() throws Exception {
		Person p = person();
		HECLegacyCombatFileData combat = new HECLegacyCombatFileData();
		combat.setConflictLocation("IRAQ");
		combat.setCombatFromDate(new ImpreciseDate("2003"));
		combat.setCombatToDate(new ImpreciseDate("2004"));
		// The combat record is built once without the hostile-fire flag, then flagged and built
		// again together with the POW and purple heart records. The assertion therefore looks at
		// the episode after the flag was added.
		build(p, combat);
		combat.setHostileFireImminentDangerIndicator("Y");
		HECLegacyPOWFileData pow = new HECLegacyPOWFileData();
		pow.getLegalName().setGivenName("JOHN");
		pow.getServiceNumbers().add("123");
		HECLegacyPurpleHeartFileData ph = new HECLegacyPurpleHeartFileData();
		ph.setIndicator("Y");
		build(p, combat, pow, ph);
		// A hostile-fire indicator of Y is expected to give combat pay type HF.
		assertEquals("HF", ((CombatEpisode) p.getMilitaryService().getCombatEpisodes().iterator().next()).getCombatPayType().getCode());
		assertEquals("JOHN", p.getPrisonerOfWar().getRegistryTrait().getFirstName());
		assertEquals(Boolean.TRUE, p.getPurpleHeart().getPhIndicator());
	}

	@Test
	public void onFilePowEpisodesAndContaminationExposureAreUpdated() throws Exception {
		Person p = person();
		p.addSpecialFactor(new EnvironmentalContaminationExposure());
		HECLegacyPOWFileData first = new HECLegacyPOWFileData(), second = new HECLegacyPOWFileData();
		first.setCaptureDate(new ImpreciseDate("1950"));
		second.setCaptureDate(new ImpreciseDate("1951"));
		HECLegacyEligibilityFileData e = new HECLegacyEligibilityFileData();
		e.setEnvironmentalContaminants("Y");
		// Two POW records with different capture dates; contaminants Y sets the on-file
		// contamination exposure's indicator to Y.
		build(p, first, second, e);
		assertEquals("Y", p.getEnvironmentalContaminationExposure().getSpecialFactorIndicator().getCode());
		e.setEnvironmentalContaminants("N");
		// The second build carries only the 1950 record. The episode count stays at 2, so an
		// on-file episode missing from the records is kept. Contaminants N removes the exposure
		// entirely.
		build(p, first, e);
		assertEquals(2, p.getPrisonerOfWar().getEpisodes().size());
		assertNull(p.getEnvironmentalContaminationExposure());
	}

	@Test
	public void financials() throws Exception {
		HECLegacyFinancialFileData fin = new HECLegacyFinancialFileData();
		fin.setIncomeYear(2023);
		fin.getFinancialAmounts().setSocialSecurityNotSSIAmount(BigDecimal.TEN);
		fin.setMeansTestDate(new ImpreciseDate("20230501"));
		fin.setCopayTestDate(new ImpreciseDate("20230502"));
		HECLegacyDependentFinancialFileData spouse = new HECLegacyDependentFinancialFileData(), child = new HECLegacyDependentFinancialFileData();
		spouse.setRelationship(lk(new Relationship(), "2"));
		child.getFinancialAmounts().setEducationExpenses(BigDecimal.ONE);
		// The spouse record is recognised by relationship code 2. The other dependent record has
		// no relationship and lands among the dependent financials.
		Person p = build(person(), fin, spouse, child);
		FinancialStatement fs = p.getFinancialStatement(2023);
		assertEquals(BigDecimal.TEN, ((Income) fs.getIncome().values().iterator().next()).getAmount());
		assertEquals(1, fs.getSpouseFinancials().size());
		DependentFinancials df = (DependentFinancials) fs.getDependentFinancials().iterator().next();
		// Education expenses are expected under expense type ED.
		assertEquals("ED", ((Expense) df.getExpenses().values().iterator().next()).getType().getCode());
		// The means test date and the copay test date each give the 2023 income test one status,
		// two in all.
		assertEquals(2, p.getIncomeTest(2023).getStatuses().size());
	}

	@Test
	public void communications() throws Exception {
		Person p = person();
		CommsLogService comms = bean("commsLogService");
		CommsLogEntry onFile = new CommsLogEntry();
		onFile.setPersonId((BigDecimal) p.getIdentifier());
		onFile.setFormNumber("742-915");
		// A log entry for form 742-915 is on file for the person before the build.
		comms.insert(onFile);
		HECLegacyCommunicationsFileData[] letters = { new HECLegacyCommunicationsFileData(), new HECLegacyCommunicationsFileData() };
		for (int i = 0; i < 2; i++) {
			// Letter form 915 is expected to update the on-file 742-915 entry's action comment.
			// 742-400H has no entry, so a new one is added, carrying the address of the
			// demographics record passed in the same build.
			letters[i].setLetterForm(i == 0 ? "915" : "742-400H");
			letters[i].setStatus("MA");
			letters[i].setActionMessage("sent");
		}
		build(p, letters[0], letters[1], demographics("2 HEC Rd"));
		List entries = comms.findLogEntriesByPersonId(p.getIdentifier());
		assertEquals("sent", ((CommsLogEntry) entries.get(0)).getActionComment());
		CommsLogEntry added = (CommsLogEntry) entries.get(1);
		assertEquals("742-400H", added.getFormNumber());
		assertEquals("2 HEC Rd", added.getAddress().getLine1());
	}

	@Test
	public void emptyFieldsKeepOrClearAsTheCodeSays() throws Exception {
		HECLegacyDemographicsFileData demo = demographics("Old St");
		demo.setResidencePhone("111");
		Person p = build(person(), demo);
		ServiceConnectionAward award = new ServiceConnectionAward();
		p.setServiceConnectionAward(award);
		p.setVeteran(Boolean.TRUE);
		p.addSpecialFactor(new AgentOrangeExposure());
		HECLegacyFinancialFileData fin = new HECLegacyFinancialFileData();
		fin.setIncomeYear(2022);
		// Empty demographics, eligibility and combat records, plus a financial record with only a
		// year. The assertions below show which fields an empty value keeps and which it clears.
		build(p, new HECLegacyDemographicsFileData(), new HECLegacyEligibilityFileData(), new HECLegacyCombatFileData(), fin);
		assertEquals("Alachua", p.getPermanentAddress().getCounty());
		assertNull(p.getPermanentAddress().getLine1());
		assertEquals("111", p.getHomePhone().getPhoneNumber());
		assertEquals(Boolean.TRUE, p.getVeteran());
		assertSame(award, p.getServiceConnectionAward());
		// The award stays the same instance, but the agent orange exposure added before this build
		// is removed by an eligibility record that says nothing about it.
		assertNull(p.getAgentOrangeExposure());
		assertTrue(p.getMilitaryService().getCombatEpisodes().isEmpty());
		// A financial record with only an income year creates no income test for that year.
		assertNull(p.getIncomeTest(2022));
	}
}
