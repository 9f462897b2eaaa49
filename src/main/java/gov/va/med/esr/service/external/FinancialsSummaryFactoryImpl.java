/*
 * Converts a person's income tests, financial statements, visit summaries, beneficiary travel
 * records, signature images and consent data into the external summary's info objects.
 * applyFinancialsInfo drives the main path: it picks an income test through getIncomeTestInfo, and
 * then uses that test's income year to build the primary financial statement and one entry per
 * non-primary facility visit. Shared private helpers do the per-party work: dependents and spouses
 * each get their incomes, assets, expenses and debt converted into arrays. Relation details,
 * addresses and employment come from the injected DemographicSummaryFactory, and visited sites
 * come from PSDelegateService. The services are set through setters, so they must be injected
 * before any build method runs.
 */
package gov.va.med.esr.service.external;

import gov.va.med.esr.common.model.financials.Asset;
import gov.va.med.esr.common.model.financials.BeneficiaryTravel;
import gov.va.med.esr.common.model.financials.Debt;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.Expense;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.Hardship;
import gov.va.med.esr.common.model.financials.Income;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.esr.common.model.financials.PatientVisitSummary;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.ivmdm.IVMMigration;
import gov.va.med.esr.common.model.lookup.AssetType;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeTestSource;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SignatureImage;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.service.IVMDMService;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonHelperService;
import gov.va.med.esr.service.external.person.AddressInfo;
import gov.va.med.esr.service.external.person.AssetInfo;
import gov.va.med.esr.service.external.person.BeneficiaryTravelInfo;
import gov.va.med.esr.service.external.person.ConsentInfo;
import gov.va.med.esr.service.external.person.DebitInfo;
import gov.va.med.esr.service.external.person.DependentFinancialsInfo;
import gov.va.med.esr.service.external.person.DependentInfo;
import gov.va.med.esr.service.external.person.EESummary;
import gov.va.med.esr.service.external.person.EmploymentInfo;
import gov.va.med.esr.service.external.person.ExpenseInfo;
import gov.va.med.esr.service.external.person.FinancialStatementInfo;
import gov.va.med.esr.service.external.person.FinancialsInfo;
import gov.va.med.esr.service.external.person.HardshipInfo;
import gov.va.med.esr.service.external.person.IncomeInfo;
import gov.va.med.esr.service.external.person.IncomeTestInfo;
import gov.va.med.esr.service.external.person.IncomeTestStatusInfo;
import gov.va.med.esr.service.external.person.NonPrimaryFinancialStatementInfo;
import gov.va.med.esr.service.external.person.SignatureImageInfo;
import gov.va.med.esr.service.external.person.SpouseFinancialsInfo;
import gov.va.med.esr.service.external.person.SpouseInfo;
import gov.va.med.esr.service.external.person.collections.AssetCollection;
import gov.va.med.esr.service.external.person.collections.BeneficiaryTravelCollection;
import gov.va.med.esr.service.external.person.collections.DependentFinancialsCollection;
import gov.va.med.esr.service.external.person.collections.ExpenseCollection;
import gov.va.med.esr.service.external.person.collections.IncomeCollection;
import gov.va.med.esr.service.external.person.collections.IncomeTestStatusCollection;
import gov.va.med.esr.service.external.person.collections.NonPrimaryFinancialStatementCollection;
import gov.va.med.esr.service.external.person.collections.SpouseFinancialsCollection;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.service.ServiceException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Builds the financial parts of an external person summary.
 */
public class FinancialsSummaryFactoryImpl implements FinancialsSummaryFactory {

	/**
	 * Requestor value, compared ignoring case, that switches income test lookup to an explicit
	 * income year and allows the delete-marker path.
	 */
	public static final String IVMDATA = "IVMDATA";
	/**
	 * Marker placed in an income test's comments to tell the IVM requestor that the year's test is
	 * marked for delete; applyFinancialsInfo checks it with a case-sensitive equals.
	 */
	public static final String DELETE = "DELETE";
	/**
	 * Pattern for toPreciseDateTimeFormat: four-digit year, then two digits each for month, day,
	 * 24-hour hour, minute and second, giving fourteen digits in all.
	 */
	private String preciseDateTimeFormat = "yyyyMMddHHmmss";
	/**
	 * Used to find the current income test whenever no explicit IVM income year applies; it must
	 * be injected before getIncomeTestInfo or applyConsentInfo runs.
	 */
	private PersonHelperService personHelperService = null;

	/**
	 * Used only on the IVMDATA path to look up and re-save a migration record that is marked for
	 * delete.
	 */
	private IVMDMService ivmService = null;
	private DemographicSummaryFactory demographicSummaryFactory = null;
    private PSDelegateService psDelegateService = null;

	protected Logger logger = LogManager.getLogger(getClass());


	public DemographicSummaryFactory getDemographicSummaryFactory() {
		return demographicSummaryFactory;
	}

	public void setDemographicSummaryFactory(
			DemographicSummaryFactory demographicSummaryFactory) {
		this.demographicSummaryFactory = demographicSummaryFactory;
	}

	public PersonHelperService getPersonHelperService() {
		return personHelperService;
	}

	public void setPersonHelperService(PersonHelperService personHelperService) {
		this.personHelperService = personHelperService;
	}

