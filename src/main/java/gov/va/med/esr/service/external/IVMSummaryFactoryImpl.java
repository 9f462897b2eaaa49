/*
 * Moves data between the IVM exchange and the person model. Candidate and letter-candidate sets
 * are fetched from the IVM service and then marked as retrieved. A Person is flattened into a
 * PersonInfo for outgoing requests through applyPersonInfo, getVeteranData, getVamcData and
 * getVAMCIdData. Incoming IVM income test data goes from processIVMIncomeTest to build to
 * buildIncomeTest, and the rebuilt person is handed to the financials service to convert or
 * reverse. The service and both builders come in through setters and are used without null checks,
 * so they must be set before any call.
 */
package gov.va.med.esr.service.external;

import gov.va.med.esr.common.builder.entity.FinancialStatementMetaData;
import gov.va.med.esr.common.builder.entity.IncomeTestMetaData;
import gov.va.med.esr.common.builder.entity.metaData.FinancialStatementMetaDataFromIVM;
import gov.va.med.esr.common.builder.entity.metaData.IncomeTestMetaDataFromIVM;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.PatientVisitSummary;
import gov.va.med.esr.common.model.lookup.SSAVerificationStatus;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.service.FinancialsService;
import gov.va.med.esr.service.IVMDMService;
import gov.va.med.esr.service.IVMFinancialInfo;
import gov.va.med.esr.service.external.person.DependentFinancialsInfo;
import gov.va.med.esr.service.external.person.DependentInfo;
import gov.va.med.esr.service.external.person.FinancialStatementInfo;
import gov.va.med.esr.service.external.person.IVMCandidateInfo;
import gov.va.med.esr.service.external.person.IVMLetterInfo;
import gov.va.med.esr.service.external.person.IVMSummary;
import gov.va.med.esr.service.external.person.IncomeTestInfo;
import gov.va.med.esr.service.external.person.IvmLetterCandidateInfo;
import gov.va.med.esr.service.external.person.PersonInfo;
import gov.va.med.esr.service.external.person.SendIVMInfo;
import gov.va.med.esr.service.external.person.SpouseFinancialsInfo;
import gov.va.med.esr.service.external.person.VamcInfo;
import gov.va.med.esr.service.external.person.collections.DependentFinancialsCollection;
import gov.va.med.esr.service.external.person.collections.SpouseFinancialsCollection;
import gov.va.med.esr.service.external.person.collections.VamcDataCollection;
import gov.va.med.fw.hl7.InvalidMessageException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @see gov.va.med.esr.service.external.IVMSummaryFactory
 */
public class IVMSummaryFactoryImpl implements IVMSummaryFactory {
    /**
     * Every info message below is guarded by isInfoEnabled, so the message strings are only built
     * when info logging is on.
     */
    private static final Logger logger = LogManager.getLogger(IVMSummaryFactoryImpl.class);

    /**
     * All candidate, letter and status work is delegated to this service; a NullPointerException
     * follows if it was never injected.
     */
    private IVMDMService ivmService;
    private FinancialsService financialsService = null;
    /**
     * Used only by buildFinancialStatement to turn IVM financial statement metadata into a
     * FinancialStatement.
     */
    private Builder financialStatementBuilder = null;
    /**
     * Used by buildIncomeTest on every processIVMIncomeTest call that passes the input checks.
     */
    private Builder incomeTestBuilder = null;

	/**
	 * @return the financialsService
	 */
	public FinancialsService getFinancialsService() {
		return financialsService;
	}

	/**
	 * @param financialsService the financialsService to set
	 */
	public void setFinancialsService(FinancialsService financialsService) {
		this.financialsService = financialsService;
	}

