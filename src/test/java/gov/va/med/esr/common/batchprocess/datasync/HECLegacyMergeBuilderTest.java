package gov.va.med.esr.common.batchprocess.datasync;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.ee.*;
import gov.va.med.esr.common.model.financials.*;
import gov.va.med.esr.common.model.lookup.*;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.EmergencyResponseIndicator;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.util.builder.BuilderException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class HECLegacyMergeBuilderTest extends ContextTestSupport {

	private static long nextId = 915000000L + System.currentTimeMillis() % 100000 * 100;

	@BeforeClass
	public static void referenceRows() {
		JdbcTemplate jdbc = new JdbcTemplate((DataSource) bean("dataSource"));
		jdbc.update("MERGE INTO lookup (identifier, lookup_type, code, name) KEY(identifier) VALUES (915001, 'County', '00312', 'Alachua')");
		jdbc.update("MERGE INTO egt_setting (id, effective_date) KEY(id) VALUES (915001, DATE '1990-01-01')");
	}

	private static Person person() {
		Person p = new Person();
		p.setIdentifier(new BigDecimal(nextId++));
		return p;
	}

	private static <T extends AbstractLookup> T lk(T lookup, String code) {
		lookup.setCode(code);
		return lookup;
	}

	private static ImpreciseDate d(String date) {
		return new ImpreciseDate(date);
	}

	private static Person build(Person p, Object... records) throws BuilderException {
		return (Person) ((HECLegacyDataSynchronizationConsumerMergeBuilder) bean("hecLegacyDataSynchronizationConsumerMergeBuilder"))
				.build(new Object[] { p, Arrays.asList(records), Boolean.FALSE });
	}

	private static Address address(String line1) {
		Address a = new Address();
		a.setLine1(line1);
		a.setCounty("003");
		a.setState("12");
		return a;
	}

	@Test
	public void identityAndDemographics() throws Exception {
		HECLegacyIdentityFileData id = new HECLegacyIdentityFileData();
		id.setDegree("PHD");
		HECLegacyDemographicsFileData demo = new HECLegacyDemographicsFileData();
		demo.setClaimFolderNumber("C1");
		demo.setDateOfDeath(d("2020"));
		demo.setAddress(address("1 Main St"));
		demo.setResidencePhone("555");
		demo.setSensitivityLevel("Y");
		Person p = build(person(), id, demo);
		assertEquals("PHD", p.getDegree());
		assertEquals("C1", p.getClaimFolderNumber());
		assertEquals(Integer.valueOf(2020), p.getDeathRecord().getDeathDate().getYear());
		assertEquals("1 Main St", p.getPermanentAddress().getLine1());
		assertEquals("Alachua", p.getPermanentAddress().getCounty());
		assertEquals("555", p.getHomePhone().getPhoneNumber());
		assertEquals(Boolean.TRUE, p.getSensitiveRecord());
	}

	@Test
	public void eligibilityAndExposures() throws Exception {
		Person p = person();
		p.setEnrollmentDetermination(new EnrollmentDetermination());
		p.getEnrollmentDetermination().addSecondaryEligibility(new Eligibility());
		p.addSpecialFactor(new RadiationExposure());
		for (String code : new String[] { "A", "B" }) {
			EmergencyResponseIndicator eri = new EmergencyResponseIndicator();
			eri.setEmergencyResponse(code);
			p.addEmergencyResponseIndicator(eri);
		}
		HECLegacyEligibilityFileData e = new HECLegacyEligibilityFileData();
		e.setEligibilityCode(lk(new EligibilityType(), "1"));
		e.setOtherEligibilityCodes(Collections.singleton(lk(new EligibilityType(), "2")));
		e.setEligibilityStatus(lk(new EligibilityStatus(), "V"));
		e.setServiceConnected("Y");
		e.setServiceConnectedPercentage(50);
		e.setReceivingVAPension("1");
		e.setEligibleForMedicaid("N");
		e.setPowStatusIndicated("Y");
		e.setDischargeDueToDisability("yes");
		e.setExposedToAgentOrange("Y");
		e.setEnvironmentalContaminants("Y");
		e.setVeteranIndicator("Y");
		build(p, e);
		assertEquals("CEV", p.getEligibilityVerification().getVerificationSource().getCode());
		assertEquals(Integer.valueOf(50), p.getServiceConnectionAward().getServiceConnectedPercentage());
		assertNotNull(p.getMonetaryBenefitAward().getMonetaryBenefitByType(MonetaryBenefitType.CODE_VA_PENSION));
		assertEquals(Boolean.FALSE, p.getMedicaidFactor().getEligibleForMedicaid());
		assertEquals("Y", p.getPrisonerOfWar().getPowIndicator().getCode());
		assertEquals(Boolean.TRUE, p.getMilitaryService().getDischargeDueToDisability());
		assertNotNull(p.getAgentOrangeExposure());
		assertNotNull(p.getEnvironmentalContaminationExposure());
		assertNull(p.getRadiationExposure());
		assertTrue(p.getEmergencyResponseIndicators().isEmpty());
		assertEquals(Boolean.TRUE, p.getVeteran());
		EnrollmentDetermination ed = p.getEnrollmentDetermination();
		assertEquals("1", ed.getPrimaryEligibility().getType().getCode());
		assertEquals("2", ((Eligibility) ed.getSecondaryEligibilities().iterator().next()).getType().getCode());
		assertEquals(1, ed.getSecondaryEligibilities().size());
	}

	@Test
	public void enrollment() throws Exception {
		HECLegacyEnrollmentFileData en = new HECLegacyEnrollmentFileData();
		en.setEnrollmentStatus(lk(new EnrollmentStatus(), "6"));
		en.setCancelDeclineReason("moved");
		en.setEnrollmentStatusOverride("N");
		en.setApplicationDate(d("19900301"));
		en.getEgtSetting().setEffectiveDate(d("19900601").getDate());
		Person p = build(person(), en);
		assertEquals("6", p.getEnrollmentDetermination().getEnrollmentStatus().getCode());
		assertEquals(new BigDecimal(915001), p.getEnrollmentDetermination().getEgtSetting().getIdentifier());
		assertEquals(Boolean.TRUE, p.getCancelDecline().getCancelDeclineIndicator());
		assertEquals(Boolean.FALSE, p.getEnrollmentOverride().getOverride());
		assertEquals(d("19900301").getDate(), p.getApplication().getApplicationDate());
		en.getEgtSetting().setEffectiveDate(d("1950").getDate());
		try {
			build(person(), en);
			fail("no EGT setting was in force in 1950");
		} catch (BuilderException expected) {
			assertTrue(expected.getCause() instanceof IllegalStateException);
		}
	}

	@Test
	public void militaryServicePowAndPurpleHeart() throws Exception {
		Person p = person();
		HECLegacyCombatFileData known = new HECLegacyCombatFileData(), added = new HECLegacyCombatFileData();
		for (HECLegacyCombatFileData c : Arrays.asList(known, added)) {
			c.setConflictLocation(c == known ? "IRAQ" : "AFGH");
			c.setCombatFromDate(d("2003"));
			c.setCombatToDate(d("2004"));
		}
		build(p, known);
		known.setHostileFireImminentDangerIndicator("Y");
		HECLegacyPOWFileData pow = new HECLegacyPOWFileData();
		pow.getLegalName().setGivenName("JOHN");
		pow.setCaptureDate(d("1944"));
		pow.setConfirmed("Y");
		pow.getServiceNumbers().add("123");
		HECLegacyPurpleHeartFileData ph = new HECLegacyPurpleHeartFileData();
		ph.setIndicator("Y");
		ph.setDocumentType("DD214");
		build(p, known, added, pow, ph);
		assertEquals(2, p.getMilitaryService().getCombatEpisodes().size());
		for (Object o : p.getMilitaryService().getCombatEpisodes()) {
			CombatEpisode ep = (CombatEpisode) o;
			assertEquals(ep.getConflictLocation(), "IRAQ".equals(ep.getConflictLocation()) ? "HF" : null,
					ep.getCombatPayType() == null ? null : ep.getCombatPayType().getCode());
		}
		PrisonerOfWar onFilePow = p.getPrisonerOfWar();
		assertEquals("JOHN", onFilePow.getRegistryTrait().getFirstName());
		assertEquals(1, onFilePow.getEpisodes().size());
		assertEquals(1, onFilePow.getRegistryTrait().getRegistryTraitDetails().size());
		assertEquals("Y", onFilePow.getPowIndicator().getCode());
		assertEquals(Boolean.TRUE, p.getPurpleHeart().getPhIndicator());
		assertEquals(1, p.getPurpleHeart().getDocuments().size());
	}

	@Test
	public void financials() throws Exception {
		HECLegacyFinancialFileData fin = new HECLegacyFinancialFileData();
		fin.setIncomeYear(2023);
		fin.getFinancialAmounts().setSocialSecurityNotSSIAmount(new BigDecimal("100"));
		fin.getFinancialAmounts().setCashInBank(new BigDecimal("5"));
		fin.setMeansTestDate(d("20230501"));
		fin.setCopayTestDate(d("20230502"));
		fin.setGuardianType(lk(new AbstractLookup() {}, "G"));
		fin.setGuardianName("Ann");
		HECLegacyDependentFinancialFileData spouse = new HECLegacyDependentFinancialFileData(), child = new HECLegacyDependentFinancialFileData();
		spouse.setRelationship(lk(new Relationship(), "2"));
		spouse.setSSN("123456789");
		child.setRelationship(lk(new Relationship(), "3"));
		child.getFinancialAmounts().setEducationExpenses(new BigDecimal("7"));
		Person p = build(person(), fin, spouse, child);
		FinancialStatement fs = p.getFinancialStatement(2023);
		assertEquals(new BigDecimal("100"), ((Income) fs.getIncome().values().iterator().next()).getAmount());
		assertEquals(new BigDecimal("5"), ((Asset) fs.getAssets().values().iterator().next()).getAmount());
		SpouseFinancials sf = (SpouseFinancials) fs.getSpouseFinancials().iterator().next();
		assertEquals(1, sf.getReportedOn().getSsns().size());
		DependentFinancials df = (DependentFinancials) fs.getDependentFinancials().iterator().next();
		assertEquals("ED", ((Expense) df.getExpenses().values().iterator().next()).getType().getCode());
		IncomeTest test = p.getIncomeTest(2023);
		assertEquals("1", test.getType().getCode());
		assertEquals(2, test.getStatuses().size());
		assertEquals("Ann", ((gov.va.med.esr.common.model.person.Association) p.getAssociations().iterator().next()).getRepresentativeName());
	}

	@Test
	public void communications() throws Exception {
		Person p = person();
		CommsLogService comms = bean("commsLogService");
		CommsLogEntry onFile = new CommsLogEntry();
		onFile.setPersonId((BigDecimal) p.getIdentifier());
		onFile.setFormNumber("742-915");
		onFile.setAacExtractNumber("F1");
		comms.insert(onFile);
		HECLegacyCommunicationsFileData update = new HECLegacyCommunicationsFileData(), added = new HECLegacyCommunicationsFileData();
		for (HECLegacyCommunicationsFileData c : Arrays.asList(update, added)) {
			c.setLetterForm(c == update ? "915" : "742-400H");
			c.setFileName("F1");
			c.setStatus("MA");
			c.setActionMessage("sent");
			c.setRemail("RESEND");
		}
		HECLegacyDemographicsFileData demo = new HECLegacyDemographicsFileData();
		demo.setAddress(address("2 HEC Rd"));
		build(p, update, added, demo);
		List entries = comms.findLogEntriesByPersonId(p.getIdentifier());
		assertEquals(2, entries.size());
		CommsLogEntry first = (CommsLogEntry) entries.get(0), second = (CommsLogEntry) entries.get(1);
		assertEquals("sent", first.getActionComment());
		assertEquals("RESEND", first.getRemailIndicator());
		assertEquals(1, first.getMailingStatusLinks().size());
		assertEquals("742-400H", second.getFormNumber());
		assertEquals("2 HEC Rd", second.getAddress().getLine1());
	}

	@Test
	public void emptyFieldsKeepOrClearAsTheCodeSays() throws Exception {
		Person p = person();
		p.setSensitiveRecord(Boolean.TRUE);
		p.setVeteran(Boolean.TRUE);
		p.setClaimFolderNumber("C9");
		Phone home = new Phone();
		home.setType(lk(new PhoneType(), "H"));
		home.setPhoneNumber("111");
		p.addPhone(home);
		Address permanent = address("Old St");
		permanent.setType(lk(new AddressType(), "P"));
		permanent.setCounty("Marion");
		p.addAddress(permanent);
		ServiceConnectionAward award = new ServiceConnectionAward();
		award.setServiceConnectedPercentage(30);
		p.setServiceConnectionAward(award);
		p.addSpecialFactor(new AgentOrangeExposure());
		HECLegacyFinancialFileData fin = new HECLegacyFinancialFileData();
		fin.setIncomeYear(2022);
		build(p, new HECLegacyIdentityFileData(), new HECLegacyDemographicsFileData(), new HECLegacyEligibilityFileData(),
				new HECLegacyCombatFileData(), fin);
		assertEquals("111", p.getHomePhone().getPhoneNumber());
		assertEquals(Boolean.TRUE, p.getSensitiveRecord());
		assertEquals(Boolean.TRUE, p.getVeteran());
		assertSame(award, p.getServiceConnectionAward());
		assertEquals("Marion", permanent.getCounty());
		assertNull(permanent.getLine1());
		assertNull(p.getClaimFolderNumber());
		assertNull(p.getAgentOrangeExposure());
		assertTrue(p.getMilitaryService().getCombatEpisodes().isEmpty());
		assertNotNull(p.getFinancialStatement(2022));
		assertNull(p.getIncomeTest(2022));
	}
}