	/**
	 * Fills eeSummary with a FinancialsInfo, and always sets it, even when every part stays empty.
	 * requestor must not be null, because equalsIgnoreCase is called on it. The income test
	 * decides how much else is built: with no test, only beneficiary travel can be added; with a
	 * test that has an income year, the financial statement and the non-primary statements for
	 * that year are added as well.
	 */
	@Override
	public void applyFinancialsInfo(Person person, EESummary eeSummary,Integer incomeYear,String requestor) throws
			ServiceException {

		// The info is built up step by step and attached at the end, so an absent part is left
		// unset rather than set to null.
		FinancialsInfo financialsInfo = new FinancialsInfo();
		IncomeTestInfo incomeTest = getIncomeTestInfo(person,incomeYear,requestor);

		if(incomeTest != null){
			financialsInfo.setIncomeTest(incomeTest);
		}
		// A DELETE placeholder test for the IVM requestor carries no statement data, so the
		// summary holds only the income test, and the method returns before it builds statements
		// or travel.
		if(requestor.equalsIgnoreCase(IVMDATA) && incomeTest !=null && DELETE.equals(incomeTest.getComments())){
			eeSummary.setFinancialsInfo(financialsInfo);
			return;
		}

		// getFinancialStatement and addFinancialDataForNonPrimary both look up the person's test
		// for this year, so they only run when the test reports a year.
		if(incomeTest != null && incomeTest.getIncomeYear() != null) {

		FinancialStatementInfo fStatement = getFinancialStatement(person,incomeTest.getIncomeYear());
		financialsInfo.setFinancialStatement(fStatement);
		financialsInfo.setNonPrimaryFinancialsInfo(new NonPrimaryFinancialStatementCollection(addFinancialDataForNonPrimary(person ,incomeTest.getIncomeYear())));

		}
		// Beneficiary travel is independent of the income test year and is added whenever the
		// person has at least one record.
		BeneficiaryTravelInfo[] beneficiaryTravels = prepareBeneficiaryTravel(person);
		if (beneficiaryTravels != null && beneficiaryTravels.length > 0){
			financialsInfo.setBeneficiaryTravels(new BeneficiaryTravelCollection(beneficiaryTravels));
		}
		eeSummary.setFinancialsInfo(financialsInfo);
	}

/**
 * Copies each beneficiary travel record, in the map's value iteration order, into an info holding
 * certification date, certified amount and eligibility. It returns null rather than an empty array
 * when the map is null or empty, and the caller uses this to leave travel unset.
 */
private BeneficiaryTravelInfo[] prepareBeneficiaryTravel(Person person){
	Map travels = person.getBeneficiaryTravels();
	if(travels !=null && travels.size() > 0 ){
		BeneficiaryTravelInfo[] beneficiaryTravels = new BeneficiaryTravelInfo[travels.size()];
		Iterator travelIter = travels.values().iterator();
		int i = 0;
		while(travelIter.hasNext()){
			BeneficiaryTravel travel = (BeneficiaryTravel)travelIter.next();
			BeneficiaryTravelInfo travelInfo = new BeneficiaryTravelInfo();
			travelInfo.setDateCertified(travel.getDateCertified());
			travelInfo.setAmountCertified(travel.getAmountCertified());
			travelInfo.setEligible(travel.getEligible());
			beneficiaryTravels[i] = travelInfo;
			 i++;
		}

		return beneficiaryTravels;
	}
	return null;
}
/**
 * Returns null when the person has no signature set, and an empty array when the set is empty.
 * Otherwise it returns one entry per image, carrying its date index and income year, in the set's
 * iteration order.
 */
@Override
public SignatureImageInfo[] buildSignatures(Person person) {
		Set signatures = person.getSignatureImages();
		if(signatures == null){
		return null;
		}
	    Iterator sigIter = signatures.iterator();
	    SignatureImageInfo[] sigInfos = new SignatureImageInfo[signatures.size()];
	    int i = 0;
	    while(sigIter.hasNext()){
	    	SignatureImage sig = (SignatureImage)sigIter.next();
	    	SignatureImageInfo sigInfo = new SignatureImageInfo();
	    	sigInfo.setDateIndex(sig.getDateIndex());
	    	sigInfo.setIncomeYear(sig.getIncomeYear());
	    	sigInfos[i] = sigInfo;
	    	i++;
	    }
	    return sigInfos;
	}