	/**
	 * @see gov.va.med.esr.service.external.IVMSummaryFactory#buildIVMCandidatesInfo(java.util
	 *      .Date)
	 */
	public IVMCandidateInfo[] buildIVMCandidatesInfo(Date date)
			throws ServiceException {

		if (logger.isInfoEnabled()) {
			logger.info("Calling IVM service to retrieve and update candidates");
		}

		Set candidateSet = null;

		// The date is passed through unchanged; which records it selects is decided by the
		// service.
		candidateSet = ivmService.findIVMMigrationData(date);

		if (logger.isInfoEnabled()) {
			// A null set is logged as zero candidates and is still passed on to the update call
			// below.
			logger.info("IVM Candidates retrieved ="
					+ (candidateSet == null ? 0 : candidateSet.size()));
		}

		// The array returned by the service's update call is the method's result, with no further
		// processing here.
		return ivmService.updateIVMCandidateRetrieval(candidateSet);
	}

	/**
	 * Method to build ivm letter information <br>
	 * 
	 * @return IvmLetterCandidateInfo[]
	 */
	public IvmLetterCandidateInfo[] buildIvmLetterCandidatesInfo()
			throws ServiceException {

		if (logger.isInfoEnabled()) {
			logger.info("Calling IVM service to retrieve IVM Letter candidates");
		}

		Set letterCandidateSet = null;

		// The same set feeds both update calls below; if the first throws a ServiceException, the
		// comm log flags are not updated.
		letterCandidateSet = ivmService.findIVMLetterStatusData();

		if (logger.isInfoEnabled()) {
			logger.info("IVM Letter Candidates retrieved ="
					+ (letterCandidateSet == null ? 0 : letterCandidateSet
							.size()));
		}

		IvmLetterCandidateInfo[] result = ivmService.updateIVMLetterCandidateRetrieval(letterCandidateSet);
		
		// update the sent-to-IVM flag on the retrieved comm log entries
		ivmService.updateCommLogEntriesSentToIVMFlag(letterCandidateSet);
		
		return result;
	}

	/**
	 * @see gov.va.med.esr.service.external.IVMSummaryFactory#updateIVMStatus(java.math.BigDecimal,
	 *      java.lang.String)
	 */
	public boolean updateIVMStatus(BigDecimal transactionId, String status)
			throws ServiceException {
		if (logger.isInfoEnabled()) {
			logger.info("Calling IVM service to update the retrieved status");
		}
		// Returns the service's boolean as is; any ServiceException propagates to the caller.
		return ivmService.updateIVMStatus(transactionId, status);
	}

	/**
	 * update personinfo for requestor type. <br>
	 * 
	 * @param person
	 *            , requestor
	 * @return PersonInfo
	 */
	public PersonInfo applyPersonInfo(Person person, String requestor) {

		PersonInfo personInfo = new PersonInfo();

		// The comparison ignores case, so "ivmdata" also matches; a null requestor throws a
		// NullPointerException here. Other requestors get only VAMC data.
		if (requestor.equalsIgnoreCase("IVMDATA")) {
			getVeteranData(person, personInfo);
		}
		// VAMC data is added for every requestor, after any veteran data.
		getVamcData(person, personInfo);

		return personInfo;
	}

