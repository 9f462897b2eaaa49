/*
 * Processes one queued handbook mailing for one person per run. It loads the person and the mail
 * queue record and validates the data the letter needs. It then either marks the record rejected,
 * or builds one caret-separated extract line, saves the record as sent and writes the line to a
 * shared extract writer. Writers, statistics and the thread-creator monitor come from a static
 * execution context that every instance shares, so writes to the shared writers are synchronized.
 * setAcquiredData and setContext must be called before executeTask, and every run of executeTask
 * that gets past its first reads ends by lowering the task count and waking the thread creator.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.infra.ImpreciseDateUtils;
import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.model.comms.DeliveryPreferenceEmail;
import gov.va.med.esr.common.model.comms.HandBookDocument;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandBookMailStatus;
import gov.va.med.esr.common.model.ee.AgentOrangeExposure;
import gov.va.med.esr.common.model.ee.CatastrophicDisability;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.MedalOfHonor;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.NoseThroatRadium;
import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.RadiationExposure;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.lookup.Country;
import gov.va.med.esr.common.model.lookup.DeliveryPreferenceType;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.MonetaryBenefitType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.esr.service.EligibilityEnrollmentService;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonHelperService;
import gov.va.med.esr.service.PersonMergeService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.PreferredFacilityService;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.support.AbstractSpawnedThreadTask;
import gov.va.med.fw.util.DateUtils;
import gov.va.med.fw.util.StringUtils;

import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Each instance handles the single row held in acquiredData, while context and processName are
 * static and therefore shared by all instances and all threads running them.
 */
@SuppressWarnings("unchecked")

public class HandbookBatchProcessSpawnedThreadTask extends AbstractSpawnedThreadTask{
	
	/**
	 * The service collaborators below are set through the setters at the end of the class and must
	 * all be present before executeTask runs, since none of them is null-checked.
	 */
	private LookupService lookupService;
	
	private HandBookService handBookService;
	
	private PreferredFacilityService preferredFacilityService;
	
	private PersonService personService;
	
	private PersonHelperService personHelperService;
	
	private DemographicService demographicService;
	
	private EligibilityEnrollmentService eligibilityEnrollmentService;
	
	private CommsEmailBulletinService commsEmailBulletinService;
	
	private PersonMergeService personMergeService;
	
	/**
	 * Row for this instance: index 0 is the person id as a BigDecimal, index 1 the mailing id as a
	 * String, index 2 the form number as a String. executeTask casts them in that order, so any
	 * other layout fails with a ClassCastException.
	 */
	private Object[] acquiredData;
	
	/**
	 * Compared with the form number in calculateNewEnrolleeData; a mailing whose form number
	 * equals this value always reports N01 as No.
	 */
	private final String HANDBOOK_TYPE = "742-400B";
	
	/**
	 * Start of every extract line; populateHeader appends the form suffix directly after it, with
	 * no separator.
	 */
	private final String FORM_HEADER = "FORM=H";
	
	/**
	 * Static, so the last setContext call on any instance sets the context for every instance;
	 * executeTask reads its writers, statistics and thread-creator monitor from it.
	 */
	private static DataQueryProcessExecutionContext context = null;
	
	/**
	 * Static like context, so setProcessName on one instance changes the value every instance
	 * returns.
	 */
	private static String processName = null;
	
	/**
	 * Appended after every field of the extract line, including the last field before EOL.
	 */
	private final String SEP = "^";
	
	/**
	 * Ends each extract line and each entry written to the exception writer.
	 */
	private final String EOL = "\n";
	
	private final String EMPTY_STRING = "";
	
	/**
	 * YES and NO are the one-letter values used by the indicator helpers, while Yes_STRING and
	 * No_STRING are used only for the N01 field.
	 */
	private final String YES = "Y";
	
	private final String NO = "N";
	
	private final String Yes_STRING = "Yes";
	
	private final String No_STRING = "No";
	
	private final String REJECT_REASON = "Rejected at HEC";
	
	/**
	 * Used both as the prefix of processing-error messages and as the reason key passed to the
	 * per-reason statistics table.
	 */
	private final String ERROR_REASON = "Exception during Handbook Batch Process";
	
	/**
	 * Codes passed to getComAACRejectReasonTypeByCode: the first is used for validation rejects
	 * and processing errors, the second when the person has a deprecated record.
	 */
	private final String REJECT_ERROR_DURING_PROCESS_CODE = "1";
	private final String REJECT_ERROR_DEPRECATED_PERSON_CODE = "7";
		