	/**
	 * Chooses an income test and flattens it into an IncomeTestInfo, or returns null when the
	 * person has no income test map or no test is found. For the IVMDATA requestor with a
	 * non-null, non-zero year, the test for that exact year is used. Every other call uses the
	 * helper's current income test, and then incomeYear is ignored. Lookup values such as source,
	 * type, site and verification status are reduced to a description, site number and name, or a
	 * code, and each stays null when the lookup is missing.
	 */
	@Override
	public IncomeTestInfo getIncomeTestInfo(Person person,Integer incomeYear,String requestor) throws ServiceException {

		Map incomeTestsMap = person.getIncomeTests();
		if (incomeTestsMap == null){
			return null;
		}
		IncomeTest currIncomeTest;
		// An incomeYear of null or 0 counts as no year, so even the IVM requestor falls back to
		// the current test.
		if(requestor.equalsIgnoreCase(IVMDATA) && (incomeYear != null && incomeYear!= 0)){
			currIncomeTest = person.getIncomeTest(incomeYear);

			if(currIncomeTest == null){
				// When no test exists for the year, a migration record marked for delete for this
				// person and year stands in for it.
				IVMMigration migration = getIvmService().findIVMMigrationMarkedForDelete(person.getPersonEntityKey(), incomeYear);
				if(migration != null){
			    	  // The record is un-stamped and saved before the reply is built, so this read
			    	  // path writes state; each call that reaches it repeats the save.
			    	  migration.setStampped(false);
			    	  getIvmService().saveIVMMigration(migration);

					  // The placeholder test carries only the year and the DELETE comment, so
					  // every other field of the returned info is null; applyFinancialsInfo
					  // recognises it by that comment.
					  currIncomeTest = new IncomeTest();
					  currIncomeTest.setIncomeYear(incomeYear);
					  currIncomeTest.setComments(DELETE);
				   }
			  }

		}
		else{
			currIncomeTest = personHelperService.getCurrentIncomeTest(person);
		}
		if(currIncomeTest == null){
			return null;
		}
		IncomeTestInfo incomeTestInfo = new IncomeTestInfo();

		// Hardship details are copied only when the test has a hardship; the granting site is
		// reduced to its site number and name.
		if(currIncomeTest.getHardship() !=null){
			Hardship hardShip = currIncomeTest.getHardship();
			HardshipInfo hardshipInfo = new HardshipInfo();
			hardshipInfo.setHardshipGranted(hardShip.getHardshipGranted());
			hardshipInfo.setReviewDate(hardShip.getReviewDate());
			hardshipInfo.setEffectiveDate(hardShip.getEffectiveDate());
			hardshipInfo.setSiteGrantingHardship(hardShip.getSiteGrantingHardship() != null ? hardShip.getSiteGrantingHardship().getSiteNumberAndName() : null);
			hardshipInfo.setReason(hardShip.getReason());
			incomeTestInfo.setHardshipInfo(hardshipInfo);
		    }

		incomeTestInfo.setIncomeYear(currIncomeTest.getIncomeYear());
		incomeTestInfo.setDiscloseFinancialInformation(currIncomeTest.getDiscloseFinancialInformation());
		incomeTestInfo.setAgreesToPayDeductible(currIncomeTest.getAgreesToPayDeductible());
		incomeTestInfo.setEffectiveDate(currIncomeTest.getEffectiveDate());
		incomeTestInfo.setTotalNumberOfDependents(currIncomeTest.getTotalNumberOfDependents());
		incomeTestInfo.setPreviousYearThresholdApplies(currIncomeTest.getPreviousYearThresholdApplies());
		incomeTestInfo.setPrimaryIncomeTest(currIncomeTest.getPrimaryIncomeTest());
		incomeTestInfo.setFutureTest(currIncomeTest.getFutureTest());
		// Source and type are sent as descriptions, not codes, so receivers see readable text.
		incomeTestInfo.setIncomeTestsource(currIncomeTest.getSource() != null ? currIncomeTest.getSource().getDescription() : null);
        incomeTestInfo.setIncomeTestType(currIncomeTest.getType()!= null ? currIncomeTest.getType().getDescription() :null);
        incomeTestInfo.setThresholdA(currIncomeTest.getThresholdA());
		incomeTestInfo.setGmtThresholdAmount(currIncomeTest.getGmtThresholdAmount());
		incomeTestInfo.setSiteConductingTest(currIncomeTest.getSiteConductingTest() !=null ? currIncomeTest.getSiteConductingTest().getSiteNumberAndName():null);
		incomeTestInfo.setAdjudicationDate(currIncomeTest.getAdjudicationDate());
		incomeTestInfo.setIvmTestCompletionDate(currIncomeTest.getIVMTestCompletionDate());
		// Verification status is sent as its code, unlike source and type, which are sent as
		// descriptions.
		incomeTestInfo.setIncomeVerificationStatus(currIncomeTest.getIncomeVerificationStatus() !=null ? currIncomeTest.getIncomeVerificationStatus().getCode() : null);
		incomeTestInfo.setIncomeVerificationStatusDate(currIncomeTest.getIncomeVerificationStatusDate());
		incomeTestInfo.setRefusedToSign(currIncomeTest.getRefusedToSign());
		incomeTestInfo.setReasonMTNoLongerRequired(currIncomeTest.getReasonMTNoLongerRequired());
		incomeTestInfo.setDateMTNoLongerRequired(currIncomeTest.getDateMTNoLongerRequired());
		incomeTestInfo.setTotalIncome(currIncomeTest.getTotalIncome());
		incomeTestInfo.setNetIncome(currIncomeTest.getNetIncome());
		incomeTestInfo.setDeductibleExpenses(currIncomeTest.getDeductibleExpenses());
		incomeTestInfo.setNetWorth(currIncomeTest.getNetWorth());
		incomeTestInfo.setComments(currIncomeTest.getComments());
		IncomeTestStatusInfo[] statuses=null;

		// The test's last modification time serves as its report date.
		incomeTestInfo.setIncomeTestReportDate(currIncomeTest.getModifiedOn());
		incomeTestInfo.setNetworthThreshold(currIncomeTest.getNetworthThreshold());
		incomeTestInfo.setPensionThreshold(currIncomeTest.getPensionThreshold());

		incomeTestInfo.setChildIncomeExclusionThreshold(currIncomeTest.getChildIncomeExclusionThreshold());
		incomeTestInfo.setCadAdjusted(currIncomeTest.getCadAdjusted());
		// Statuses are only built when the test has a status set and a status exists for the
		// test's own type; otherwise the statuses collection is left unset.
		if(currIncomeTest.getStatuses() !=null){
			IncomeTestStatus testStatus = currIncomeTest.getIncomeTestStatus(currIncomeTest.getType());

			if(testStatus != null){
				IncomeTestStatusInfo itsInfo = new IncomeTestStatusInfo();
				itsInfo.setCompletedDate(testStatus.getCompletedDate());
				itsInfo.setDeterminedStatus(testStatus.getDeterminedStatus() !=null ?testStatus.getDeterminedStatus().getDescription() : null);
				itsInfo.setLastEditedDate(testStatus.getLastEditedDate());
				itsInfo.setStatus(testStatus.getStatus() != null ? testStatus.getStatus().getDescription() : null);
				itsInfo.setIncomeTestType(testStatus.getType() != null ? testStatus.getType().getDescription() : null);

				// One slot for each of the other four test types: means test, co-pay exemption,
				// long-term care co-pay and long-term care co-pay exemption. A slot stays null
				// when no status of that type is present or when that type is the test's own type,
				// which is already in the first entry.
				IncomeTestStatusInfo mtInfo = null;
				IncomeTestStatusInfo mtInfo1 = null;
				IncomeTestStatusInfo mtInfo2 = null;
				IncomeTestStatusInfo mtInfo3 = null;
				// Counts the extra entries found, and sizes the array below as this count plus one
				// for the test's own status.
				int i = 0;

				Set statuses1 = currIncomeTest.getStatuses();

				if(statuses1 != null) {

					Iterator iter = statuses1.iterator();
					while(iter.hasNext()) {
						Object statusObj = iter.next();
						if(statusObj != null && statusObj instanceof IncomeTestStatus) {
							IncomeTestStatus incomeTestStatus = (IncomeTestStatus)statusObj;
							String statusDesc = null;
							String statusType = null;

							if(incomeTestStatus.getStatus() != null ){
								statusDesc = incomeTestStatus.getStatus().getDescription();
							}

							if(incomeTestStatus.getType() != null ){
								statusType = incomeTestStatus.getType().getDescription();

							   // Types are matched by code against the IncomeTestType names, and
							   // only status and type description are copied for these extra
							   // entries. When several statuses share a type, each one raises the
							   // count, but only the last one seen stays in its slot.
							   if(incomeTestStatus.getType().getCode().equals(IncomeTestType.CODE_MEANS_TEST.getName())){
								   	// Skipped when the status's type equals the test's own type,
								   	// so that type is not listed twice. Example: the test type is
								   	// means test and the set holds a means test status and a
								   	// co-pay exemption status; only the co-pay exemption status
								   	// raises i to 1, and the array gets two entries.
								   	if(!(testStatus.getType().getCode().equals(IncomeTestType.CODE_MEANS_TEST.getName()))){
								   	   mtInfo = new IncomeTestStatusInfo();
									   mtInfo.setStatus(statusDesc);
									   mtInfo.setIncomeTestType(statusType);
									   i++;
								   }

						       }else if(incomeTestStatus.getType().getCode().equals(IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST.getName())){
							   	if(!(testStatus.getType().getCode().equals(IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST.getName()))){
							   		mtInfo1 = new IncomeTestStatusInfo();
							        mtInfo1.setStatus(statusDesc);
							        mtInfo1.setIncomeTestType(statusType);
							         i++;
							   }
					          }else if(incomeTestStatus.getType().getCode().equals(IncomeTestType.CODE_LTC_CO_PAY_TEST.getName())){
							   	if(!(testStatus.getType().getCode().equals(IncomeTestType.CODE_LTC_CO_PAY_TEST.getName()))){
							   		mtInfo2 = new IncomeTestStatusInfo();
									mtInfo2.setStatus(statusDesc);
									mtInfo2.setIncomeTestType(statusType);
									i++;
							   }
						     }else if(incomeTestStatus.getType().getCode().equals(IncomeTestType.CODE_LTC_CO_PAY_EXEMPTION_TEST.getName())){
							   	if(!(testStatus.getType().getCode().equals(IncomeTestType.CODE_LTC_CO_PAY_EXEMPTION_TEST.getName()))){
							   		mtInfo3 = new IncomeTestStatusInfo();
									mtInfo3.setStatus(statusDesc);
									mtInfo3.setIncomeTestType(statusType);
									i++;
							   }
						          }

							   }

							}


				     	}
					}

					    // Now write this CID in the incomeTestInfo object.
				        statuses = new IncomeTestStatusInfo[i+1];
				        // The status for the test's own type always comes first, with its
				        // completed, last-edited and determined details; the extras follow in the
				        // fixed order of means test, co-pay exemption, long-term care co-pay and
				        // long-term care co-pay exemption.
				        statuses[0] = itsInfo;

				        // j is the next free slot; null slots are skipped, so the extras fill the
				        // array from index 1 with no gaps between them.
				        int j = 1;
				        if(mtInfo != null){
				         statuses[j] = mtInfo;
				         j++;
				        }
				        if(mtInfo1 != null){
				         statuses[j] = mtInfo1;
				         j++;
				        }
				        if(mtInfo2 != null){
				         statuses[j] = mtInfo2;
				         j++;
				        }
				        if(mtInfo3 != null){
				         statuses[j] = mtInfo3;
				         j++;
				        }

			incomeTestInfo.setStatuses(new IncomeTestStatusCollection(statuses));


			   }

			}

		incomeTestInfo.setNetWorth(currIncomeTest.getNetWorth());
		// The GMT address uses the address's internal lines and ZIP fields; the ZIP code is set
		// through both zip setters so that either name carries it.
		if(currIncomeTest.getGmtAddress() !=null){
	    	AddressInfo gmtAddress = new AddressInfo();
	    	gmtAddress.setLine1(currIncomeTest.getGmtAddress().getInternalLine1());
	    	gmtAddress.setLine2(currIncomeTest.getGmtAddress().getInternalLine2());
	    	gmtAddress.setLine3(currIncomeTest.getGmtAddress().getInternalLine3());
	    	gmtAddress.setCity(currIncomeTest.getGmtAddress().getCity());
	    	gmtAddress.setState(currIncomeTest.getGmtAddress().getState());
	    	gmtAddress.setCounty(currIncomeTest.getGmtAddress().getCounty());
	    	gmtAddress.setCountry(currIncomeTest.getGmtAddress().getCountry());
	    	gmtAddress.setZipCode(currIncomeTest.getGmtAddress().getInternalZipCode());
	    	gmtAddress.setZipcode(currIncomeTest.getGmtAddress().getInternalZipCode());
	    	gmtAddress.setZipPlus4(currIncomeTest.getGmtAddress().getInternalZipPlus4());
	    	incomeTestInfo.setGmtAddressInfo(gmtAddress);
	  }


	incomeTestInfo.setGmtThresholdAmount(currIncomeTest.getGmtThresholdAmount());

		return incomeTestInfo;

	}