	/**
	 * Process incoming IVM income test.<br>
	 * 
	 * @param onFile
	 *            , incomeYear, incoming IVM data, summary, letter data
	 * @return IVMSummary
	 */
	public IVMSummary processIVMIncomeTest(Person onFile, Integer incomeYear,
			SendIVMInfo incomingIvmObj, IVMSummary ivmSummary,
			IVMLetterInfo incomingLetterObj) {

		// A null or zero income year, or missing incoming data, ends processing at once with a
		// failure status, before onFile is touched; ivmSummary must not be null on any path.
		if (incomeYear == null || incomeYear.intValue() == 0
				|| incomingIvmObj == null) {
			ivmSummary
					.setAcknowledgement("Received with incoming data error");
			ivmSummary.setStatus("failed to continue processing");
			return ivmSummary;
		} else {

			Person incomingPerson;
			try {
				// The income test is built on the result of onFile.clone() rather than on onFile
				// itself.
				incomingPerson = this.build((Person) onFile.clone(),
						incomingIvmObj, incomeYear.toString());

				// Year, action code and BT indicator are always set; the letter fields are added
				// only when letter data arrived.
				IVMFinancialInfo ivmFinancialInfo = new IVMFinancialInfo();
				ivmFinancialInfo.setIncomeYear(incomeYear);
				ivmFinancialInfo.setIvmActionCode(incomingIvmObj
						.getIvmActionCode());
				ivmFinancialInfo.setBtFinancialInd(incomingIvmObj
						.getBtFinancialInd());

				if (incomingLetterObj != null) {
					ivmFinancialInfo.setIvmCaseNumber(incomingLetterObj
							.getIvmCaseNumber());
					ivmFinancialInfo.setIvmLetterCode(incomingLetterObj
							.getIvmLetterCode());
					// The case closure date is filled from the letter's conversion date.
					ivmFinancialInfo.setIvmCaseClosureDate(incomingLetterObj
							.getIvmConversionDate());
				}

				// The financials service receives the rebuilt person together with the IVM details
				// gathered above.
				financialsService.convertOrReverseESRIncomeTest(incomingPerson,
						ivmFinancialInfo);

			} catch (BuilderException e) {
				// A build failure is reported through the summary rather than thrown; exceptions
				// other than the two caught here still propagate.
				ivmSummary
						.setAcknowledgement("Unable to build an internal ESR income test object with incoming data : "
								+ e.getMessage());
				ivmSummary.setStatus("Failed");
				return ivmSummary;
			} catch (ServiceException e) {
				ivmSummary
						.setAcknowledgement("Unable to process incoming data : "
								+ e.getMessage());
				ivmSummary.setStatus("Failed");
				return ivmSummary;
			}

			// Success is recorded only after both the build and the convert-or-reverse call have
			// returned without an exception.
			ivmSummary.setAcknowledgement("Successfully processed incoming data");
			ivmSummary.setStatus("Success");
			return ivmSummary;

		}

	}

	/**
	 * Build the income test on the given person.
	 * 
	 * @param input
	 *            Person onFile, SendIVMInfo , income year
	 * @return Person
	 */
	public Person build(Person input, SendIVMInfo incomingIvmObj,
			String incomeYear) throws BuilderException {

		try {

			Person incomingPerson = input;

			// The year string is parsed here; a value such as "12a" throws a
			// NumberFormatException, which is not wrapped in a BuilderException.
			Integer intIncomeYear = new Integer(incomeYear);

			// The income test is set on the given person in place, so the returned reference is
			// the same object that was passed in.
			this.buildIncomeTest(incomingPerson, incomingIvmObj
					.getIncomeTest(), incomingIvmObj.getIvmActionCode(),
					intIncomeYear);

			return incomingPerson;

		} catch (InvalidMessageException e) {

			// Message errors from the metadata or builder are rethrown as BuilderException so
			// callers handle a single type.
			throw new BuilderException(e);

		}
	}

	/**
	 * Build Financial statement for incoming file.
	 * 
	 * @return FinancialStatementInfo
	 */
	private FinancialStatementInfo prepareIncomingObject(
			SendIVMInfo incomingIvmObj) {

		// Wraps the incoming dependents and spouse into the structure the financial statement
		// metadata expects; a null dependents holder throws a NullPointerException.
		FinancialStatementInfo financialStatementInfo = new FinancialStatementInfo();

		int numberOfData = incomingIvmObj.getDependents().getDependent().length;

		DependentFinancialsInfo[] dependentFinancials = new DependentFinancialsInfo[numberOfData];
		List dependentList = Arrays.asList(incomingIvmObj.getDependents()
				.getDependent());
		int index = 0;
		// The index moves with the iterator, so with three dependents the entries land at
		// positions 0, 1 and 2 in the incoming order.
		for (Iterator i = dependentList.iterator(); i.hasNext(); index++) {
			DependentInfo di = (DependentInfo) i.next();
			DependentFinancialsInfo dfi = new DependentFinancialsInfo();
			dfi.setIncapableOfSelfSupport(di.getIncapableOfSelfSupport());
			dfi.setDependentInfo(di);
			dependentFinancials[index] = dfi;

		}

		DependentFinancialsCollection dependentFinancialsList = new DependentFinancialsCollection(
				dependentFinancials);

		// The spouse list always has exactly one entry, even when the incoming spouse is null.
		SpouseFinancialsInfo[] spouseFinancials = new SpouseFinancialsInfo[1];
		SpouseFinancialsInfo sfi = new SpouseFinancialsInfo();
		sfi.setSpouse(incomingIvmObj.getSpouse());
		spouseFinancials[0] = sfi;

		SpouseFinancialsCollection spouseFinancialsList = new SpouseFinancialsCollection(
				spouseFinancials);

		financialStatementInfo
				.setDependentFinancialsList(dependentFinancialsList);
		financialStatementInfo.setSpouseFinancialsList(spouseFinancialsList);

		return financialStatementInfo;

	}

