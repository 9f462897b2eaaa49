package gov.va.med.esr.service.external;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.financials.*;
import gov.va.med.esr.common.model.lookup.Relationship;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.SignatureImage;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.external.person.*;
import gov.va.med.esr.service.impl.PSDelegateServiceImpl;
import gov.va.med.ps.model.PatientIdentifier;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

public class SummaryFactoriesTest extends IVMTestSupport {

	private static final int YEAR = 2022;

	/** A saved person with tests for YEAR and the year before, a statement for YEAR, a signature and a visit. */
	private static Person personWithFinancials() throws Exception {
		Person person = newPerson("Summary");
		incomeTest(person, YEAR, "1", "30000");
		incomeTest(person, YEAR - 1, "2", "28000");
		FinancialStatement statement = new FinancialStatement();
		person.setFinancialStatement(Integer.valueOf(YEAR), statement);
		statement.setIncome(lookups().getIncomeTypeByCode("SS"), income(new Income(), "1200"));
		Expense expense = new Expense();
		expense.setAmount(new BigDecimal("300"));
		statement.setExpense(lookups().getExpenseTypeByCode("AM"), expense);
		Asset asset = new Asset();
		asset.setAmount(new BigDecimal("5000"));
		statement.setAsset(lookups().getAssetTypeByCode("CS"), asset);
		Spouse spouse = new Spouse();
		spouse.setMaidenName("Moss");
		spouse.setRelationship((Relationship) lookups().getByCode(Relationship.class, "2"));
		spouse.setPerson(person);
		SpouseFinancials spouseFinancials = new SpouseFinancials();
		spouseFinancials.setReportedOn(spouse);
		statement.addSpouseFinancials(spouseFinancials);
		spouseFinancials.setIncome(lookups().getIncomeTypeByCode("EM"), income(new Income(), "900"));
		Dependent child = new Dependent();
		child.setRelationship((Relationship) lookups().getByCode(Relationship.class, "3"));
		child.setPerson(person);
		DependentFinancials childFinancials = new DependentFinancials();
		childFinancials.setReportedOn(child);
		childFinancials.setAttendedSchool(Boolean.TRUE);
		statement.addDependentFinancials(childFinancials);
		VAFacility hec = lookups().getVaFacilityByCode("742");
		SignatureImage signature = new SignatureImage();
		signature.setIncomeYear(Integer.valueOf(YEAR));
		signature.setImageIdNumber("IMG-" + YEAR);
		signature.setSiteSubmittingImage(hec);
		person.addSignatureImage(signature);
		PatientVisitSummary visit = new PatientVisitSummary();
		visit.setIncomeYear(Integer.valueOf(YEAR));
		visit.setFacilityVisited(hec);
		visit.setLastVisitDate(new Date());
		person.addPatientVisitSummary(visit);
		person = save(person);
		((PSDelegateServiceImpl) bean("psDelegateService")).addCorrelation(person.getVPIDEntityKey(),
				new PatientIdentifier("D" + person.getIdentifier(), "USVHA"), "742");
		return ((PersonService) bean("personService")).getPerson(person.getPersonEntityKey());
	}

	private static Income income(Income income, String amount) {
		income.setAmount(new BigDecimal(amount));
		return income;
	}