	/**
	 * Builds the primary financial statement for incomeYear. The person must have an income test
	 * for that year, because its site conducting test chooses the visit summary and its
	 * modification date is the fallback report date. When no financial statement exists for the
	 * year, an empty info is returned, with not even its income year set.
	 */
	@Override
	public FinancialStatementInfo getFinancialStatement(Person person,Integer incomeYear) {
		    IncomeTest incomeTest = person.getIncomeTest(incomeYear);

		    // The visit summary is the one for the site that conducted the test; it may be null,
		    // and then the visit day counts and last visit date stay null.
		    PatientVisitSummary summary = person.getPatientVisitSummary(incomeYear,incomeTest.getSiteConductingTest());
			FinancialStatementInfo fStatementInfo = new FinancialStatementInfo();


			 FinancialStatement statement = person.getFinancialStatement(incomeYear);

			if(statement != null) {

			fStatementInfo.setMarriedLastCalendarYear(statement.getMarriedLastCalendarYear());
			fStatementInfo.setNumberOfDependentChildren(statement.getNumberOfDependentChildren());
			fStatementInfo.setContributionToSpouse(statement.getContributionToSpouse());
			fStatementInfo.setOutpatientDays(summary == null ? null:summary.getOutpatientDays());
			fStatementInfo.setInpatientDays(summary == null? null:summary.getInpatientDays());
			fStatementInfo.setLastVisitDate(summary == null ? null:summary.getLastVisitDate());
			// The VAMC report date is the visit summary's modification time when a summary exists,
			// and otherwise the income test's.
			Date modifiedOn = summary == null ? incomeTest.getModifiedOn():summary.getModifiedOn();
			fStatementInfo.setVamcReportDate(modifiedOn);
			fStatementInfo.setSpousalSupportInd(statement.getContributedToSpouseInd());

			// Dependent Financials info added here.
			DependentFinancialsInfo[] dFins = getDependentFinInfo(statement);
			// Each part is attached only when its helper returns data; the helpers return null for
			// a missing or empty source, so absent parts stay unset rather than empty.
			if(dFins != null) {
				fStatementInfo.setDependentFinancialsList(new DependentFinancialsCollection(dFins));
			}
				IncomeInfo[] incomes = getIncomeInfo(statement.getIncome());
				if(incomes != null && incomes.length >0){
			    fStatementInfo.setIncomes(new IncomeCollection(incomes));
				}
   			AssetInfo[] assests = getAssetInfo(statement.getAssets());
			if(assests != null){
				fStatementInfo.setAssets(new AssetCollection(assests));
			}
			ExpenseInfo[] expenses = getEexpensesInfo(statement.getExpenses());
			if(expenses != null && expenses.length>0){
				fStatementInfo.setExpenses(new ExpenseCollection(expenses));
			}

	    	// Debt is reported as a single amount, and the debits info is only created when the
	    	// statement has a debt.
	    	Debt debt = statement.getDebt();
		    DebitInfo debitInfo = null;
		    if(debt != null) {
			debitInfo = new DebitInfo();
			debitInfo.setAmount(debt.getAmount());
			fStatementInfo.setDebits(debitInfo);
		    }
		    fStatementInfo.setIncomeYear(incomeYear);

				// Spouse Financial Information added here.
				SpouseFinancialsInfo[] sFins = getSpouseFinInfo(statement);
				if(sFins != null && sFins.length > 0) {
					fStatementInfo.setSpouseFinancialsList(new SpouseFinancialsCollection(sFins));
				}
	    }

			return fStatementInfo;
	    }