	/**
	 * Build Financial statement for IVM and set it on the person. <br>
	 */
	private void buildFinancialStatement(Person person,
			FinancialStatementInfo financialStatementInfo, String year)
			throws BuilderException, InvalidMessageException {

		// The income year used as the key is the one the metadata reports, not the raw year
		// string.
		FinancialStatementMetaData metaData = new FinancialStatementMetaDataFromIVM(
				financialStatementInfo, year);

        Integer incomeYear = new Integer(metaData.getIncomeYear());
		// Statements are removed before the build, so a BuilderException leaves the person with no
		// financial statements.
		person.removeAllFinancialStatements();
		FinancialStatement financialStatement = (FinancialStatement) financialStatementBuilder
				.build(metaData);
		if (incomeYear != null) {
			person.setFinancialStatement(incomeYear, financialStatement, true);
		}
		
        
	}

	/**
	 * Build Income test for incoming file and set it on the person. <br>
	 */
	private void buildIncomeTest(Person person, IncomeTestInfo incomeTestInfo,
			String actionCode, Integer year) throws BuilderException,
			InvalidMessageException {

		// The IVM action code and year go into the metadata that drives the income test builder.
		IncomeTestMetaData incomeTestMetadata = new IncomeTestMetaDataFromIVM(
				incomeTestInfo, actionCode, year);

		Integer incomeYear = new Integer(incomeTestMetadata.getIncomeYear());

		if (incomeYear != null) {
			// The on-file income test for that year is handed to the builder as its entity.
			incomeTestMetadata.setEntity(person.getIncomeTest(incomeYear));
		}

		IncomeTest incomeTest = (IncomeTest) incomeTestBuilder
				.build(incomeTestMetadata);

		// Removal happens after a successful build, so a failed build leaves existing income tests
		// in place; afterwards the person holds only the new test for that year.
		person.removeAllIncomeTests();

		if (incomeYear != null) {
			person.setIncomeTest(incomeYear, incomeTest);
		}
		
		
	}

	private void getVamcData(Person person, PersonInfo personInfo) {

		// A null set of site identities is treated as empty, which yields no VAMC entries.
		Set sites = new HashSet();
		if (person.getSiteIdentities() != null) {
			sites = person.getSiteIdentities();
		}
		// One VamcInfo is produced per site, in the order the set's iterator returns them.
		VamcInfo[] vamc = new VamcInfo[sites.size()];

		int i = 0;
		Iterator iter = sites.iterator();
		while (iter.hasNext()) {

			SiteIdentity siteIdentity = (SiteIdentity) iter.next();
			vamc[i] = getVAMCIdData(person, siteIdentity);
			i++;
		}

		// With no sites, the VAMC data on personInfo is left unset rather than given an empty
		// collection.
		if (vamc.length > 0) {
			personInfo.setVamcData(new VamcDataCollection(vamc));
		}

	}