	/**
	 * Executes the current task.
	 */
	public void executeTask() throws Throwable {
		// These casts and lookups run before the try block, so they must succeed; a failure here
		// escapes without reaching the finally block that lowers the task count.
		BigDecimal personId = (BigDecimal) acquiredData[0];
		String mailingId = (String) acquiredData[1];
		String formNumber = (String) acquiredData[2];
		Person person = null;
		HandBookMailQueue mailQ = null;
		// Both writers are shared by every instance in the run and are found in the context data
		// under these two keys.
		Writer extractWriter = (Writer)context.getContextData().get("ExtractDataWriter");
		Writer exceptionWriter = (Writer)context.getContextData().get("ExceptionDataWriter");
		try {
			// A missing person or mailing raises ServiceException, which the catch below handles
			// as a processing error rather than a validation reject; if the person is missing,
			// mailQ is still null and no status is saved.
			person = personService.getPerson(new PersonIdEntityKeyImpl(personId));
			if(person == null){
				throw new ServiceException("Unable to find Person with personId= " + personId);
			}
			mailQ = getHandBookService().findHandBookByIdentifier(mailingId);
			if(mailQ == null){
				throw new ServiceException("Unable to find HandBookMailQueue with mailingId= " + mailingId);
			}
			// validateFields runs every check and collects all failures, so a reject records every
			// reason at once instead of only the first.
			String errorMessages= validateFields(person, mailingId, formNumber);
			// The deprecated-record check runs whether or not validation passed; it both adds a
			// message and later selects the deprecated reject code.
			boolean deprecated = this.personMergeService.hasDeprecatedRecord((PersonIdEntityKey)person.getEntityKey());
			if (deprecated) {
				errorMessages = addDeprecatedMsg(errorMessages);
			}
			// Any collected message means a reject: the status is saved, the statistics are
			// updated, the text goes to the exception writer, and the return skips the extract
			// line and the email, while the finally block still runs.
			if( errorMessages != null && errorMessages.length() > 0){
				updateHandbookRejectEntry(mailQ, errorMessages, deprecated);
				// The whole multi-reason string is used as the statistics key, so a combination of
				// reasons is counted under its own entry.
				HandbookBatchProcess.stats.updateRejectPerReasonPerformTable(errorMessages, formNumber);
				HandbookBatchProcess.stats.incrementNumberRejected();
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				String errMsg = "Rejected at HEC (personId= " + personId + " HandBook Mail Queue Id= " + mailingId + " Form Number= " + formNumber + ")" + " Reject Reasons= " + errorMessages;
				context.getExceptionData().add(errMsg);
				// Synchronized on the writer object itself because other threads write to the same
				// instance; without it, entries from different threads could interleave.
				synchronized(exceptionWriter){
					exceptionWriter.write(errMsg + EOL);
				}
				return;
			}
			//get address
			Address mailingAddress = getDemographicService().getLetterAddress(person);
			// Uses the run's processing start date rather than the current time, so every line in
			// a run carries the same create date and the same combat-veteran comparison date.
			String aLine = produceText(person, mailQ, formNumber, context.getProcessStatistics().getProcessingStartDate(), mailingAddress);
			// The record is saved as sent before the email and before the extract write, so a
			// later failure in this block reaches the catch with the record already saved as sent.
			updateHandbookSuccessEntry(mailQ, person, mailingAddress, aLine);
			//get Delivery Preference
			sendEmailNotice(person);
			//update form info
			HandbookBatchProcess.stats.addToCountPerFormTable(formNumber);
			HandbookBatchProcess.stats.incrementNumberSent();
			context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
			// The extract line already ends with EOL from populateM_N05, so nothing is added here.
			synchronized(extractWriter){
				extractWriter.write(aLine);
			}
		} catch(Exception ex) {
			// errMsg is built before any call that can fail, so the logged, counted and written
			// text always carries the person, mailing and form identifiers.
			String errMsg = "";
			try {
				errMsg = ERROR_REASON + " (personId= " + personId + " HandBook Mail Queue Id= " + mailingId + " Form Number= " + formNumber + ")" + " ";
				String errText = errMsg;
				// Messages longer than 400 characters are stored cut to their first 350. For
				// example, a 420-character message is saved as 350 characters. Messages of 400 or
				// fewer characters are stored whole. The root cause is appended to errMsg only, so
				// the saved error text never contains it. The store comes last, so a failing store
				// still leaves the error logged, counted and written.
				if( errMsg != null && errMsg.length() > 400 ){
					errText = errMsg.substring( 0, 350 );
				}
				// A NullPointerException, or an exception with no root cause, is described by the
				// exception itself; any other exception is described by its root cause from
				// commons-lang ExceptionUtils.
				if(ExceptionUtils.getRootCause(ex) != null && !(ex instanceof NullPointerException)) {
					errMsg = errMsg + "Root Cause = " + ExceptionUtils.getRootCause(ex);
				} else {
					errMsg = errMsg + "Exception = " + ex;
				}
				context.getExceptionData().add(errMsg);
	            logger.error(errMsg, ex);
	            HandbookBatchProcess.stats.incrementNumberWithException();
	            HandbookBatchProcess.stats.updateRejectPerReasonPerformTable(ERROR_REASON , formNumber);
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            synchronized(exceptionWriter){
					exceptionWriter.write(errMsg + EOL);
				}
				// Passing false selects the general processing-error reject code; if mailQ was
				// never loaded, updateHandbookRejectEntry returns without saving.
				updateHandbookRejectEntry(mailQ, errText, false);
			} catch (ServiceException se) {
				// A failure while saving the reject inside this handler is only logged, so
				// executeTask does not rethrow it.
				logger.error("Cannot Update Handbook Error While Catch the Application Exception:", se);
			}
		} finally {
			//decrement the task count
			HandbookBatchProcess.adjustTaskCount(context, -1);
			Object threadCreator = getThreadCreator(context);
			// if there are no tasks to run, notifying the threadCreator to check status
			synchronized(threadCreator) {
				threadCreator.notifyAll();
			}		
		}
	}
	
	/**
	 * Appends the deprecated marker and a line break to any existing messages. For example, an
	 * empty string becomes just the marker plus LINE_BREAK, which makes the reject check in
	 * executeTask true. A null input is handled the same way.
	 */
	private String addDeprecatedMsg(String errorMessages) {
		return errorMessages != null ? errorMessages + "DEPRECATED PERSON RECORD" + CommsExportStatistics.LINE_BREAK 
				: "DEPRECATED PERSON RECORD" + CommsExportStatistics.LINE_BREAK;
	}

	/**
	 * Returns an empty string when every check passes; each failing check appends one fixed
	 * message. hasValidAddress and hasPreferredFacility call services and can throw
	 * ServiceException, which executeTask handles as a processing error rather than a reject.
	 */
	private String validateFields(Person person, String mailingId, String formNumber) throws  ServiceException {
		StringBuffer errorMessage = new StringBuffer();
		//check if formNumber is missing
		if( (formNumber == null) || (formNumber.equals("")) ){
			errorMessage.append("FORM TYPE IS REQUIRED").append(CommsExportStatistics.LINE_BREAK);
		}
		if( !calculateNewEnrolee( person ) ){
			errorMessage.append("NOT ENROLLED").append(CommsExportStatistics.LINE_BREAK);
		}
		//check if Unique Identifier is null
		if( (mailingId == null) || (mailingId.equals("")) ) {
			errorMessage.append("UNIQUE IDENTIFIER IS REQUIRED").append(CommsExportStatistics.LINE_BREAK);
		}
		//check required identity traits data
		String missingTraits = hasReqIdentityTraitData(person);
		if(missingTraits.length() > 0){
			errorMessage.append("MISSING REQUIRED IDENTITY TRAITS INFO - "+missingTraits).append(CommsExportStatistics.LINE_BREAK);
		}
		//has valid address
		if(!hasValidAddress( person )){
			errorMessage.append("INVALID ADDRESS").append(CommsExportStatistics.LINE_BREAK);
		}
		//has preferred facility
		if(!hasPreferredFacility( person)){
			errorMessage.append("NO PREFERRED FACILITY LISTED").append(CommsExportStatistics.LINE_BREAK);
		}
		//has Enrollment Priority Group
		if(!hasPriority( person )){
			errorMessage.append("NO PRIORITY GROUP").append(CommsExportStatistics.LINE_BREAK);
		}
		//has Date of Death
		if(hasDOD( person )){
			// This check and the stop-communication check end their messages with a literal
			// newline rather than CommsExportStatistics.LINE_BREAK.
			errorMessage.append("HAS DATE OF DEATH\n");
		}
		//check if person stop communication indicator is set
		if(null != person.getStopCommunicationInd() && person.getStopCommunicationInd() == Boolean.TRUE) {
			errorMessage.append("Stop Communications has been selected\n");
		}
		
		return errorMessage.toString();
	}
	