	    /**
	     * Returns null when the statement is null or has no dependent financials; otherwise it
	     * returns one info per entry, in the set's iteration order. Each entry gets the same
	     * income, asset, expense and debt conversion that the primary statement uses, plus the
	     * dependent's support, school, income year and lived-with-patient flags.
	     */
	    private DependentFinancialsInfo[] getDependentFinInfo(FinancialStatement statement) {
			if(statement == null || statement.getDependentFinancials() == null|| statement.getDependentFinancials().size() == 0)
			{
				return null;
			}

			Set dependentFinanSet = statement.getDependentFinancials();
			Iterator itr = dependentFinanSet != null?dependentFinanSet.iterator():null;
			int count = 0;
			// The array is sized from the set, and each iteration fills exactly one slot, so every
			// slot is used.
			DependentFinancialsInfo[] dependentFinInfoArray = new DependentFinancialsInfo[dependentFinanSet.size()];

			while(itr != null && itr.hasNext()){
				  DependentFinancials dependentFinancials = (DependentFinancials)itr.next();
				  DependentFinancialsInfo dependentFinInfo = new DependentFinancialsInfo();
				  //Dependent info
				  if (dependentFinancials.getReportedOn() !=null && dependentFinancials.getReportedOn().getRelationship() !=null) {
				  // Dependent details are attached only when the dependent reported on has a
				  // relationship; otherwise the entry carries only financial data.
				  dependentFinInfo.setDependentInfo(buildDependent(dependentFinancials.getReportedOn()));}
				  // Dependent Financial Informations
				  dependentFinInfo.setAmountContributedToSupport(dependentFinancials.getAmountContributedToSupport());
                  dependentFinInfo.setAttendedSchool(dependentFinancials.getAttendedSchool());
				  dependentFinInfo.setHasIncome(dependentFinancials.getHasIncome());
				  dependentFinInfo.setContributedToSupport(dependentFinancials.getContributedToSupport());
				  dependentFinInfo.setIncapableOfSelfSupport(dependentFinancials.getIncapableOfSelfSupport());
				  dependentFinInfo.setIncomeAvailableToPatient(dependentFinancials.getIncomeAvailableToPatient());

				  IncomeInfo[] incomes = getIncomeInfo(dependentFinancials.getIncome());
					if(incomes != null && incomes.length>0){
				    dependentFinInfo.setIncomes(new IncomeCollection(incomes));
					}
				  AssetInfo[] assets = getAssetInfo(dependentFinancials.getAssets());
					if(assets != null){
						dependentFinInfo.setAssets(new AssetCollection(assets));
					}
					ExpenseInfo[] expenses = getEexpensesInfo(dependentFinancials.getExpenses());
					if(expenses != null && expenses.length >0){
						dependentFinInfo.setExpenses(new ExpenseCollection(expenses));
					}

			       	Debt debt = dependentFinancials.getDebt();
		            DebitInfo dependentDebitInfo = null;
		            if(debt != null) {
			          dependentDebitInfo = new DebitInfo();
			          dependentDebitInfo.setAmount(debt.getAmount());
			          dependentFinInfo.setDebits(dependentDebitInfo);
		            }
		            // The income year comes from each dependent record itself, not from the
		            // statement or the caller.
		            dependentFinInfo.setIncomeYear(dependentFinancials.getIncomeYear());
		            dependentFinInfo.setLivedWithPatient(dependentFinancials.getLivedWithPatient());
			        dependentFinInfoArray[count] = dependentFinInfo;
			        count++;

			}; //end while dependent financials itr.


			return dependentFinInfoArray;
			}
	    /**
	     * Mirrors getDependentFinInfo for spouses: null for a null or empty set, otherwise one
	     * info per spouse financials entry, in iteration order.
	     */
	    private SpouseFinancialsInfo[] getSpouseFinInfo(FinancialStatement statement) {
			if(statement == null || statement.getSpouseFinancials() == null|| statement.getSpouseFinancials().size() == 0)
			{
				return null;
			}
			Set spousetFinanSet = statement.getSpouseFinancials();
			Iterator itr = spousetFinanSet != null?spousetFinanSet.iterator():null;
			int count = 0;
			SpouseFinancialsInfo[] spouseFinInfoArray = new SpouseFinancialsInfo[spousetFinanSet.size()];

			while(itr != null && itr.hasNext()){
				SpouseFinancials spouseFinancials = (SpouseFinancials)itr.next();
				SpouseFinancialsInfo spouseFinInfo = new SpouseFinancialsInfo();

				// The contributed-to-spouse flag is read from the enclosing statement, so every
				// spouse entry of one statement carries the same value.
				spouseFinInfo.setContributedToSpouseInd(statement.getContributedToSpouseInd());
				spouseFinInfo.setLivedWithPatient(spouseFinancials.getLivedWithPatient());
				spouseFinInfo.setValidDependent(spouseFinancials.getValidDependent());
				spouseFinInfo.setIncomeYear(spouseFinancials.getIncomeYear());

				// Spouse demographics are added only when a reported-on spouse exists; buildSpouse
				// fills them from the demographic factory.
				if (spouseFinancials.getReportedOn() != null) {
					spouseFinInfo.setSpouse(buildSpouse(spouseFinancials.getReportedOn()));
			    }
				IncomeInfo[] incomes = getIncomeInfo(spouseFinancials.getIncome());
					if(incomes != null && incomes.length>0){
				    	spouseFinInfo.setIncomes(new IncomeCollection(incomes));
					}

  				AssetInfo[] assests = getAssetInfo(spouseFinancials.getAssets());
				if(assests != null) {
					spouseFinInfo.setAssets(new AssetCollection(assests));
				}
				ExpenseInfo[] expenses = getEexpensesInfo(spouseFinancials.getExpenses());
				if(expenses != null && expenses.length>0){
					spouseFinInfo.setExpenses(new ExpenseCollection(expenses));
				}

				Debt debt = spouseFinancials.getDebt();
		        DebitInfo dependentDebitInfo = null;
		        if(debt != null) {
			         dependentDebitInfo = new DebitInfo();
			         dependentDebitInfo.setAmount(debt.getAmount());
			         spouseFinInfo.setDebits(dependentDebitInfo);
		        }
		        spouseFinInfoArray[count] = spouseFinInfo;
		        count++;



			} //end while spouse financials itr.
			return spouseFinInfoArray;
	    }