	/**
	 * get the VAMC data of the person for one site.<br>
	 * 
	 * @return VamcInfo
	 */
	private VamcInfo getVAMCIdData(Person person, SiteIdentity siteIdentity) {

		VamcInfo vamcData = new VamcInfo();

		// The facility is dereferenced without a check; a site identity with no facility throws a
		// NullPointerException.
		VAFacility facility = siteIdentity.getVaFacility();

		vamcData
				.setFacilityNumber(facility.getStationNumber() == null ? null
						: facility.getStationNumber());

		vamcData.setDfnNumber(siteIdentity.getDfn() == null ? null
				: siteIdentity.getDfn());

		// Takes the latest visit summary recorded for this facility; with none, both dates below
		// are null.
		PatientVisitSummary summary = PatientVisitSummary
				.getLastestVisitedSummary(person
						.getPatientVisitSummaries(facility));

		vamcData.setLastVisitDate(summary == null ? null : summary
				.getLastVisitDate());
		// The report date is the summary's last modification time, not a visit date.
		vamcData.setVamcReportDate(summary == null ? null : summary
				.getModifiedOn());

		return vamcData;
	}

	public IVMDMService getIvmService() {
		return ivmService;
	}

	public void setIvmService(IVMDMService ivmService) {
		this.ivmService = ivmService;
	}

	/** set the requested Veteran data on the person info. <br>
	 * 
	 * @param person
	 *            , personInfo
	 */
	private void getVeteranData(Person person, PersonInfo personInfo) {

		// Each piece of veteran data is null-tolerant: a missing name, SSN, gender or birth record
		// leaves the matching fields null.
		addNameData(personInfo, person.getLegalName());

		SSN ssn = person.getOfficialSsn();
		addSsnTextData(personInfo, ssn);

		BirthRecord dob = person.getBirthRecord();

		personInfo.setGender(person.getGender() == null ? null : person
				.getGender().getName());

		// A null birth record or null birth date gives a null DOB; otherwise the date's standard
		// format string is used.
		personInfo.setDob(dob == null ? null
				: dob.getBirthDate() == null ? null : dob.getBirthDate()
						.getStandardFormat());

		addSsnStatusData(personInfo, ssn);

	}

	private void addSsnStatusData(PersonInfo personInfo, SSN ssn) {
		// The verification status is sent as its description text, and the date comes straight
		// from the SSN.
		SSAVerificationStatus ssaVerStatus = ssn == null ? null : ssn
				.getSsaVerificationStatus();
		personInfo.setSsaVerificationStatus(ssaVerStatus == null ? null
				: ssaVerStatus.getDescription());
		personInfo.setSsaVerificationDate(ssn == null ? null : ssn
				.getSsaVerificationDate());
	}

	private void addSsnTextData(PersonInfo personInfo, SSN ssn) {
		String ssnText = ssn == null ? null : ssn.getSsnText();
		// strip dashes from the string
		ssnText = ssnText == null ? null : ssnText.replaceAll("-", "");
		personInfo.setSsnText(ssnText);
	}

	/**
	 * With a null name, all five name fields are set to null rather than left untouched.
	 */
	private void addNameData(PersonInfo personInfo, Name name) {
		personInfo.setLastName(name == null ? null : name.getFamilyName());
		personInfo.setFirstName(name == null ? null : name.getGivenName());
		personInfo.setMiddleName(name == null ? null : name.getMiddleName());
		personInfo.setPrefix(name == null ? null : name.getPrefix());
		personInfo.setSuffix(name == null ? null : name.getSuffix());
	}

	/**
	 * @return the financialStatementBuilder
	 */
	public Builder getFinancialStatementBuilder() {
		return financialStatementBuilder;
	}

	/**
	 * @param financialStatementBuilder the financialStatementBuilder to set
	 */
	public void setFinancialStatementBuilder(Builder financialStatementBuilder) {
		this.financialStatementBuilder = financialStatementBuilder;
	}

	/**
	 * @return the incomeTestBuilder
	 */
	public Builder getIncomeTestBuilder() {
		return incomeTestBuilder;
	}

	/**
	 * @param incomeTestBuilder the incomeTestBuilder to set
	 */
	public void setIncomeTestBuilder(Builder incomeTestBuilder) {
		// Replacing this builder changes how every later income test is built in buildIncomeTest.
		this.incomeTestBuilder = incomeTestBuilder;
	}

}