	/**
	 * Returns true whenever the person has any enrollment determination; no date, status or
	 * history is examined.
	 */
	private boolean calculateNewEnrolee( Person person ) {
		if( person.getEnrollmentDetermination() == null ){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Returns the labels of missing traits joined by " | ", so a person lacking gender and VPID
	 * yields "gender | UID". An empty result means all four traits are present, and a null person
	 * or null traits produce a single fixed message instead.
	 */
	private String hasReqIdentityTraitData( Person person ) {
		String msg = "";
		if( person != null && person.getIdentityTraits() != null ){
			//Last Name
			if( person.getIdentityTraits().getLegalName() == null ||
				person.getIdentityTraits().getLegalName().getFamilyName() == null ||
				person.getIdentityTraits().getLegalName().getFamilyName().length() == 0 ){
				msg += "last name | ";
			}
			//Gender
			if( person.getIdentityTraits().getGender() == null ){
				msg += "gender | ";
			}
			//DOB
			if( (person.getIdentityTraits().getBirthRecord() == null) || (person.getIdentityTraits().getBirthRecord().getBirthDate() == null) || (person.getIdentityTraits().getBirthRecord().getBirthDate().equals("")) ){
				msg += "DOB | ";
			}
			//ESR Universal Person Id
			if( person.getIdentityTraits().getVpid() == null ){
				msg += "UID";
			}
		}else{
			msg = "person or person traits null";
		}
		return msg;
	}
	
	private boolean hasValidAddress( Person person ) throws ServiceException {
		Address mailingAddress = getDemographicService().getLetterAddress(person);
		if(mailingAddress != null	&&
		   mailingAddress.getLine1() != null && 
		   mailingAddress.getLine1().trim().length() > 0 && 
		   mailingAddress.getCity() != null && 
		   mailingAddress.getCity().trim().length() > 0 && 
		   mailingAddress.getCountryObject() != null){
			
			if(Country.CODE_USA.equals(mailingAddress.getCountryObject().getAlpha3Code())){
				if(mailingAddress.getState() != null && mailingAddress.getZipCode() != null){
					return true;
				}else{
					return false;
				}
			}else{
				return true;
			}	
		} else {
			return false;
		}
	}
	
	/**
	 * True when the preferred facility service returns at least one site; populateB_P01 later
	 * calls the same service again to list them.
	 */
	private boolean hasPreferredFacility( Person person ) throws ServiceException {
		return !preferredFacilityService.getPreferredFacilitySites( person ).isEmpty();
	}
	
	/**
	 * Requires a priority group, and groups 7 and 8 additionally require a subgroup. For example,
	 * group 8 without a subgroup returns false and adds "NO PRIORITY GROUP", while group 3 with no
	 * subgroup returns true.
	 */
	private boolean hasPriority( Person person ) {
		if( person.getEnrollmentDetermination() != null && person.getEnrollmentDetermination().getPriorityGroup() != null ){
			if( person.getEnrollmentDetermination().getPriorityGroup().equals(EnrollmentPriorityGroup.GROUP_7) || 
				person.getEnrollmentDetermination().getPriorityGroup().equals(EnrollmentPriorityGroup.GROUP_8) ){
				if( person.getEnrollmentDetermination().getPrioritySubGroup() != null){
					return true;
				}else{
					return false;
				}
			}else{
				return true;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * Only the presence of a death date counts; a death record without a date does not reject.
	 */
	private boolean hasDOD( Person person ) {
		boolean hasDod = false;
		if( person.getDeathRecord() != null && person.getDeathRecord().getDeathDate() != null ) {
			hasDod =  true;
		}
		return hasDod;

	}
	
	/**
	 * Appends the sections in a fixed order: header, Q and N01, A through N03, B and P01, E, F, G,
	 * then M through N05 with the line end. The order defines the column layout of the extract
	 * file, so moving a call changes the file format. Several sections read the name, VPID,
	 * gender, birth record, enrollment determination and priority group without null checks, so
	 * this must only run after validateFields has passed.
	 */
	protected String produceText(Person person, HandBookMailQueue mailQ, String formNumber, Date startDt, Address mailingAddress) throws Exception{
		
		if(logger.isDebugEnabled()){
			logger.debug("Entering produceText()...");
		}
		StringBuffer aLine = new StringBuffer(1024);
		populateHeader(formNumber, mailQ.getHandBookReleaseControl().getCode(), outputDate(startDt), aLine);
		if(logger.isDebugEnabled()){
			logger.debug("Entering populateQ_N01()...");
		}
		populateQ_N01(person, mailQ, formNumber, aLine);
		if(logger.isDebugEnabled()){
			logger.debug("Entering populateA_N03()...");
		}
		populateA_N03(person, aLine);
		if(logger.isDebugEnabled()){
			logger.debug("Entering populateB_P01()...");
		}
		populateB_P01(person, mailingAddress, aLine);
		if(logger.isDebugEnabled()){
			logger.debug("Entering populateE()...");
		}
		populateE(person, aLine);
		if(logger.isDebugEnabled()){
			logger.debug("Entering populateF()...");
		}
		populateF(person, aLine);
		if(logger.isDebugEnabled()){
			logger.debug("Entering populateG()...");
		}
		populateG(person, aLine);
		if(logger.isDebugEnabled()){
			logger.debug("Entering populateM_N05()...");
		}
		populateM_N05(person, startDt, aLine);
		if(logger.isDebugEnabled()){
			logger.debug("Leaving produceText()...");
		}
		
		return aLine.toString();
	}
	
	/**
	 * Formats as MM/dd/yyyy and removes the slashes, giving eight digits in MMddyyyy order. If
	 * DateUtils returns null, the field is written as an empty string.
	 */
	private String outputDate(Date incomingDate){
		String date = DateUtils.format(incomingDate, "MM/dd/yyyy");
		return date == null ? "" : date.replaceAll("/", "");
	}
	
	/**
	 * Keeps the text after the first hyphen, so "742-400B" becomes "400B" and the header starts
	 * "FORM=H400B^", followed by the release control code and the create date, each followed by
	 * the separator. With no hyphen, or a hyphen in the first position, the whole form number is
	 * used. formNumber must be non-null, which validateFields ensures.
	 */
	private void populateHeader(String formNumber, String releaseControlNum, String createDate, StringBuffer aLine){
		String formSuffix = formNumber;
		int index = formNumber.indexOf("-");
		if(index > 0){
			formSuffix = formNumber.substring(index+1);
		}
		aLine.append(FORM_HEADER).append(formSuffix).append(SEP).append(releaseControlNum).append(SEP).append(createDate).append(SEP);
	}
	
	private void populateQ_N01(Person person, HandBookMailQueue mailQ, String formNumber, StringBuffer aLine) throws ServiceException{
		// Q01 is the delivery preference type name or "Mail", Q02 is the mail queue id, and N01 is
		// Yes or No from isNewEnrollee.
		aLine.append("Q01=").append(getPreferredFacilityType(person)).append(SEP)
			.append("Q02=").append(mailQ.getId()).append(SEP)
			.append("N01=").append(isNewEnrollee(mailQ, person, formNumber)).append(SEP);
		
	}
	
	private void populateA_N03(Person person, StringBuffer aLine) throws ServiceException{
		Name name = person.getIdentityTraits().getLegalName();
		// Prefix, middle name and suffix become empty when null, while family and given names are
		// appended as returned. The birth date passes through
		// ImpreciseDateUtils.getDateWithDefault before outputDate formats it.
		aLine.append("A00=").append(name.getPrefix() == null ? EMPTY_STRING : name.getPrefix()).append(SEP)
			.append("A01=").append(name.getFamilyName()).append(SEP)
			.append("A02=").append(name.getGivenName()).append(SEP)
			.append("A03=").append(name.getMiddleName() == null ? EMPTY_STRING : name.getMiddleName()).append(SEP)
			.append("A04=").append(name.getSuffix() == null ? EMPTY_STRING : name.getSuffix()).append(SEP)
			.append("A15=").append(person.getIdentityTraits().getVpid().getShortVPID()).append(SEP)
			.append("N02=").append(person.getIdentityTraits().getGender().getCode()).append(SEP)
			.append("N03=").append(outputDate(ImpreciseDateUtils.getDateWithDefault(person.getIdentityTraits().
					getBirthRecord().getBirthDate()))).append(SEP);
	}
	
	private void populateB_P01(Person person, Address mailingAddress, StringBuffer aLine) throws ServiceException{
			// Optional address parts become empty strings when null. The zip code field is written
			// only when a zip exists, B10 is the first non-empty email, and B11 is "Y" when a bad
			// address reason is recorded, otherwise empty.
			aLine.append("B01=").append(mailingAddress.getLine1()).append(SEP)										/*mailingaddress_first_line*/ 
			.append("B02=").append(mailingAddress.getLine2() == null ? EMPTY_STRING : mailingAddress.getLine2()).append(SEP)			/*mailingaddress_2nd_line*/ 
			.append("B03=").append(mailingAddress.getLine3() == null ? EMPTY_STRING : mailingAddress.getLine3()).append(SEP)			/*mailingaddress_3rd_line*/ 
			.append("B04=").append(mailingAddress.getCity() == null ? EMPTY_STRING : mailingAddress.getCity()).append(SEP)			/*mailingaddress_city*/
			.append("B05=").append(mailingAddress.getState() == null ? EMPTY_STRING : mailingAddress.getState()).append(SEP)			/*mailingaddress_state*/
			.append("B06=").append(mailingAddress.getCountryObject().getAlpha3Code()).append(SEP)								/*mailingaddress_cntry_code*/
			.append("B06=").append(mailingAddress.getZipCode() == null ? EMPTY_STRING : buildZipCode(mailingAddress)).append(SEP)			/*mailingaddress_zipcode*/
			.append("B07=").append(mailingAddress.getPostalCode() == null ? EMPTY_STRING : mailingAddress.getPostalCode()).append(SEP)		/*mailingaddress_postal_code*/		
			.append("B08=").append(mailingAddress.getCounty() == null ? EMPTY_STRING : mailingAddress.getCounty()).append(SEP)				/*mailingaddress_county*/
			.append("B09=").append(mailingAddress.getProvince() == null ? EMPTY_STRING : mailingAddress.getProvince()).append(SEP)				/*mailingaddress_province*/
			.append("B10=").append(getEmailAddress(person)).append(SEP)				/*email_address*/
			.append("B11=").append(mailingAddress.getBadAddressReason() == null ? EMPTY_STRING : YES).append(SEP)				/*Bad Address indicator*/
			.append("P01=");
		Set preferredFacilitySites = preferredFacilityService.getPreferredFacilitySites( person );
		boolean first = true;
		VAFacility actualPF = null;
		// Tracks station numbers already written, so a station appears once even when several
		// facility objects share it; for example, stations A, B, A produce "A|B".
		HashSet stations = new HashSet();
		for( Iterator iter = preferredFacilitySites.iterator(); iter.hasNext(); ) {
			actualPF = (VAFacility) iter.next();
			String stationNum = actualPF.getStationNumber();
			if ( stations.contains(stationNum) ) {
				continue;
			} else {
				stations.add(stationNum);
			}
			// The first flag puts "|" only between station numbers, never before the first one.
			if ( first ) {
				first = false;
			} else {
				aLine.append("|");
			}
			aLine.append( stationNum );
		}
		aLine.append(SEP);
	}
	
	private void populateE(Person person, StringBuffer aLine) throws ServiceException{
		// E08 reads the priority group without a null check; hasPriority in validation guarantees
		// it is present. The other E fields become empty when there is no enrollment determination
		// or application.
		aLine.append("E01=").append(getApplicationDate(person)).append(SEP)											/*application_date*/
			.append("E02=").append(getEnrollmentDate(person)).append(SEP)											/*enrollment_date*/
			.append("E03=").append(getEnrollmentEndDate(person)).append(SEP)										/*enrollment_end_date*/
			.append("E04=").append(earliestChangeEffDate(person)).append(SEP)										/*earliest_chng_eff_date*/
			.append("E05=").append(mostRecentEffDateOfChange(person)).append(SEP)									/*most_recent_eff_date_of_change*/
			.append("E06=").append(getEnrollmentCategory(person)).append(SEP)										/*enrollment_category*/
			.append("E07=").append(getEnrollmentStatus(person)).append(SEP)											/*enrollment_status*/
			.append("E08=").append(person.getEnrollmentDetermination().getPriorityGroup().getCode()).append(SEP)	/*enrollment_priority_group*/
			.append("E09=").append(getEnrollmentSubPriority( person )).append(SEP);									/*enrollment priority subgroup*/
	}
	
	private void populateF(Person person, StringBuffer aLine) throws ServiceException{
		// The current income test is fetched once and shared by N06; populateG fetches it again
		// for its own fields.
		IncomeTest personIncomeTest = getCurrentIncomeTest(person);
		aLine.append("F01=").append(getServiceConnectedIndicator(person)).append(SEP)					/*service_connected*/
			.append("F02=").append(getServiceConnectedPercentage(person)).append(SEP)					/*service_connected_percentage*/
			.append("F03=").append(getCheckAmount(person)).append(SEP)									/*check_amt*/
			.append("F04=").append(getUnemployableIndicator(person)).append(SEP)						/*unemployable*/
			.append("F05=").append(getPTIndicator(person)).append(SEP)									/*permanent_and_total*/
			.append("F06=").append(getVAPensionIndicator(person)).append(SEP)							/*va_pension_ind*/
			.append("N06=").append(getAttributableIncome(personIncomeTest)).append(SEP)					/*attributable income*/
			.append("F07=").append(populatePhIndicator(person.getPurpleHeart())).append(SEP)			/*purple_heart_ind*/
			.append("F08=").append(person.getPurpleHeart() != null && person.getPurpleHeart().getStatus() != null ? 
					person.getPurpleHeart().getStatus().getDescription() : EMPTY_STRING).append(SEP)	/*purple_heart_status*/
			.append("F09=").append(populatePowIndicator(person.getPrisonerOfWar())).append(SEP)			/*prisoner_of_war_ind*/
			.append("F10=").append(populateMohIndicator(person.getMedalOfHonor())).append(SEP);			/*medal_of_honor_ind*/
	}
	
	
	private void populateG(Person person, StringBuffer aLine) throws ServiceException{
		IncomeTest personIncomeTest = getCurrentIncomeTest(person);
		// G04 through G06 come from the current income test and become empty when there is none,
		// while G07 is always Y or N.
		aLine.append("G01=").append(getAAStatus(person)).append(SEP)				/*aid_and_attendance_ind*/
			.append("G02=").append(getHouseBoundStatus(person)).append(SEP)			/*house_bound*/
			.append("G03=").append(getPrimaryEligCode(person)).append(SEP)			/*primary_eligibility*/
			.append("G04=").append(getMTStatus(personIncomeTest)).append(SEP) 		/*means_test*/
			.append("G05=").append(getRXCopay(personIncomeTest)).append(SEP)		/*rx_co_pay*/
			.append("G06=").append(getHardshipEndDate(personIncomeTest)).append(SEP)/*hardship_date*/
			.append("G07=").append(getMedicaidStatus(person)).append(SEP);			/*medicaid*/
	}
	
	/**
	 * When a sub-record such as military service or radiation exposure is null, its fields are
	 * still written as empty values, so every line has the same number of columns. M14 and N05
	 * close the line with EOL.
	 */
	private void populateM_N05(Person person, Date startDt, StringBuffer aLine) throws ServiceException{
		MilitaryService ms = person.getMilitaryService();
		if( ms != null ){
			aLine.append("M01=").append(calculateCombatVeteranEligStatus( ms, startDt )).append(SEP)								/*combat_vet_eligibility_status*/
				.append("M02=").append(outputDate(ms.getCombatVeteranEligibilityEndDate())).append(SEP)								/*combat_vet_eligibility_end_date*/
				.append("M03=").append( getDischargeDueToDisability(ms) ).append(SEP)												/*dischargeDueToDisability*/
				.append("M04=").append( getDisabilityRetirement(ms) ).append(SEP);													/*disabilityRetirementIndicator*/
		}else{
			aLine.append("M01=").append("").append(SEP)								/*combat_vet_eligibility_status*/
			.append("M02=").append("").append(SEP)								/*combat_vet_eligibility_end_date*/
			.append("M03=").append("").append(SEP)												/*dischargeDueToDisability*/
			.append("M04=").append("").append(SEP);
		}
		RadiationExposure re = person.getRadiationExposure();
		if( re != null ){
			aLine.append("M05=").append(populateExposureInd(re)).append(SEP)											/*radiation_exposure_status*/
				.append("M06=").append(populateExposureMethod(re)).append(SEP);											/*veteran_exposure_radiation_method_type*/ 
		}else{
			aLine.append("M05=").append("").append(SEP)											/*radiation_exposure_status*/
			.append("M06=").append("").append(SEP);
		}
		//M07
		if(person.getShad() != null && person.getShad().getShadIndicator() != null){	/*shad_indicator*/
			aLine.append("M07=").append(convertIndicator(person.getShad().getShadIndicator().getCode())).append(SEP);
		}else{
			aLine.append("M07=").append("").append(SEP);
		}
		NoseThroatRadium ntr = person.getNoseThroatRadium();
		if( ntr != null ){
			aLine.append("M08=").append(cancerDiagnose(ntr)).append(SEP)											/*diagnosed_with_cancer*/
				.append("M09=").append(ntr.getVerificationFacility() != null ? ntr.getVerificationFacility().getStationNumber() : EMPTY_STRING).append(SEP) 	/*verification_station_number*/
				.append("M10=").append(ntr.getVerificationMethod() != null ? ntr.getVerificationMethod().getDescription() : EMPTY_STRING).append(SEP);					/*verification_method_type*/
		}else{
			aLine.append("M08=").append("").append(SEP)											/*diagnosed_with_cancer*/
			.append("M09=").append("").append(SEP)											/*verification_station_number*/
			.append("M10=").append("").append(SEP);	
		}
		AgentOrangeExposure aoe = person.getAgentOrangeExposure();
		if( aoe != null ){
			aLine.append("M11=").append(populateOrangeExposureInd(aoe)).append(SEP)					/*agent_orange_exposure_status*/
				.append("M12=").append(populateOrangeExposureMethod(aoe)).append(SEP);					/*veteran_exposure_vietnam_location_type */
		}else{
			aLine.append("M11=").append("").append(SEP)					/*agent_orange_exposure_status*/
			.append("M12=").append("").append(SEP);
		}
		aLine.append("M13=").append(getEnvironementalContaminationExposure( person )).append(SEP); /*environmental_contaminants_indicator*/
		aLine.append("M14=").append(person.getCatastrophicDisability() != null ? catastrophicallyDisabledInd(person.getCatastrophicDisability()) : EMPTY_STRING).append(SEP) 	/*catastrophic Disability indicator*/
			.append("N05=").append(getVADisabilityComp(person)).append(SEP)/*ongoing_monthly_payment_ind*/
			.append(EOL);
	}
	
		
	/**
	 * Turns the new-enrollee decision into "Yes" or "No" for the N01 field.
	 */
	private String isNewEnrollee(HandBookMailQueue mailQ, Person person, String formNumber) throws ServiceException{
		if(calculateNewEnrolleeData(mailQ, person, formNumber)){
			return Yes_STRING;
		}else{
			return No_STRING;
		}
	}
	
	/**
	 * Joins the zip code and plus-four with a hyphen, so "12345" and "6789" give "12345-6789";
	 * without plus-four only the zip is returned. Callers use it only when the zip code is
	 * non-null.
	 */
	private String buildZipCode(Address mailingAddress){
		String zipCode = EMPTY_STRING;
		if(mailingAddress.getZipPlus4() != null){
			zipCode = mailingAddress.getZipCode()+"-"+mailingAddress.getZipPlus4();
		}else{
			zipCode = mailingAddress.getZipCode();
		}
		return zipCode;
	}
	
	/**
	 * Walks the emails in collection order and stops at the first non-empty address. With no
	 * emails the result is the empty string; if none has a non-empty address, the value of the
	 * last one examined is returned.
	 */
	private String getEmailAddress(Person person){
		ArrayList emails = new ArrayList(person.getEmails());
        Email vemail;
        String emailaddress = EMPTY_STRING;
        
        for(Iterator iterator = emails.iterator(); iterator.hasNext();){
            vemail= (Email) iterator.next();
            emailaddress = vemail.getAddress();
            
            if(emailaddress != null && StringUtils.isNotEmpty(emailaddress))
            break;
        }
		return emailaddress;		
	}
	
	/**
	 * Forms equal to HANDBOOK_TYPE are never new. For any other form, the person is new unless the
	 * enrollment history service reports a record before the mail queue creation date and the
	 * determination's modified date. This requires an enrollment determination, which validation
	 * guarantees.
	 */
	private boolean calculateNewEnrolleeData(HandBookMailQueue mailQ, Person person, String formNumber) throws ServiceException {
		boolean isNewEnrolle = false;
		if(!formNumber.equals(HANDBOOK_TYPE))
		{
			//Get this from the enrollment Determination History
			Date mailQRecordCreatedDate = mailQ.getCreatedOn();
			Date recModifiedDate = person.getEnrollmentDetermination().getModifiedOn();
			
			/*
			 *  if this value is true, the enrollment determination history shows a record 
			 *  prior to the given dates, so the person is not a new enrollee 
			 *  for this handbook.
			 */ 
			boolean returnValue = getEligibilityEnrollmentService().getPriorToEnrDetermHistory(person.getEntityKey(), 
																							mailQRecordCreatedDate, 
																							recModifiedDate);
			if (returnValue) {
				isNewEnrolle = false;
			}else{
				isNewEnrolle = true;
			}
		}
		return isNewEnrolle;
	}
	
	/**
	 * Uses the check amount's own toString; a missing award or amount gives an empty field.
	 */
	private String getCheckAmount(Person person){
		if(person.getMonetaryBenefitAward() != null && person.getMonetaryBenefitAward().getCheckAmount() != null){
			return person.getMonetaryBenefitAward().getCheckAmount().toString();
		}
		return EMPTY_STRING;
	}
	
	private String getVAPensionIndicator(Person person){
		return getMonetaryBenefitIndicator(person, MonetaryBenefitType.CODE_VA_PENSION);
	}
	
	private String getAAStatus(Person person){
		return getMonetaryBenefitIndicator(person, MonetaryBenefitType.CODE_AID_AND_ATTENDANCE);
	}
	
	private String getHouseBoundStatus(Person person){
		return getMonetaryBenefitIndicator(person, MonetaryBenefitType.CODE_HOUSEBOUND);
	}
	
	private String getVADisabilityComp(Person person){
		return getMonetaryBenefitIndicator(person, MonetaryBenefitType.CODE_DISABILITY_COMPENSATION);
	}
	
	/**
	 * Looks up the award's benefit of the given type. It yields Y or N only when the indicator
	 * code matches the YES or NO lookup code; any other code, or missing award, benefit or
	 * indicator, gives an empty string.
	 */
	private String getMonetaryBenefitIndicator(Person person, MonetaryBenefitType.Code mbt){
		String indicator = EMPTY_STRING;
		if ( person.getMonetaryBenefitAward() != null && person.getMonetaryBenefitAward().getMonetaryBenefitByType( mbt ) != null
				&& person.getMonetaryBenefitAward().getMonetaryBenefitByType( mbt ).getMonetaryBenefitIndicator() != null){
				if(person.getMonetaryBenefitAward().getMonetaryBenefitByType( mbt ).getMonetaryBenefitIndicator().getCode().equals(Indicator.NO.getCode())){
					indicator = NO;
				}else if(person.getMonetaryBenefitAward().getMonetaryBenefitByType( mbt ).getMonetaryBenefitIndicator().getCode().equals(Indicator.YES.getCode() )){
					indicator = YES;
				}
		}
		return indicator;
	}
	
	/**
	 * Writes the integer percentage as decimal text, so 70 becomes "70"; a missing award or
	 * percentage gives an empty field.
	 */
	private String getServiceConnectedPercentage(Person person){
		if( person.getServiceConnectionAward() != null){
			ServiceConnectionAward award = person.getServiceConnectionAward();
			Integer percentage = award != null ? award.getServiceConnectedPercentage() : null;
			if(percentage != null){
				return percentage.toString();
			}else{
				return EMPTY_STRING;
			}
		}else{
			return EMPTY_STRING;
		}
	}
	
	/**
	 * The service-connection flags are Booleans unboxed into Y or N; a missing award or flag
	 * leaves the field empty.
	 */
	private String getServiceConnectedIndicator(Person person){
		if( person.getServiceConnectionAward() != null){
			ServiceConnectionAward award = person.getServiceConnectionAward();
			if(award.getServiceConnectedIndicator() != null){
				return convertBoolean(award.getServiceConnectedIndicator());
			}
		}
		return EMPTY_STRING;
	}
	
	private String getPTIndicator(Person person){
		if( person.getServiceConnectionAward() != null){
			ServiceConnectionAward award = person.getServiceConnectionAward();
			if(award.getPermanentAndTotal() != null){
				return convertBoolean(award.getPermanentAndTotal());
			}
		}
		return EMPTY_STRING;
	}
	
	private String getUnemployableIndicator(Person person){
		if( person.getServiceConnectionAward() != null){
			ServiceConnectionAward award = person.getServiceConnectionAward();
			if(award.getUnemployable() != null){
				return convertBoolean(award.getUnemployable());
			}	
		}
		return EMPTY_STRING;
	}
	
	/**
	 * Uses the effective date of the first entry the history collection yields; an empty history
	 * gives an empty field.
	 */
	private String earliestChangeEffDate(Person person) throws ServiceException{
		Iterator iter = getEligibilityEnrollmentService( ).getEnrollmentDeterminationHistory(person.getEntityKey()).iterator();
		EnrollmentDetermination ed = iter.hasNext() ? (EnrollmentDetermination)iter.next() :null;
		if (ed != null){
		return outputDate(ed.getEffectiveDate());
		}else
		{
			return EMPTY_STRING;
		}
	}
	/**
	 * May return null; getAttributableIncome and each G field helper handle a null test by writing
	 * an empty value.
	 */
	private IncomeTest getCurrentIncomeTest(Person person){
		return getPersonHelperService().getCurrentIncomeTest(person);
	}
	
	/**
	 * A null mailQ returns without saving, which happens when the failure came before the mail
	 * queue was loaded. Otherwise it sets the REJECT_AT_HEC status, a reject reason chosen by the
	 * deprecated flag, and the error text, then saves. A save failure is rethrown with the queue
	 * id.
	 */
	private void updateHandbookRejectEntry( HandBookMailQueue mailQ, String errMessage, boolean deprecated) throws ServiceException{
		if (mailQ == null) {
			return;
		}
		HandBookMailStatus status = mailQ.getHandBookMailStatus(); 
		HandBookMailStatusType statusType = getLookupService().getHandBookMailingStatusTypeByCode( HandBookMailStatusType.REJECT_AT_HEC.getCode() );
		//set the status type reject
		status.setStatusType( statusType );
		//set the reject reason
		if(deprecated) {
			status.setRejectReasonType( getLookupService().getComAACRejectReasonTypeByCode(REJECT_ERROR_DEPRECATED_PERSON_CODE));
		} else {
			status.setRejectReasonType( getLookupService().getComAACRejectReasonTypeByCode(REJECT_ERROR_DURING_PROCESS_CODE));
		}
		//set the error text
		status.setErrorText( errMessage );
		//save record in handBook mail queue
		try{
			getHandBookService().saveHandBookMailQueue(mailQ);
		}catch(ServiceException se){
			throw new ServiceException("Error while updating REJECT_AT_HEC with Handbook Mail Queue Id" + mailQ.getId(), se);
		}	
	}
	
	/**
	 * Sets only the error text and saves; the status type and reject reason are left unchanged.
	 */
	private void updateHandbookErrorEntry(HandBookMailQueue mailQ, String errMessage) throws ServiceException{
		if (mailQ == null) {
			return;
		}
		//set the error text
		mailQ.getHandBookMailStatus().setErrorText( errMessage );
		//save record in handBook mail queue
		try{
			getHandBookService().saveHandBookMailQueue(mailQ);
		}catch(ServiceException se){
			throw new ServiceException("Error while updating REJECT_AT_HEC with Handbook Mail Queue Id" + mailQ.getId(), se);
		}
	}
	
	/**
	 * Marks the record SENT_TO_CMS, clears any earlier error text and reject reason, records the
	 * letter address id, and stores the extract line as the status document. mailingAddr must be
	 * non-null with an entity key, which the address check in validation supports.
	 */
	private void updateHandbookSuccessEntry( HandBookMailQueue mailQ, Person person, Address mailingAddr, String aLine) throws ServiceException{

		HandBookMailStatus status = mailQ.getHandBookMailStatus(); 
		HandBookMailStatusType statusType = getLookupService().getHandBookMailingStatusTypeByCode( HandBookMailStatusType.SENT_TO_CMS.getCode() );
		//set the status type sent to CMS
		status.setStatusType( statusType );
		//set the cms file generated date
		Date today = DateUtils.getCurrentDateTime();
		status.setCmsFileGeneratedDate(today);
		//set the error text to null
		status.setErrorText( null );
		//set rejected reason to null
		status.setRejectReasonType( null );
		//set addressId
		mailQ.setAddressId((BigDecimal)mailingAddr.getEntityKey().getKeyValue());
		//set handbook document text
		HandBookDocument doc = new HandBookDocument();
		doc.setDocumentText(aLine);
		doc.setMailStatus(status);
		status.setDocument(doc);
		//save record in handBook mail queue
		try{
			getHandBookService().saveHandBookMailQueue(mailQ);
		}catch(ServiceException se){
			throw new ServiceException("Error while updating SENT_TO_CMS with Handbook Mail Queue Id" + mailQ.getId(), se);
		}
	}
	
	/**
	 * Sends one bulletin per address, and only when the person's delivery preference is Online. No
	 * preference or no type means no email. An exception here reaches the catch block in executeTask,
	 * which marks the mailing rejected after it was already saved as sent.
	 */
	private void sendEmailNotice(Person person) throws ServiceException {
		DeliveryPreference deliveryPreference = handBookService.findDeliveryPreferenceByPersonId((BigDecimal)person.getEntityKey().getKeyValue());
		//get the delivery preference emails
		if (deliveryPreference != null && deliveryPreference.getDeliveryPreferenceType() != null) {
			DeliveryPreferenceType deliveryPreferenceType = deliveryPreference.getDeliveryPreferenceType();
			//send email bulletin only if delivery preference is Online
			if (DeliveryPreferenceType.CODE_ONLINE.getCode().equals(deliveryPreferenceType.getCode())) {
				Set<DeliveryPreferenceEmail> deliveryPreferenceEmailSet = deliveryPreference.getDeliveryPreferenceEmail();
				//loop through each email address and send the email
				for(DeliveryPreferenceEmail deliveryPreferenceEmail : deliveryPreferenceEmailSet) {
					String emailAddress = deliveryPreferenceEmail.getAddress();
					this.commsEmailBulletinService.sendEmailBulletin(BulletinTrigger.DataType.TRIGGER_HANDBOOK_COMMUNICATION, emailAddress);
					
				}
			}
		}
	}
	/**
	 * Supplies Q01: the delivery preference type name, or "Mail" when there is no preference or no
	 * type. It queries the preference separately from sendEmailNotice, so a successful mailing
	 * looks it up twice.
	 */
	private String getPreferredFacilityType(Person person) throws ServiceException {
		DeliveryPreference deliveryPreference = handBookService.findDeliveryPreferenceByPersonId((BigDecimal)person.getEntityKey().getKeyValue());
		if(deliveryPreference != null && deliveryPreference.getDeliveryPreferenceType() != null) {
			DeliveryPreferenceType deliveryPreferenceType = deliveryPreference.getDeliveryPreferenceType();
			return deliveryPreferenceType.getName();
		} else {
			return "Mail";
		}
		
	}
	
	private String catastrophicallyDisabledInd(CatastrophicDisability cd){
		if( cd.getCatastrophicallyDisabled() != null){
			return convertBoolean(cd.getCatastrophicallyDisabled());
		}
		return EMPTY_STRING;
	}
	
	private String cancerDiagnose(NoseThroatRadium ntr){
		if( ntr.getDiagnosedWithCancer() != null){
			return convertBoolean(ntr.getDiagnosedWithCancer());
		}
		return EMPTY_STRING;
	}
	
	/**
	 * The radiation, prisoner-of-war and SHAD indicators go through convertIndicator, which turns
	 * code "1" into Y and every other code into N, while a missing indicator leaves the field
	 * empty.
	 */
	private String populateExposureInd(RadiationExposure ra){
		if( ra.getRadiationExposureIndicator() != null ){
			return convertIndicator(ra.getRadiationExposureIndicator().getCode());
		}
		return EMPTY_STRING;
	}
	
	private String populateExposureMethod(RadiationExposure ra){
		if( ra.getExposureMethod() != null ){
			return ra.getExposureMethod().getDescription();
		}
		return EMPTY_STRING;
	}
	
	private String populateOrangeExposureInd(AgentOrangeExposure ao){
		if( ao.getAgentOrangeExposureIndicator() != null ){
			return convertIndicator(ao.getAgentOrangeExposureIndicator().getCode());
		}
		return EMPTY_STRING;
	}
	
	private String populateOrangeExposureMethod(AgentOrangeExposure ao){
		if( ao.getLocation() != null ){
			return ao.getLocation().getDescription();
		}
		return EMPTY_STRING;
	}
	
	private String getDischargeDueToDisability(MilitaryService incomingMilitaryService){
		if( incomingMilitaryService.getDischargeDueToDisability() != null ){
			return convertBoolean(incomingMilitaryService.getDischargeDueToDisability());
		}
		return EMPTY_STRING;
	}
	
	private String getDisabilityRetirement(MilitaryService incomingMilitaryService){
		if( incomingMilitaryService.getDisabilityRetirementIndicator() != null ){
			return convertBoolean(incomingMilitaryService.getDisabilityRetirementIndicator());
		}
		return EMPTY_STRING;
	}
	
	/**
	 * Returns N when startDt is strictly after the eligibility end date, and Y when it is on or
	 * before it; with no end date the field is empty. Date.after is strict, so an end date equal
	 * to the start instant still gives Y.
	 */
	private String calculateCombatVeteranEligStatus( MilitaryService militaryService, Date startDt ) {
		//Combat Veteran Eligibility Status
		if( militaryService.getCombatVeteranEligibilityEndDate() != null ){
			if( startDt.after(militaryService.getCombatVeteranEligibilityEndDate())  ){
				return NO;
			}else{
				return YES;
			}
		}else{
			return EMPTY_STRING;
		}
	}

	private String populatePhIndicator(PurpleHeart ph){
		if( ph != null && ph.getPhIndicator() != null){
			return convertBoolean(ph.getPhIndicator());
		}
		return EMPTY_STRING;
	}
	
	private String populatePowIndicator(PrisonerOfWar pw){
		return pw != null && pw.getPowIndicator() != null ? convertIndicator(pw.getPowIndicator().getCode()) : EMPTY_STRING; 
	}
	
	/**
	 * The medal indicator is unboxed with booleanValue only after the null check.
	 */
	private String populateMohIndicator(MedalOfHonor moh){
		return moh != null && moh.getMhIndicator() != null ? convertBoolean(moh.getMhIndicator().booleanValue()) : EMPTY_STRING;
	}
	
	/**
	 * code must be non-null; "1" maps to Y and any other value, including "0", maps to N.
	 */
	private String convertIndicator(String code){
		return code.equals("1") ? YES : NO; 
	}
	
	private String convertBoolean(boolean value){
		return value ? YES : NO;
	}
	/**
	 * Unlike convertIndicator, only "0" and "1" are mapped, to N and Y; any other code, or a
	 * missing exposure or indicator, gives an empty value.
	 */
	private String getEnvironementalContaminationExposure(Person person){
		String value = EMPTY_STRING;
		if(person.getEnvironmentalContaminationExposure() != null && person.getEnvironmentalContaminationExposure().getEnvironmentalContaminationExposureIndicator() != null){
			String indicator = person.getEnvironmentalContaminationExposure().getEnvironmentalContaminationExposureIndicator().getCode();
			if( indicator.equals("0") ){
				value = NO;
			}else if( indicator.equals("1") ){
				value = YES;
			}
		}
		return value;
	}
	/**
	 * Writes the subgroup description in upper case. The caller relies on validation for a
	 * non-null enrollment determination, and a missing subgroup gives an empty field.
	 */
	private String getEnrollmentSubPriority( Person person ) {
		if( person.getEnrollmentDetermination().getPrioritySubGroup() != null ){
			return person.getEnrollmentDetermination().getPrioritySubGroup().getDescription().toUpperCase();
		}else{
			return EMPTY_STRING;
		}
	}
	
	/**
	 * Writes calculateNetIncome's BigDecimal with toString, so a net income of 25000 is written as
	 * "25000"; no income test gives an empty field.
	 */
	private String getAttributableIncome(IncomeTest currentIncomeTest) throws ServiceException {
		return currentIncomeTest != null ? calculateNetIncome(currentIncomeTest).toString() : EMPTY_STRING;
	}
	
	/**
	 * Reports the test status description unless the primary test type is the co-pay exemption
	 * test; a test with no primary type still reports its status.
	 */
	private String getMTStatus(IncomeTest currentIncomeTest)
	{
		if (currentIncomeTest != null && currentIncomeTest.getStatus() != null && (currentIncomeTest.getPrimaryTestType() == null
				|| !IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST.getCode().equals(currentIncomeTest.getPrimaryTestType().getCode())))
		{
			return currentIncomeTest.getStatus().getDescription();
		}

		return EMPTY_STRING;
	}
	
	private String getRXCopay(IncomeTest currentIncomeTest)
	{
		// Writes the description of the pharmacy co-pay status's own status; a missing test or
		// co-pay status gives an empty field.
		return currentIncomeTest != null && currentIncomeTest.getPharmacyCoPayStatus() != null
				? currentIncomeTest.getPharmacyCoPayStatus().getStatus().getDescription() : EMPTY_STRING;
	}
	
	private String getHardshipEndDate(IncomeTest currentIncomeTest)
	{
		// Formats the hardship review date with outputDate; no test or no hardship gives an empty
		// field.
		return currentIncomeTest != null && currentIncomeTest.getHardship() != null
				? outputDate(currentIncomeTest.getHardship().getReviewDate()) : EMPTY_STRING;
	}
	
	private String getMedicaidStatus(Person person)
	{
		// Always Y or N, never empty: N when there is no Medicaid factor or the factor is false.
		return person.getMedicaidFactor() != null && person.getMedicaidFactor().getEligibleForMedicaid().booleanValue() ? "Y" : "N";
	}

	/**
	 * Prefers the stored net income. Otherwise it subtracts deductions from total income only when
	 * the total is strictly greater, for example 30000 minus 5000 gives 25000, while 4000 minus
	 * 5000 gives 0. Equal values also give 0, a missing total gives 0, and missing deductions
	 * return the total unchanged.
	 */
	protected BigDecimal calculateNetIncome(IncomeTest test)throws ServiceException{
		if (test != null) {
			BigDecimal netIncome = test.getNetIncome();
			if (netIncome != null) {
				return netIncome;
			}
			BigDecimal totalIncome = test.getTotalIncome();
			BigDecimal deductableExpenses = test.getDeductibleExpenses();
			if(totalIncome != null && deductableExpenses!= null){
				return isGreaterThan( totalIncome, deductableExpenses ) ? totalIncome.subtract( deductableExpenses ) : new BigDecimal(0);
			}else if( totalIncome != null ){
				return totalIncome;
			}else{
				return new BigDecimal(0);
			}
		}
		else {
			return new BigDecimal(0);
		}
	}
	
   /**
    * BigDecimal.compareTo ignores scale and returns -1, 0 or 1, so the result is true only when
    * value is strictly larger. For example, 5.0 against 5.00 gives false, and a null argument also
    * gives false.
    */
   public boolean isGreaterThan(BigDecimal value, BigDecimal lower) {
        boolean compare = false;
        if (value != null && lower != null) {
            compare = ((value.compareTo(lower)) == 1);
        }
        if (logger.isDebugEnabled()) {
            logger.debug(" value: " + value);
            logger.debug(" Lower bound: " + lower);
            logger.debug(" Returned value: " + compare);
        }

        return compare;
    }
	/**
	 * These enrollment helpers guard with hasEnrollment, so each writes an empty field when the
	 * person has no enrollment determination or the needed part is missing.
	 */
	private String getEnrollmentCategory(Person person) {
		if(hasEnrollment(person) && person.getEnrollmentDetermination().getEnrollmentStatus() != null && person.getEnrollmentDetermination().getEnrollmentStatus().getEnrollmentCategory() != null){
			return person.getEnrollmentDetermination().getEnrollmentStatus().getEnrollmentCategory().getCode();
		}
		return EMPTY_STRING;
	}
	
	private String getEnrollmentStatus(Person person) {
		if(hasEnrollment(person) && person.getEnrollmentDetermination().getEnrollmentStatus() != null){
			return person.getEnrollmentDetermination().getEnrollmentStatus().getDescription();
		}
		return EMPTY_STRING;
	}
	
	private String getPrimaryEligCode(Person person) {
		if(hasEnrollment(person) && person.getEnrollmentDetermination().getPrimaryEligibility() != null){
			// Writes the description of the primary eligibility's type; the type itself is not
			// null-checked once the eligibility exists.
			return person.getEnrollmentDetermination().getPrimaryEligibility().getType().getDescription();
		}
		return EMPTY_STRING;
	}

	private String getEnrollmentDate(Person person) {
		return hasEnrollment(person) ? outputDate(person.getEnrollmentDetermination().getEnrollmentDate()) : EMPTY_STRING;
	}
	
	private String getEnrollmentEndDate(Person person) {
		return hasEnrollment(person) ? outputDate(person.getEnrollmentDetermination().getEndDate()) : EMPTY_STRING;
	}

	private String mostRecentEffDateOfChange(Person person) {
		return hasEnrollment(person) ? outputDate(person.getEnrollmentDetermination().getEffectiveDate()): EMPTY_STRING;
	}
	
	private boolean hasEnrollment( Person person ) {
		return person.getEnrollmentDetermination() != null;
	}
	
	private String getApplicationDate(Person person) {
		if(person.getApplication() != null){
			return outputDate(person.getApplication().getApplicationDate());
		}
		return EMPTY_STRING;
	}

	
    /**
     * Returns the object stored under "threadCreator" in the context data; executeTask uses it as
     * the monitor for notifyAll, so it must be present and non-null.
     */
    private Object getThreadCreator(DataProcessExecutionContext context) {
        return context.getContextData().get("threadCreator");
    }

	public Object[] getAcquiredData() {
		return acquiredData;
	}


	/**
	 * Must be called before executeTask with the three-element row described at the field.
	 */
	public void setAcquiredData(Object[] acquiredData) {
		this.acquiredData = acquiredData;
	}
	
	
	public PersonService getPersonService() {
		return personService;
	}


	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}


	public EligibilityEnrollmentService getEligibilityEnrollmentService() {
		return eligibilityEnrollmentService;
	}


	public void setEligibilityEnrollmentService(
			EligibilityEnrollmentService eligibilityEnrollmentService) {
		this.eligibilityEnrollmentService = eligibilityEnrollmentService;
	}


	public DemographicService getDemographicService() {
		return demographicService;
	}


	public void setDemographicService(DemographicService demographicService) {
		this.demographicService = demographicService;
	}

	public PreferredFacilityService getPreferredFacilityService() {
		return preferredFacilityService;
	}

	public void setPreferredFacilityService(
			PreferredFacilityService preferredFacilityService) {
		this.preferredFacilityService = preferredFacilityService;
	}

	public PersonHelperService getPersonHelperService() {
		return personHelperService;
	}

	public void setPersonHelperService(PersonHelperService personHelperService) {
		this.personHelperService = personHelperService;
	}

	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	public HandBookService getHandBookService() {
		return handBookService;
	}

	public void setHandBookService(HandBookService handBookService) {
		this.handBookService = handBookService;
	}
	
	/**
	 * @param context The context to set.
	 */
	public void setContext(DataQueryProcessExecutionContext context) {
		// Assigns the static field, so the context set here is seen by every instance, including
		// ones already created.
		HandbookBatchProcessSpawnedThreadTask.context = context;
	}
	
	public DataQueryProcessExecutionContext getContext() {
		return context;
	}
	
	
	/**
	 * @return Returns the process name.
	 */
	public String getProcessName() {
		return processName;
	}
	/**
	 * @param processName The process name to set.
	 */
	public void setProcessName(String processName) {
		// Assigns the static field, so the name is shared across every instance.
		HandbookBatchProcessSpawnedThreadTask.processName = processName;
	}

	public CommsEmailBulletinService getCommsEmailBulletinService() {
		return commsEmailBulletinService;
	}

	public void setCommsEmailBulletinService(
			CommsEmailBulletinService commsEmailBulletinService) {
		this.commsEmailBulletinService = commsEmailBulletinService;
	}

	public PersonMergeService getPersonMergeService() {
		return personMergeService;
	}

	public void setPersonMergeService(PersonMergeService personMergeService) {
		this.personMergeService = personMergeService;
	}
}