	    /**
	     * Builds one entry per visit summary of the test's year whose facility differs from the
	     * site that conducted the test. It returns null, not an empty array, when no entry
	     * qualifies. The person must have an income test for incomeYear and visit summaries for
	     * its year. An entry is only added when a financial statement exists for the year,
	     * although no statement field is copied into it.
	     */
	    private NonPrimaryFinancialStatementInfo[] addFinancialDataForNonPrimary(Person person,Integer incomeYear) {
	    	IncomeTest incomeTest = person.getIncomeTest(incomeYear);
	    	Set summaries = person.getPatientVisitSummaries(incomeTest.getIncomeYear());
	    	// The site code falls back to the HEC facility code for HEC-sourced tests with no
	    	// conducting site, so HEC visits are then treated as primary.
	    	String testSiteCode = getSiteConductingTest(incomeTest);
	    	List<NonPrimaryFinancialStatementInfo> fStatementInfoArrayList = new ArrayList<NonPrimaryFinancialStatementInfo>();
	    	NonPrimaryFinancialStatementInfo[] fStatementInfoArray = null;
	    	for (Iterator iter = summaries.iterator(); iter.hasNext(); ) {
		    	PatientVisitSummary summary = (PatientVisitSummary)iter.next();
		    	VAFacility facilityVisited = summary.getFacilityVisited();
		    	// A summary with no facility gets an empty code, which never equals a real site
		    	// code, so it is always treated as non-primary.
		    	String facilityVisitedCode = facilityVisited == null ? "": facilityVisited.getCode();
			    Date modifiedOn = (summary == null ? incomeTest.getModifiedOn():summary.getModifiedOn());

		    	// Example: the test site code is 500 and the summaries are for facilities 500 and
		    	// 501; only the 501 summary becomes an entry.
		    	if(!facilityVisitedCode.equals(testSiteCode)){
		    		FinancialStatement statement = person.getFinancialStatement(incomeYear);
		    		if(statement != null){
		    			NonPrimaryFinancialStatementInfo fStatementInfo = new NonPrimaryFinancialStatementInfo();

		    			fStatementInfo.setOutpatientDays(summary.getOutpatientDays());
		    			fStatementInfo.setInpatientDays(summary.getInpatientDays());
		    			fStatementInfo.setLastVisitDate(summary.getLastVisitDate());
		    			fStatementInfo.setIncomeYear(incomeYear);
		    			// Unlike the comparison above, which uses the facility code, the reported
		    			// facility is its site number and name.
		    			fStatementInfo.setFacilityVisitedCode(summary.getFacilityVisited() == null ? null : summary.getFacilityVisited().getSiteNumberAndName());
		    			fStatementInfo.setVamcReportDate(modifiedOn);
		    			fStatementInfoArrayList.add(fStatementInfo);
		    		 }
		    	 }
		      }

	    	// The list is copied into an array in insertion order, so entries keep the order of
	    	// the visit summary set.
	    	if(fStatementInfoArrayList.size() > 0){
	    		 fStatementInfoArray = new NonPrimaryFinancialStatementInfo[fStatementInfoArrayList.size()];
	    		 int i = 0;
	    		 for(Iterator iter = fStatementInfoArrayList.iterator(); iter.hasNext(); ) {
	    			 NonPrimaryFinancialStatementInfo fStatementInfo = (NonPrimaryFinancialStatementInfo) iter.next();
	    			 fStatementInfoArray[i] = fStatementInfo;
	    			 i++;
	    		   }
	    	  }
	    	 return fStatementInfoArray;

	    }