	@Test
	public void eeSummaryCarriesTheFinancials() throws Exception {
		Person person = personWithFinancials();
		FinancialsSummaryFactory factory = bean("financialsSummaryFactory");
		EESummary summary = new EESummary();
		factory.applyFinancialsInfo(person, summary, Integer.valueOf(YEAR), "IVMDATA");

		FinancialsInfo financials = summary.getFinancialsInfo();
		assertEquals(0, new BigDecimal("30000").compareTo(financials.getIncomeTest().getTotalIncome()));
		FinancialStatementInfo statement = financials.getFinancialStatement();
		assertEquals(0, new BigDecimal("1200").compareTo(statement.getIncomes().getIncome()[0].getAmount()));
		assertEquals(0, new BigDecimal("300").compareTo(statement.getExpenses().getExpense()[0].getAmount()));
		assertEquals(0, new BigDecimal("5000").compareTo(statement.getAssets().getAsset()[0].getAmount()));
		SpouseFinancialsInfo spouse = statement.getSpouseFinancialsList().getSpouseFinancials()[0];
		assertEquals("Moss", spouse.getSpouse().getMaidenName());
		assertEquals(0, new BigDecimal("900").compareTo(spouse.getIncomes().getIncome()[0].getAmount()));
		DependentFinancialsInfo child = statement.getDependentFinancialsList().getDependentFinancials()[0];
		assertEquals("Son", child.getDependentInfo().getRelationship());
		assertEquals(Boolean.TRUE, child.getAttendedSchool());

		assertEquals("IMG-" + YEAR, factory.applyConsentInfo(person, Integer.valueOf(YEAR)).getConsentImageIndexNumber());
		assertEquals(1, factory.buildSignatures(person).length);
		assertEquals(1, factory.getVisitedSites(person).size());
	}

	@Test
	public void requestorsOtherThanIvmdataGetTheCurrentTestAndNoIdentity() throws Exception {
		Person person = personWithFinancials();
		FinancialsSummaryFactory financials = bean("financialsSummaryFactory");
		assertEquals(Integer.valueOf(YEAR - 1), financials.getIncomeTestInfo(person, Integer.valueOf(YEAR - 1), "IVMDATA").getIncomeYear());
		assertEquals(Integer.valueOf(YEAR), financials.getIncomeTestInfo(person, Integer.valueOf(YEAR - 1), "EDB").getIncomeYear());

		SSN ssn = new SSN();
		ssn.setSsnText("666-00-4321");
		ssn.setType(lookups().getSSNTypeByCode("A"));
		person.addSsn(ssn);
		person.setSiteIdentities(((PSDelegateServiceImpl) bean("psDelegateService")).getSites(person.getVPIDEntityKey()));
		IVMSummaryFactory factory = bean("ivmSummaryFactory");
		PersonInfo ivm = factory.applyPersonInfo(person, "ivmdata");
		assertEquals("Summary", ivm.getLastName());
		assertEquals("666004321", ivm.getSsnText());
		PersonInfo other = factory.applyPersonInfo(person, "EDB");
		assertNull(other.getLastName());
		assertNull(other.getSsnText());
		VamcInfo vamc = other.getVamcData().getVamcData()[0];
		assertEquals("742", vamc.getFacilityNumber());
		assertEquals("D" + person.getIdentifier(), vamc.getDfnNumber());
		assertNotNull(vamc.getLastVisitDate());
	}

	@Test
	public void incomingIvmIncomeTestReplacesThatYearsTest() throws Exception {
		Person person = personWithFinancials();
		IncomeTestInfo incoming = new IncomeTestInfo();
		incoming.setIncomeTestType("2");
		incoming.setTotalIncome(new BigDecimal("25000"));
		SendIVMInfo sent = new SendIVMInfo();
		sent.setIncomeTest(incoming);
		sent.setIvmActionCode("C");
		IVMSummary result = ((IVMSummaryFactory) bean("ivmSummaryFactory")).processIVMIncomeTest(person,
				Integer.valueOf(YEAR), sent, new IVMSummary(), null);
		assertEquals("Success", result.getStatus());

		Person reloaded = ((PersonService) bean("personService")).getPerson(person.getPersonEntityKey());
		IncomeTest converted = reloaded.getIncomeTest(Integer.valueOf(YEAR));
		assertEquals(0, new BigDecimal("25000").compareTo(converted.getTotalIncome()));
		assertEquals("2", converted.getType().getCode());
		assertEquals(2, reloaded.getIncomeTests().size());
	}
}