	@Override
	public ConsentInfo applyConsentInfo(Person person,Integer incomeYear) {
		// A non-null, non-zero incomeYear selects that year's test; null or 0 falls back to the
		// current income test. Unlike getIncomeTestInfo, this choice does not depend on the
		// requestor. With no test found it returns null; with a test but no signature image for
		// its year, it returns an empty ConsentInfo.
		IncomeTest currIncomeTest;
       // get current income test here;
		if(incomeYear !=null && incomeYear !=0){
			currIncomeTest = person.getIncomeTest(incomeYear);
		}
		else{
		 currIncomeTest = personHelperService.getCurrentIncomeTest(person);
		}
		if(currIncomeTest == null) {
			return null;
		}
		ConsentInfo consentInfo = new ConsentInfo();
		// The signature image is looked up by the chosen test's own income year, which matters
		// when the current test is used and no year was passed.
		addConsentData(person.getSignatureImage(currIncomeTest.getIncomeYear()),consentInfo);
		return consentInfo;
	}

	/**
	 * Copies the imaging site as its site number and name, the signature indicator as its code,
	 * the image index number, the last modification time and the date index as report date; a null
	 * image leaves consentInfo unchanged.
	 */
	private void addConsentData(SignatureImage sigImage, ConsentInfo consentInfo) {
		if(sigImage == null) {
			return;
		}
		consentInfo.setConsentImagingSite(sigImage.getSiteSubmittingImage() != null ? sigImage.getSiteSubmittingImage().getSiteNumberAndName() : null);
		consentInfo.setConsentAuthCode(sigImage.getSignatureIndicator() != null ? sigImage.getSignatureIndicator().getCode() : null);
		consentInfo.setConsentImageIndexNumber(sigImage.getImageIdNumber());
		consentInfo.setConsentLastUpdateDate(sigImage.getModifiedOn());
		consentInfo.setConsentReportDate(sigImage.getDateIndex());
	}

	/**
	 * Returns the code of the site that conducted the test. When that is missing and the test's
	 * source code is HEC, it returns the HEC facility code instead; otherwise the result can be
	 * null.
	 */
	private String getSiteConductingTest(IncomeTest test) {
		String source = getCode(test.getSource());
		String siteCondTestCode = getCode(test.getSiteConductingTest());
		if(siteCondTestCode == null && IncomeTestSource.CODE_HEC.getCode().equals(source)){
			return VAFacility.CODE_HEC.getCode();
		}
		else
		{
			return siteCondTestCode;
		}
	}

	/**
	 * Null-tolerant code lookup, so a missing source or site yields null instead of an exception.
	 */
	private String getCode(Lookup lookup) {
		return (lookup == null ? null : lookup.getCode());
	}

	/**
	 * Converts a map of income type to Income into an array with one info per entry, carrying
	 * amount, type description and modification time as report date. A null or empty map returns
	 * null, which callers use to leave incomes unset. The order follows the map's key iteration.
	 */
	private IncomeInfo[] getIncomeInfo(Map incomeMap) {
		if(incomeMap == null || incomeMap.isEmpty()){
			return null;
		}
		// Sized to the map, one slot per entry; each value must be non-null and have a type, since
		// its amount and type description are read.
		IncomeInfo[] incomeInfoArray = new IncomeInfo[incomeMap.size()];
		Collection incomeKeys = incomeMap != null ? incomeMap.keySet():null;
		if(incomeKeys != null){
			Iterator incomeIter = incomeKeys.iterator();
			int incomeCount = 0 ;
			while(incomeIter.hasNext()) {
				IncomeType incomeType = (IncomeType)incomeIter.next();
				if(incomeType != null) {
					Income income = (Income) incomeMap.get(incomeType);
					IncomeInfo incomeInfo = new IncomeInfo();
					incomeInfo.setAmount(income.getAmount());
					incomeInfo.setType(income.getType().getDescription());
					incomeInfo.setIncomeReportDate(income.getModifiedOn());
					incomeInfoArray[incomeCount] = incomeInfo;
					incomeCount++;
				}
			}
		}
			return incomeInfoArray;
		}


	/**
	 * Same conversion as getIncomeInfo, applied to a map of asset type to Asset: amount, type
	 * description and modification time as report date, in key order, with null returned for a
	 * null or empty map.
	 */
	private AssetInfo[] getAssetInfo(Map assetsMap) {
		if(assetsMap == null || assetsMap.isEmpty()){
			return null;
		}
		AssetInfo[] assetInfoArray = new AssetInfo[assetsMap.size()];
		Collection assetKeys = assetsMap != null ? assetsMap.keySet():null;
		if(assetKeys != null){
			Iterator assetIter = assetKeys.iterator();
			int assetCount = 0 ;
			while(assetIter.hasNext()) {
				AssetType assetType = (AssetType)assetIter.next();
				if(assetType != null) {
					Asset asset = (Asset) assetsMap.get(assetType);
					AssetInfo assetInfo = new AssetInfo();
					assetInfo.setAmount(asset.getAmount());
					assetInfo.setAssetType(asset.getType().getDescription());
					assetInfo.setAssetReportDate(asset.getModifiedOn());
					assetInfoArray[assetCount] = assetInfo;
					assetCount++;
				}
			}
		}
			return assetInfoArray;

	}
	/**
	 * Same conversion as getIncomeInfo, applied to a map of expense type to Expense: amount, type
	 * description and modification time as report date, in key order, with null returned for a
	 * null or empty map.
	 */
	private ExpenseInfo[] getEexpensesInfo(Map expensesMap) {
		if(expensesMap == null || expensesMap.isEmpty()){
			return null;
		}
		ExpenseInfo[] expenseInfoArray = new ExpenseInfo[expensesMap.size()];
		Collection expenseKeys = expensesMap != null ? expensesMap.keySet():null;
		if(expenseKeys != null){
			Iterator expenseIter = expenseKeys.iterator();
			int expenseCount = 0 ;
			while(expenseIter.hasNext()) {
				ExpenseType expenseType = (ExpenseType)expenseIter.next();
				if(expenseType != null) {
					Expense expense = (Expense) expensesMap.get(expenseType);
					ExpenseInfo expenseInfo = new ExpenseInfo();
					expenseInfo.setAmount(expense.getAmount());
					expenseInfo.setExpenseType(expense.getType().getDescription());
					expenseInfo.setExpenseReportDate(expense.getModifiedOn());
					expenseInfoArray[expenseCount] = expenseInfo;
					expenseCount++;
				}
			}
		}
			return expenseInfoArray;
		}



	/**
	 * Returns null for a null dependent; otherwise the demographic factory fills the common
	 * relation fields of a new DependentInfo.
	 */
	@Override
	public DependentInfo buildDependent(Dependent dependent) {
		if(dependent == null) {
			return null;
		}

		DependentInfo dependentInfo = new DependentInfo();
		// populateRelationInfo returns a general relation type, so its result is cast back; the
		// object handed to it must come back as a DependentInfo.
		dependentInfo = (DependentInfo)demographicSummaryFactory.populateRelationInfo(dependent,dependentInfo);

		return dependentInfo;

	  }

	/**
	 * Returns null for a null spouse. The common relation fields come from the demographic
	 * factory, as for dependents; then maiden name, address and employment are added. Address and
	 * employment are passed to the factory even when null, so their handling is left to it.
	 */
	@Override
	public SpouseInfo buildSpouse(Spouse spouse) {
		if(spouse == null) {
		 return null;
		 }
		 SpouseInfo spouseInfo = new SpouseInfo();
		 spouseInfo = (SpouseInfo)demographicSummaryFactory.populateRelationInfo(spouse,spouseInfo);
		 spouseInfo.setMaidenName(spouse.getMaidenName());
		 Address address = spouse.getAddress();
		 AddressInfo addressinfo = demographicSummaryFactory.buildAddressInfo(address);
		 spouseInfo.setAddress(addressinfo);
		 Employment employment = spouse.getEmployment();
		 EmploymentInfo employmentInfo = demographicSummaryFactory.buildEmployment(employment);
		 spouseInfo.setEmployments(employmentInfo);
		 return spouseInfo;
     	}


	    /**
	     * Delegates entirely to PSDelegateService, keyed by the person's VPID entity key, and
	     * passes on its result and any ServiceException unchanged.
	     */
	    @Override
	    public Set getVisitedSites(Person person) throws ServiceException {
	    	 Set sites = null;
	    	 // Call PS Delegate for getting sites.
	    	 sites = psDelegateService.getSites(person.getVPIDEntityKey());
	    	 return sites;
	    }


		public PSDelegateService getPsDelegateService() {
			return psDelegateService;
		}

		public void setPsDelegateService(PSDelegateService psDelegateService) {
			this.psDelegateService = psDelegateService;
		}


	    /**
	     * Formats a date with preciseDateTimeFormat, for example fourteen digits running from year
	     * down to seconds; a null date gives an empty string.
	     */
	    private String toPreciseDateTimeFormat(Date date)  {
			if(date != null){
	           // A new formatter is made on each call, because a SimpleDateFormat instance must
	           // not be shared across threads.
	           SimpleDateFormat format = new SimpleDateFormat(preciseDateTimeFormat);
	           return format.format(date);
			}
			return "";

		}

		public IVMDMService getIvmService() {
			return ivmService;
		}

		public void setIvmService(IVMDMService ivmService) {
			this.ivmService = ivmService;
		}


}
