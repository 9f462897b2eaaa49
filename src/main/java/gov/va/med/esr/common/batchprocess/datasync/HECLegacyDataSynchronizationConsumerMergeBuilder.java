/*
 * Overlays records from a legacy file onto an on-file Person or registry entity during data
 * synchronization. build walks the incoming list in order and calls an overlayFileData overload by
 * name through Reflector for each record. It passes a bookkeeping map that lives for one build
 * call and carries state between records: the income year from the financial record, which later
 * dependent financial records need; the eligibility record; the incoming demographic address; and
 * the new communications log entries. After the loop, a Person target gets its primary and
 * secondary eligibilities rebuilt from the saved eligibility record, unless only communications
 * are processed. The collected log entries are then given an address and inserted.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.CommsTemplate;
import gov.va.med.esr.common.model.ee.AgentOrangeExposure;
import gov.va.med.esr.common.model.ee.Application;
import gov.va.med.esr.common.model.ee.CancelDecline;
import gov.va.med.esr.common.model.ee.CombatEpisode;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.Eligibility;
import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.EnrollmentOverride;
import gov.va.med.esr.common.model.ee.EnvironmentalContaminationExposure;
import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.esr.common.model.ee.IneligibilityFactor;
import gov.va.med.esr.common.model.ee.MedicaidFactor;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.MonetaryBenefit;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.esr.common.model.ee.POWEpisode;
import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.PurpleHeartDocument;
import gov.va.med.esr.common.model.ee.RadiationExposure;
import gov.va.med.esr.common.model.ee.RatedDisability;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.financials.Asset;
import gov.va.med.esr.common.model.financials.Debt;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.Expense;
import gov.va.med.esr.common.model.financials.FinancialInformation;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.Income;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.esr.common.model.financials.RelationFinancials;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.AssetType;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.lookup.ComMailingTriggerType;
import gov.va.med.esr.common.model.lookup.CombatPayType;
import gov.va.med.esr.common.model.lookup.County;
import gov.va.med.esr.common.model.lookup.EligibilityStatus;
import gov.va.med.esr.common.model.lookup.EligibilityType;
import gov.va.med.esr.common.model.lookup.EligibilityVerificationSource;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.MonetaryBenefitType;
import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.esr.common.model.lookup.Relationship;
import gov.va.med.esr.common.model.lookup.SSAVerificationStatus;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.EmergencyResponseIndicator;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Relation;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.esr.common.model.registry.RegistryTrait;
import gov.va.med.esr.common.model.registry.RegistryTraitDetail;
import gov.va.med.esr.common.persistent.comms.CommsTemplateDAO;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.EGTService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.util.Reflector;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

/**
 * Implements Builder, so callers pass an Object[] to build. No logger is declared in this class,
 * so the logger used for warnings and errors is inherited from AbstractComponent.
 */
public class HECLegacyDataSynchronizationConsumerMergeBuilder
extends AbstractComponent
implements Builder {

	/** the serialVersionUID */
	private static final long serialVersionUID = 9049687444104381827L;
	
	/**
	 * Private key used to determine which year's DependentFinancialStatements data should apply to.
	 */
	private static final String SPECIAL_CASE_INCOME_YEAR =
			HECLegacyDataSynchronizationConsumerMergeBuilder.class.getName() + ".specialCaseIncomeYear";
	
	/**
	 * Private key used to determine which EligibilityType and which other eligibility codes
	 * should be used for a Person.
	 */
	private static final String SPECIAL_CASE_ELIGIBILITY =
			HECLegacyDataSynchronizationConsumerMergeBuilder.class.getName() + ".specialCaseEligibility";
	
	/** 
	 * Key into specialCaseBookeeping map that is used to track a List of new CommsLogEntry s.
	 */
	private static final String SPECIAL_CASE_NEW_COMMS_ENTRIES =
			HECLegacyDataSynchronizationConsumerMergeBuilder.class.getName() + ".specialCaseNewCommsEntries";
	
	/**
	 * Key into specialCaseBookeeping map that is used to track a HECLegacyAddress for use with Comms Log Entries
	 * 
	 */
	private static final String SPECIAL_CASE_HEC_ADDRESS =
			HECLegacyDataSynchronizationConsumerMergeBuilder.class.getName() + ".specialCaseHECAddress";

	/**
	 * Collaborators are set by the setters below, and afterPropertiesSet requires all four.
	 * Overlay methods reach lookupService both directly and through getLookupService.
	 */
	private LookupService lookupService;
	private CommsLogService commsLogService;
	private CommsTemplateDAO commsTemplateDAO;
	private EGTService egtService;

	/**
	 * This builder overlays incoming data onto the target (on-file) entity.
	 * 
	 * @param target Object[] where the first item is the target (i.e. on-file) entity
	 * to overlay the incoming data onto, the second item is a List of all incoming data
	 * that needs to be overlayed on the target, and the third item is a Boolean telling
	 * whether only communications are processed.
	 * 
	 * @see gov.va.med.fw.util.builder.Builder#build(Object)
	 */
	public Object build(Object target) throws BuilderException {
		// These casts sit outside the try block. A wrong argument shape therefore surfaces as
		// ClassCastException or ArrayIndexOutOfBoundsException, not as BuilderException. args[2]
		// may hold null, which later code treats like false.
		Object[] args = (Object[]) target;
		AbstractKeyedEntity onFileObject = (AbstractKeyedEntity)args[0];
		List acquiredData = (List)args[1];
		Boolean isCommsOnly = (Boolean) args[2];
		Iterator itr = acquiredData.iterator();
		// A new map is made for each build call, so state from one entity's records never reaches
		// another's. The new comms list is seeded here because createNewCommsLogEntry adds to it
		// without a null check.
		Map specialCaseBookeeping = new HashMap();
		specialCaseBookeeping.put(SPECIAL_CASE_NEW_COMMS_ENTRIES, new ArrayList());
		try {
			while (itr.hasNext()) {
				Object incomingData = itr.next();
				// Each record goes to overlayFileData by name with (on-file entity, record,
				// bookkeeping). List order matters. A dependent financial record throws unless a
				// financial record ran earlier in the same list. A later eligibility record
				// replaces the one saved by an earlier eligibility record.
				Reflector.invoke(
						this,
						"overlayFileData",
						new Object[] { onFileObject, incomingData, specialCaseBookeeping });
				
			}
			// Post-processing applies only to a Person. A registry target gets the overlays and
			// nothing more.
			if (onFileObject instanceof Person) {
				// A null isCommsOnly counts as false here, so the eligibilities are rebuilt.
				if (isCommsOnly == null || !isCommsOnly.booleanValue()) {
					setEligibilitiesOnEnrollmentDetermination(((Person)onFileObject), specialCaseBookeeping);
				}
				// This runs after every record so the demographic address is known whatever
				// position the demographic record had in the list.
				createNewCommsLogEntriesWithDemographicAddress(((Person)onFileObject), specialCaseBookeeping, isCommsOnly);
			}
		}
		catch (Exception e) {
			// Any exception from an overlay or from post-processing lands here, including the
			// IllegalStateExceptions thrown by the enrollment and dependent-financial overlays.
			// One bad record therefore fails the whole build.
			throw new BuilderException("Unable to overlay file data onto on-file Person", e);
		}

		return onFileObject;
	}

	/**
	 * Takes the entries queued by createNewCommsLogEntry, sets one shared address on each and
	 * inserts them. With an empty list it does nothing.
	 */
	private void createNewCommsLogEntriesWithDemographicAddress(Person person, Map specialCaseBookeeping, Boolean isCommsOnly) throws Exception {
		// New comms entries were only collected in the bookkeeping map, not added to the on-file person,
		// so they are inserted directly through the CommsLogService:
		
		Address address = null;
		List newCommsEntries = (List)specialCaseBookeeping.get(SPECIAL_CASE_NEW_COMMS_ENTRIES);
		if (newCommsEntries != null && !newCommsEntries.isEmpty()) {
			// In comms-only mode the permanent address already on file is used as it is. That
			// address may be null, and null is then set on every entry.
			if (isCommsOnly != null && isCommsOnly.booleanValue()) {
				// The incoming demographic address data should be ignored. We should just use the existing permanent address...
				address = person.getPermanentAddress();
			} else {
				// Figure out the address provided on the incoming HEC file:
				address = (Address) specialCaseBookeeping.get(SPECIAL_CASE_HEC_ADDRESS);
				// If no demographic record came in this build, the method returns and none of the
				// queued entries is inserted.
				if (address == null) {
					// this person does not have a HEC Address on the file...
					return;
				}
			}
			CommsLogEntry cle = null;
			Iterator itr = newCommsEntries.iterator();
			while (itr.hasNext()) {
				cle = (CommsLogEntry)itr.next();
				cle.setAddress(address);
				// Entries are inserted one at a time. An exception from insert stops the loop and
				// propagates to build, which wraps it.
				this.commsLogService.insert(cle);
			}			
		}
		

	}

	/**
	 * Clears the primary, secondary and other eligibilities, then rebuilds primary and secondary
	 * from the eligibility record saved in bookkeeping. The other-eligibility set is always left
	 * empty. If no eligibility record came in, the person ends with no eligibilities. Nothing
	 * happens when the person has no enrollment determination.
	 */
	private void setEligibilitiesOnEnrollmentDetermination(Person person, Map specialCaseBookeeping) {
		EnrollmentDetermination ed = person.getEnrollmentDetermination();
		if (ed != null)
		{
			// null out the on-file eligibilies as they will be overwritten by the incoming Eligibility data...
			Eligibility elig = ed.getPrimaryEligibility();
			if (elig != null)
			{
				// avoid one-to-one cycle:
				elig.setEnrollmentDetermination(null);
			}
			ed.setPrimaryEligiblity(null);
			// Members are copied into a separate set first, so the loops below don't iterate the
			// same collection that removeSecondaryEligibility and removeOtherEligibility change.
			Set removeMe = new HashSet();
			Iterator itr = ed.getSecondaryEligibilities().iterator();
			while (itr.hasNext())
				removeMe.add(itr.next());
			itr = removeMe.iterator();
			while (itr.hasNext())
			{
				elig = (Eligibility)itr.next();
				ed.removeSecondaryEligibility(elig);
			}
			removeMe.clear();
			itr = ed.getOtherEligibilities().iterator();
			while (itr.hasNext())
				removeMe.add(itr.next());
			itr = removeMe.iterator();
			while (itr.hasNext())
			{
				elig = (Eligibility)itr.next();
				ed.removeOtherEligibility(elig);
			}
			// This entry was put by the eligibility overlay. It is null when no eligibility record
			// was in the list; the cast requires it to be a HECLegacyEligibilityFileData.
			HECLegacyEligibilityFileData fileData = (HECLegacyEligibilityFileData)specialCaseBookeeping.get(SPECIAL_CASE_ELIGIBILITY);
			if (fileData != null)
			{
				EligibilityType type = fileData.getEligibilityCode();
				if (type != null)
				{
					elig = new Eligibility();
					elig.setPrimary();
					elig.setType(type);
					ed.setPrimaryEligiblity(elig);
				}
				// Each of the other eligibility codes becomes a secondary eligibility, not an
				// other eligibility. A null set adds none.
				Set eligs = fileData.getOtherEligibilityCodes();
				itr = eligs != null ? eligs.iterator() : null;
				while (itr != null && itr.hasNext())
				{
					type = (EligibilityType)itr.next();
					elig = new Eligibility();
					elig.setSecondary();
					elig.setType(type);
					ed.addSecondaryEligibility(elig);
				}
			}
		}		
	}

	public void overlayFileData(Registry registry, HECLegacyIdentityFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		// Intentionally empty: gives identity data for a registry a matching overlay method.
	}
	
	/**
	 * Updates the POW registry: the trait gets name and SSN, and one episode is updated or added.
	 * Service numbers are replaced. Called directly by the Person/POW overload as well as through
	 * dispatch.
	 */
	public void overlayFileData(PrisonerOfWar registry, HECLegacyPOWFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		RegistryTrait traits = registry.getRegistryTrait();
		if (traits == null)
		{
			traits = new RegistryTrait();
			registry.setRegistryTrait(traits);
		}
		// Each name part is overwritten, including with null. A null legal name throws
		// NullPointerException.
		traits.setFirstName(fileData.getLegalName().getGivenName());
		traits.setLastName(fileData.getLegalName().getFamilyName());
		traits.setMiddleName(fileData.getLegalName().getMiddleName());
		traits.setSuffix(fileData.getLegalName().getSuffix());
		traits.setSsn(fileData.getSSN());
		Set episodes = registry.getEpisodes();
		Iterator itr = episodes != null ? episodes.iterator() : null;
		POWEpisode ep = null;
		boolean found = false;
		// see if we have an episode for the captureDate + releaseDate + confinementLocation,
		// if so then update the rest of the fields for that episode
		while (itr != null && itr.hasNext())
		{
			ep = (POWEpisode)itr.next();
			// Episodes are matched on capture date, release date and confinement location.
			if (ObjectUtils.equals(ep.getCaptureDate(), fileData.getCaptureDate()) &&
				ObjectUtils.equals(ep.getReleaseDate(), fileData.getReleaseDate()) &&
				ObjectUtils.equals(ep.getConfinementLocation(), fileData.getConfinementLocation()))
			{
				found = true;
				ep.setCampLocation(fileData.getCasualtyPlace());
				ep.setDataSource(fileData.getSource());
				// Incoming dates are wrapped; a missing wrapper gives a null date instead of a
				// NullPointerException.
				ep.setDateEntered(fileData.getEntered() != null ? fileData.getEntered().getDate() : null);
				ep.setNumberOfDaysInCaptivity(fileData.getDaysIncarcirated());
				break;
			}
		}
		// If we don't have an episode for this person matching the details given,
		// then create one...
		if (!found)
		{
			ep = new POWEpisode();
			ep.setCaptureDate(fileData.getCaptureDate());
			ep.setReleaseDate(fileData.getReleaseDate());
			ep.setConfinementLocation(fileData.getConfinementLocation());
			ep.setCampLocation(fileData.getCasualtyPlace());
			ep.setDataSource(fileData.getSource());
			ep.setDateEntered(fileData.getEntered() != null ? fileData.getEntered().getDate() : null);
			ep.setNumberOfDaysInCaptivity(fileData.getDaysIncarcirated());
			registry.addEpisode(ep);
		}
		registry.setUser(fileData.getUser());
		// The indicator changes only for a recognized yes or no string (see isTrue and isFalse). A
		// null, blank or other value keeps the current indicator.
		if (isTrue(fileData.getConfirmed()))
			registry.setPowIndicator(getLookupService().getIndicatorByCode(Indicator.YES));
		else if (isFalse(fileData.getConfirmed()))
			registry.setPowIndicator(getLookupService().getIndicatorByCode(Indicator.NO));
		// Service numbers are replaced wholesale: existing details are removed and one detail is
		// added per incoming number. getServiceNumbers must not return null.
		traits.removeAllRegistryTraitDetails();
		itr = fileData.getServiceNumbers().iterator();
		RegistryTraitDetail detail = null;
		while (itr.hasNext())
		{
			detail = new RegistryTraitDetail();
			detail.setMilitaryServiceNumber((String)itr.next());
			traits.addRegistryTraitDetail(detail);
		}
	}
	
	/**
	 * Overwrites the trait's name, SSN and degree and the registry's status fields, then appends a
	 * new PurpleHeartDocument built from the record. Documents are never matched against existing
	 * ones, so each call adds another document.
	 */
	public void overlayFileData(PurpleHeart registry, HECLegacyPurpleHeartFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		RegistryTrait traits = registry.getRegistryTrait();
		if (traits == null)
		{
			traits = new RegistryTrait();
			registry.setRegistryTrait(traits);
		}
		traits.setFirstName(fileData.getLegalName().getGivenName());
		traits.setLastName(fileData.getLegalName().getFamilyName());
		traits.setMiddleName(fileData.getLegalName().getMiddleName());
		traits.setSuffix(fileData.getLegalName().getSuffix());
		traits.setPrefix(fileData.getLegalName().getPrefix());
		traits.setSsn(fileData.getSSN());
		traits.setEducationalDegree(fileData.getDegree());
		registry.setStatus(fileData.getStatus());
		// The status edit date becomes null when the incoming wrapper is absent, so an earlier
		// date is cleared.
		registry.setStatusLastEditDate(fileData.getStatusUpdateDate() != null ? fileData.getStatusUpdateDate().getDate() : null);
		registry.setRejectionRemark(fileData.getRejectedRemarks());
		registry.setStatusLastUpdateUser(fileData.getUpdateUser());
		registry.setFacility(fileData.getSite());
		// Same tri-state pattern: only a recognized yes or no value changes the flag.
		if (isTrue(fileData.getIndicator()))
			registry.setPhIndicator(Boolean.TRUE);
		else if (isFalse(fileData.getIndicator()))
			registry.setPhIndicator(Boolean.FALSE);
		registry.setAssignedContactUser(fileData.getContactRepAssigned());
		PurpleHeartDocument doc = new PurpleHeartDocument();
		doc.setDocumentType(fileData.getDocumentType());
		doc.setDataSource(fileData.getDataSource());
		doc.setReceivedDate(fileData.getDocReceivedDate() != null ? fileData.getDocReceivedDate().getDate() : null);
		doc.setLoginDate(fileData.getDocLoggedInDate() != null ? fileData.getDocLoggedInDate().getDate() : null);
		if (isTrue(fileData.getDocumentAcceptable()))
			doc.setAcceptable(Boolean.TRUE);
		else if (isFalse(fileData.getDocumentAcceptable()))
			doc.setAcceptable(Boolean.FALSE);
		doc.setUnacceptableRemarks(fileData.getUnacceptableRemarks());
		// The document is added every time, even when all of its fields are null.
		registry.addDocument(doc);
	}

	public void overlayFileData(Person person, HECLegacyIdentityFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		// Only the degree is taken from the identity data for a Person.
		person.setDegree(fileData.getDegree());
	}

	/**
	 * Updates the person's log entry for this letter form or queues a new one. An entry matches
	 * when its form number equals the form. Among the matches, the first whose AAC extract number
	 * equals the file name is updated at once; when the person has exactly one log entry, a form
	 * match is also updated at once. Otherwise the most recently modified match is updated.
	 */
	public void overlayFileData(Person person, HECLegacyCommunicationsFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		boolean found = false;
		
		// The form code is normalized to carry the "742-" prefix, so "10" becomes "742-10". This
		// changes the file data object itself, and the prefixed code is what the template lookup
		// later uses. A null letter form throws NullPointerException.
		if (!fileData.getLetterForm().startsWith("742-") ) {
			fileData.setLetterForm("742-"+fileData.getLetterForm()); 
		}
		
		// Existing entries come from the service by person id, not from the Person object. Entries
		// queued earlier in this build are not in that list.
		List commsLogEntries = this.commsLogService.findLogEntriesByPersonId(person.getPersonEntityKey().getKeyValue());
		Iterator itr = commsLogEntries != null ? commsLogEntries.iterator() : null;
		CommsLogEntry logEntry = null;
		CommsLogEntry latestOnFileForTheForm = null;
		while (itr != null && itr.hasNext())
		{
			logEntry = (CommsLogEntry)itr.next();
			// see if the log entry matches the form... and preferably the aacExtractNumber (it may not
			// be set on the log entry on file; if so, the latest modified entry for the form is updated)
			if (logEntry.getFormNumber().equals(fileData.getLetterForm()))
			{
				found = true;
				String extractId = logEntry.getAacExtractNumber();
				// size() counts all of the person's entries, not only those for this form. A
				// single on-file entry with a matching form is therefore updated even when its
				// extract number differs.
				if (commsLogEntries.size() == 1 || (StringUtils.isNotBlank(extractId) && extractId.equals(fileData.getFileName())))
				{
					updateCommsLogEntry(logEntry, fileData);
					// Cleared so the fallback below does not update a second entry after the exact
					// match.
					latestOnFileForTheForm = null;
					break;
				} else if (latestOnFileForTheForm == null || logEntry.getModifiedOn().after(latestOnFileForTheForm.getModifiedOn())) {
					// Same form but the AAC extract number did not match, so keep track of the latest one
					latestOnFileForTheForm = logEntry;
				}
			} // else different com form...
		} // end while
		
		// Example: two entries for form 742-10 with extract numbers A and B and a file named C.
		// Neither matches, so only the entry with the later modifiedOn is updated and the other is
		// left unchanged.
		if (latestOnFileForTheForm != null) {
			updateCommsLogEntry(latestOnFileForTheForm, fileData);
		}
		
		// found is true whenever any entry had the form. A record therefore either updates an
		// entry or creates one, never both.
		if (!found)
		{
			// no log entry on file for this form, so create a new one
			try {
				// Failures here are logged and the record is skipped, so the build goes on. An
				// example is an empty template list for the form.
				this.createNewCommsLogEntry(person, fileData, specialCaseBookeeping);
			}
			catch (Exception e) {
				if (logger.isWarnEnabled())
					logger.warn("Unable to create a new CommsLogEntry for letter form "+fileData.getLetterForm()+" - ignoring this entry", e);
			}
		}
	}
	
	/**
	 * Adds a mailing status and an action comment and sets the remail indicator, then persists the
	 * entry with update. A blank remail value clears the indicator, REMAILED or RESEND sets it,
	 * and any other value keeps the current one.
	 */
	private void updateCommsLogEntry(CommsLogEntry logEntry, HECLegacyCommunicationsFileData fileData)
	throws Exception
	{
		logEntry.addMailingStatus(this.lookupService.getComMailingStatusTypeByCode(fileData.getStatus()));
		logEntry.addActionComment(fileData.getActionMessage());
		if (StringUtils.isBlank(fileData.getRemail()))
		{
			logEntry.setRemailIndicator(null);
		}
		else if ("REMAILED".equals(fileData.getRemail()))
		{
			logEntry.setRemailIndicator("REMAILED");
		}
		else if ("RESEND".equals(fileData.getRemail()))
		{
			logEntry.setRemailIndicator("RESEND");
		}
		this.commsLogService.update(logEntry);
	}

	/**
	 * Builds an entry from the first template for the form, the person's legal name and an
	 * automatic mailing trigger. The entry is only queued in bookkeeping. It gets its address and
	 * is inserted after all records, in createNewCommsLogEntriesWithDemographicAddress.
	 */
	private CommsLogEntry createNewCommsLogEntry(Person person, HECLegacyCommunicationsFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		CommsLogEntry cle = new CommsLogEntry();
		// The person key goes through its string form into a BigDecimal, so a non-numeric key
		// throws NumberFormatException.
		cle.setPersonId(new BigDecimal(person.getPersonEntityKey().getKeyValueAsString()));
	    cle.setActionComment(fileData.getActionMessage());
	    cle.setAacExtractNumber(fileData.getFileName());
	    
	    ComLetterTemplateType formNumber = this.lookupService.getComLetterTemplateTypeByCode(fileData.getLetterForm());
	    // Only the first template returned is used. An empty list throws
	    // IndexOutOfBoundsException, which the caller logs before skipping the record.
	    CommsTemplate temp = (CommsTemplate)this.commsTemplateDAO.findTemplateListByFormNumber(formNumber.getCode()).get(0);			
	    cle.applyTemplate(temp);
	    cle.setName(person.getLegalName());

	    cle.setComMailingTriggerType(lookupService.getComMailingTriggerTypeByCode(ComMailingTriggerType.COM_MAILING_TRIGGER_AUTOMATIC.getCode()));
	    // Unlike an update, a blank or unrecognized remail value leaves the indicator unset.
	    if ("REMAILED".equals(fileData.getRemail()))
	    {
	    	cle.setRemailIndicator("REMAILED");
	    }
	    else if ("RESEND".equals(fileData.getRemail()))
	    {
	    	cle.setRemailIndicator("RESEND");
	    }
	    cle.addMailingStatus(this.lookupService.getComMailingStatusTypeByCode(fileData.getStatus()));
	    // not added to the on-file Person; tracked in the bookkeeping map and inserted after everything is processed
	   	List list = ((List)specialCaseBookeeping.get(SPECIAL_CASE_NEW_COMMS_ENTRIES));
	   	list.add(cle);
	   	return cle;
	}	
	
	/**
	 * Overwrites the claim folder fields and replaces the death record. It copies the incoming
	 * address onto the permanent address, creating that address when absent, and updates home and
	 * work phones only for non-blank numbers. The incoming Address is also saved for the comms
	 * step.
	 */
	public void overlayFileData(Person person, HECLegacyDemographicsFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		person.setClaimFolderNumber(fileData.getClaimFolderNumber());
		person.setClaimFolderLocation(fileData.getClaimFolderLocation());
		// A new DeathRecord replaces any existing one on every call, even when the file has no
		// date of death.
		DeathRecord dod = new DeathRecord();
		dod.setDeathDate(fileData.getDateOfDeath());
		dod.setFacilityReceived(fileData.getSiteReportingDeath());
		dod.setDataSource(fileData.getSourceOfDeathNotification());
		dod.setDeathReportDate(fileData.getDateOfDeathLastUpdated() != null ? fileData.getDateOfDeathLastUpdated().getDate() : null);
		person.setDeathRecord(dod);
		
		// Store the incoming Address in case a new comms log entry needs it.
		specialCaseBookeeping.put(SPECIAL_CASE_HEC_ADDRESS, fileData.getAddress());
		
		// The incoming Address object itself is saved for comms entries. Its county field is never
		// resolved here, because setCountyName below writes only to the on-file address.
		Address address = person.getPermanentAddress();
		if (address == null)
		{
			address = new Address();
			address.setType(lookupService.getAddressTypeByCode(AddressType.CODE_PERMANENT_ADDRESS.getCode()));
			person.addAddress(address);
		}
		// Overwrite the permanent address fields with the incoming ones; the county name
		// is only set when both county and state codes are received.
		address.setLine1(fileData.getAddress().getLine1());
		address.setLine2(fileData.getAddress().getLine2());
		address.setCity(fileData.getAddress().getCity());
		address.setState(fileData.getAddress().getState());
		address.setZipCode(fileData.getAddress().getZipCode());
		address.setZipPlus4(fileData.getAddress().getZipPlus4());
		// The on-file county changes only when the incoming county code and state are both
		// non-blank; otherwise the current county stays. Example: county "001" and state "06" are
		// looked up as "00106".
		setCountyName(fileData.getAddress(), address);
		address.setChangeDate(fileData.getAddress().getChangeDate());
		address.setChangeSource(fileData.getAddress().getChangeSource());
		address.setChangeSite(fileData.getAddress().getChangeSite());

		// A blank number leaves an existing phone untouched; phones are never cleared by this
		// method.
		if (StringUtils.isNotBlank(fileData.getResidencePhone()))
		{
			Phone phone = person.getHomePhone();
			if (phone == null)
			{
				phone = new Phone();
				phone.setType(lookupService.getPhoneTypeByCode(PhoneType.CODE_HOME.getCode()));
				person.addPhone(phone);
			}
			phone.setPhoneNumber(fileData.getResidencePhone());
		}
		if (StringUtils.isNotBlank(fileData.getWorkPhone()))
		{
			Phone phone = person.getBusinessPhone();
			if (phone == null)
			{
				phone = new Phone();
				phone.setType(lookupService.getPhoneTypeByCode(PhoneType.CODE_BUSINESS.getCode()));
				person.addPhone(phone);
			}
			phone.setPhoneNumber(fileData.getWorkPhone());
		}
		// Only a recognized yes or no value changes the sensitive flag.
		if (isTrue(fileData.getSensitivityLevel()))
			person.setSensitiveRecord(Boolean.TRUE);
		else if (isFalse(fileData.getSensitivityLevel()))
			person.setSensitiveRecord(Boolean.FALSE);
	}
	
	/**
	 * Resolves the county in place: a county code on the address is replaced by the county name,
	 * or by a blank string when the lookup fails. Used for the guardian and GMT addresses.
	 */
	private void setCountyName(Address incoming)
	{
		setCountyName(incoming, incoming);
	}
	
	/**
	 * Writes the county name resolved from incoming onto address. Nothing is written when either
	 * the county or the state is blank.
	 */
	private void setCountyName(Address incoming, Address address)
	{
		// incoming county holds the county code; it is combined with the state code to look up
		// the county name, which is set on the target address
		if (StringUtils.isNotBlank(incoming.getCounty()) && StringUtils.isNotBlank(incoming.getState()))
		{
			// The lookup key is the county code followed by the state, in that order.
			String combinedCode = incoming.getCounty()+incoming.getState();
			try {
				// Any exception from the lookup, or from reading the name, is caught below. The
				// county then becomes blank rather than keeping the code.
				County county = lookupService.getCountyByCode(combinedCode);
				address.setCounty(county.getName());
			} catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error("Unable to determine the county name from countyCode+stateCode combo ["+combinedCode+"], setting County to blank", e);
				address.setCounty("");
			}
		}		
	}
	
	/**
	 * Matches "1", "y", "true" or "yes" ignoring case; null gives false. Callers pair isTrue with
	 * isFalse to form three states: a value that matches neither, such as null, blank or "maybe",
	 * leaves the target field as it was.
	 */
	private boolean isTrue(String val)
	{
		return "1".equalsIgnoreCase(val) || "y".equalsIgnoreCase(val) ||
		       "true".equalsIgnoreCase(val) || "yes".equalsIgnoreCase(val);
	}
	
	/**
	 * Matches "0", "n", "false" or "no" ignoring case; null gives false.
	 */
	private boolean isFalse(String val)
	{
		return "0".equalsIgnoreCase(val) || "n".equalsIgnoreCase(val) ||
		       "false".equalsIgnoreCase(val) || "no".equalsIgnoreCase(val);
	}
	
	/**
	 * Adds or updates a combat episode matched on conflict location, start date and end date. A
	 * record missing any of the three is skipped without logging.
	 */
	public void overlayFileData(Person person, HECLegacyCombatFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		if (fileData.getConflictLocation() == null ||
			fileData.getCombatFromDate() == null ||
			fileData.getCombatToDate() == null)
		{
			// incomplete combat episode data is ignored without logging
			return;
		} 
		// With no military service the set is empty, so the loop is skipped and the new episode
		// gets a new MilitaryService below.
		Set combats = person.getMilitaryService() != null ? person.getMilitaryService().getCombatEpisodes() : Collections.EMPTY_SET;
		Iterator itr = combats.iterator();
		CombatEpisode onFile = null;
		boolean found = false;

		while (itr.hasNext())
		{
			onFile = (CombatEpisode)itr.next();
			// mark the incoming record as matched if it is the same episode as the on-file record and synchronize
			// fileData 
			if (fileData.getConflictLocation().equals(onFile.getConflictLocation()) &&
				fileData.getCombatFromDate().equals(onFile.getStartDate()) &&
				fileData.getCombatToDate().equals(onFile.getEndDate()))
			{
				found = true;
				// Hostile fire wins over CTZE when both are true. When neither is true, a matched
				// episode keeps its current pay type.
				if (isTrue(fileData.getHostileFireImminentDangerIndicator()))
					onFile.setCombatPayType(getLookupService().getCombatPayTypeByCode(CombatPayType.CODE_HOSTILE_FIRE_IMMINENT_DANGER));
				else if (isTrue(fileData.getCtzeIndicator()))
					onFile.setCombatPayType(getLookupService().getCombatPayTypeByCode(CombatPayType.CODE_COMBAT_ZONE_TAX_EXCLUSION));
				onFile.setOEFOIFSource(fileData.getDataSource());
				onFile.setOEFOIFStationNumber(fileData.getFacility());
				break;
			}
		}
		if (!found)
		{
			// create the CombatEpisode for this Person:
			CombatEpisode ep = new CombatEpisode();
			ep.setConflictLocation(fileData.getConflictLocation());
			ep.setStartDate(fileData.getCombatFromDate());
			ep.setEndDate(fileData.getCombatToDate());
			if (isTrue(fileData.getHostileFireImminentDangerIndicator()))
				ep.setCombatPayType(getLookupService().getCombatPayTypeByCode(CombatPayType.CODE_HOSTILE_FIRE_IMMINENT_DANGER));
			else if (isTrue(fileData.getCtzeIndicator()))
				ep.setCombatPayType(getLookupService().getCombatPayTypeByCode(CombatPayType.CODE_COMBAT_ZONE_TAX_EXCLUSION));
			ep.setOEFOIFSource(fileData.getDataSource());
			ep.setOEFOIFStationNumber(fileData.getFacility());
			if (person.getMilitaryService() != null)
				person.getMilitaryService().addCombatEpisode(ep);
			else
			{
				MilitaryService ms = new MilitaryService();
				person.setMilitaryService(ms);
				ms.addCombatEpisode(ep);
			}
		}		
	}
	
	/**
	 * Saves the record in bookkeeping for the eligibility rebuild at the end of build, then
	 * overwrites many person fields from it. Fields are either replaced outright or changed only
	 * for a recognized yes or no value, as noted below.
	 */
	public void overlayFileData(Person person, HECLegacyEligibilityFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		if (fileData != null)
			specialCaseBookeeping.put(SPECIAL_CASE_ELIGIBILITY, fileData);
		
		EligibilityVerification eligVerif = person.getEligibilityVerification();
		if (eligVerif == null)
		{
			eligVerif = new EligibilityVerification();
			person.setEligibilityVerification(eligVerif);
		}
		eligVerif.setEligibilityStatus(fileData.getEligibilityStatus());
		// The verification source is set to CEV only when the status is VERIFIED; other statuses
		// keep the previous source.
		if (EligibilityStatus.CODE_VERIFIED.getCode().equals(
				fileData.getEligibilityStatus() != null ? fileData.getEligibilityStatus().getCode() :	null))
			eligVerif.setVerificationSource(lookupService.getEligibilityVerificationSourceByCode(EligibilityVerificationSource.CODE_CEV.getCode()));
		eligVerif.setEligibilityStatusDate(fileData.getEligibilityStatusDate());
		eligVerif.setVerificationMethod(fileData.getEligibilityVerificationMethod());
		
		Iterator itr = null;
		ServiceConnectionAward sc = null;
		// A new ServiceConnectionAward replaces the old one only for a recognized yes or no value.
		// Otherwise the on-file award, with its percentage and rated disabilities, stays
		// untouched.
		if (isTrue(fileData.getServiceConnected()))
		{
			sc = new ServiceConnectionAward();
			sc.setServiceConnectedIndicator(Boolean.TRUE);
			person.setServiceConnectionAward(sc);
		}
		else if (isFalse(fileData.getServiceConnected()))
		{
			sc = new ServiceConnectionAward();
			sc.setServiceConnectedIndicator(Boolean.FALSE);
			person.setServiceConnectionAward(sc);
		}
		if (sc != null)
		{
			// this state has valid data, copy it over...
			sc.setServiceConnectedPercentage(
					fileData.getServiceConnectedPercentage() != null ? new Integer(fileData.getServiceConnectedPercentage().intValue()) : null);
			if (isTrue(fileData.getUnemployable()))
				sc.setUnemployable(Boolean.TRUE);
			else if (isFalse(fileData.getUnemployable()))
				sc.setUnemployable(Boolean.FALSE);
			if (isTrue(fileData.getPAndT()))
				sc.setPermanentAndTotal(Boolean.TRUE);
			else if (isFalse(fileData.getPAndT()))
				sc.setPermanentAndTotal(Boolean.FALSE);
			sc.setPermanentAndTotalEffectiveDate(fileData.getPAndTEffectiveDate() != null ? fileData.getPAndTEffectiveDate().getDate() : null);
			// Rated disabilities are replaced by the incoming RatedDisability objects themselves,
			// not by copies made here.
			sc.removeAllRatedDisability();
			itr = fileData.getRatedDisabilities().iterator();
			while (itr.hasNext())
			{
				sc.addRatedDisability((RatedDisability)itr.next());
			}
			sc.setCombinedServiceConnectedPercentageEffectiveDate(fileData.getCombinedSCPercentEffectiveDate());
		}
		
		// The monetary benefit award is always replaced. Each benefit is added only when its flag
		// is true, with a YES indicator, so a false or unknown flag simply omits that benefit.
		MonetaryBenefitAward mba = new MonetaryBenefitAward();
		mba.setCheckAmount(fileData.getTotalAnnualVACheckAmount());
		person.setMonetaryBenefitAward(mba);
		MonetaryBenefit mb = null;
		if (isTrue(fileData.getReceivingVAPension()))
		{
			mb = new MonetaryBenefit();
			mb.setType(lookupService.getMonetaryBenefitTypeByCode(MonetaryBenefitType.CODE_VA_PENSION.getCode()));
			mb.setMonetaryBenefitIndicator(getLookupService().getIndicatorByCode(Indicator.YES));
			mba.addMonetaryBenefit(mb);
		}
		if (isTrue(fileData.getReceivingAABenefits()))
		{
			mb = new MonetaryBenefit();
			mb.setType(lookupService.getMonetaryBenefitTypeByCode(MonetaryBenefitType.CODE_AID_AND_ATTENDANCE.getCode()));
			mb.setMonetaryBenefitIndicator(getLookupService().getIndicatorByCode(Indicator.YES));
			mba.addMonetaryBenefit(mb);
		}
		if (isTrue(fileData.getReceivingHouseholdBenefits()))
		{
			mb = new MonetaryBenefit();
			mb.setType(lookupService.getMonetaryBenefitTypeByCode(MonetaryBenefitType.CODE_HOUSEBOUND.getCode()));
			mb.setMonetaryBenefitIndicator(getLookupService().getIndicatorByCode(Indicator.YES));
			mba.addMonetaryBenefit(mb);
		}
		if (isTrue(fileData.getReceivingVADisability()))
		{
			mb = new MonetaryBenefit();
			mb.setType(lookupService.getMonetaryBenefitTypeByCode(MonetaryBenefitType.CODE_DISABILITY_COMPENSATION.getCode()));
			mb.setMonetaryBenefitIndicator(getLookupService().getIndicatorByCode(Indicator.YES));
			mba.addMonetaryBenefit(mb);
		}
		// The Medicaid factor is replaced only for a recognized yes or no value.
		if (isTrue(fileData.getEligibleForMedicaid()))
		{
			MedicaidFactor mf = new MedicaidFactor();
			mf.setEligibleForMedicaid(Boolean.TRUE);
			person.setMedicaidFactor(mf);
		}
		else if (isFalse(fileData.getEligibleForMedicaid()))
		{
			MedicaidFactor mf = new MedicaidFactor();
			mf.setEligibleForMedicaid(Boolean.FALSE);
			person.setMedicaidFactor(mf);
		}
		// Military service is created when missing, even if both discharge flags below are
		// unknown.
		MilitaryService ms = person.getMilitaryService();
		if (ms == null)
		{
			ms = new MilitaryService();
			person.setMilitaryService(ms);
		}
		if (isTrue(fileData.getDischargeDueToDisability()))
			ms.setDischargeDueToDisability(Boolean.TRUE);
		else if (isFalse(fileData.getDischargeDueToDisability()))
			ms.setDischargeDueToDisability(Boolean.FALSE);
		if (isTrue(fileData.getMilitaryDisabilityRetirement()))
			ms.setDisabilityRetirementIndicator(Boolean.TRUE);
		else if (isFalse(fileData.getMilitaryDisabilityRetirement()))
			ms.setDisabilityRetirementIndicator(Boolean.FALSE);
		// A new PrisonerOfWar replaces the old one for a yes or no value, which drops any episodes
		// on the old one.
		if (isTrue(fileData.getPowStatusIndicated()))
		{
			PrisonerOfWar pow = new PrisonerOfWar();
			pow.setPowIndicator(getLookupService().getIndicatorByCode(Indicator.YES));
			person.setPrisonerOfWar(pow);
		}
		else if (isFalse(fileData.getPowStatusIndicated()))
		{
			PrisonerOfWar pow = new PrisonerOfWar();
			pow.setPowIndicator(getLookupService().getIndicatorByCode(Indicator.NO));
			person.setPrisonerOfWar(pow);
		}
		if (isTrue(fileData.getRatedIncompetent()))
		{
			IncompetenceRuling ir = new IncompetenceRuling();
			ir.setIncompetent(Boolean.TRUE);
			person.setIncompetenceRuling(ir);
		}
		else if (isFalse(fileData.getRatedIncompetent()))
		{
			IncompetenceRuling ir = new IncompetenceRuling();
			ir.setIncompetent(Boolean.FALSE);
			person.setIncompetenceRuling(ir);
		}
		// The ineligibility factor is always replaced, even when all three incoming fields are
		// null.
		IneligibilityFactor ifact = new IneligibilityFactor();
		ifact.setIneligibleDate(fileData.getIneligibleDate() != null ? fileData.getIneligibleDate().getDate() : null);
		ifact.setReason(fileData.getIneligibleReason());
		ifact.setVaroDecision(fileData.getIneligibleVaroDecision());
		person.setIneligibilityFactor(ifact);
		AgentOrangeExposure agentOrangeExposure = person.getAgentOrangeExposure();
		// For each exposure, a true value creates or updates the special factor. Any other value,
		// including an unknown one, removes an existing factor, unlike the flags above, which stay
		// unchanged when unknown.
		if (isTrue(fileData.getExposedToAgentOrange()))
		{
			if (agentOrangeExposure == null)
			{
				agentOrangeExposure = new AgentOrangeExposure();
				person.addSpecialFactor(agentOrangeExposure);
			}
			agentOrangeExposure.setSpecialFactorIndicator(getLookupService().getIndicatorByCode(Indicator.YES));
			agentOrangeExposure.setLocation(fileData.getAgentOrangeExposureLocation());
		}
		else if (agentOrangeExposure != null)
		{
			person.removeSpecialFactor(agentOrangeExposure);
		}
		RadiationExposure radiationExposure = person.getRadiationExposure();
		if (isTrue(fileData.getRadiationExposureIndicator()))
		{
			if (radiationExposure == null)
			{
				radiationExposure = new RadiationExposure();
				person.addSpecialFactor(radiationExposure);
			}
			radiationExposure.setSpecialFactorIndicator(getLookupService().getIndicatorByCode(Indicator.YES));
			radiationExposure.setExposureMethod(fileData.getRadiationExposureMethod());
		}
		else if (radiationExposure != null)
		{
			person.removeSpecialFactor(radiationExposure);
		}
		EnvironmentalContaminationExposure environmentalContaminationExposure = person.getEnvironmentalContaminationExposure();
		if (isTrue(fileData.getEnvironmentalContaminants()))
		{
			if (environmentalContaminationExposure == null)
			{
				environmentalContaminationExposure = new EnvironmentalContaminationExposure();
				person.addSpecialFactor(environmentalContaminationExposure);
			}
			environmentalContaminationExposure.setSpecialFactorIndicator(getLookupService().getIndicatorByCode(Indicator.YES));
		}
		else if (environmentalContaminationExposure != null)
		{
			person.removeSpecialFactor(environmentalContaminationExposure);
		}
		
		Set onFiles = person.getEmergencyResponseIndicators();
		// The iterator runs over a copy, so removing indicators does not alter the set being
		// iterated. The removal loop and the search loop are exclusive branches, so the single
		// iterator is used only once.
		itr = onFiles != null ? new HashSet(onFiles).iterator() : null;
		EmergencyResponseIndicator emer = null;
		if (fileData.getEmergencyResponse() == null)
		{
			// remove all EmergencyResponseIndicator(s) from the existing Person record:
			while (itr != null && itr.hasNext())
			{
				emer = (EmergencyResponseIndicator)itr.next();
				person.removeEmergencyResponseIndicator(emer);
			}
		}
		if (fileData.getEmergencyResponse() != null)
		{
			boolean found = false;
			// look for a matching on-file indicator
			while (itr != null && itr.hasNext())
			{
				emer = (EmergencyResponseIndicator)itr.next();
				// A match leaves the on-file indicator as it is, and other on-file indicators are
				// kept. At most one indicator is added per record.
				if (emer.getEmergencyResponse().equals(fileData.getEmergencyResponse()))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				// add the emergencyResponse to the Person object
				emer = new EmergencyResponseIndicator();
				emer.setEmergencyResponse(fileData.getEmergencyResponse());
				person.addEmergencyResponseIndicator(emer);
			}
		}
		// Only a recognized yes or no value changes the veteran flag.
		if (isTrue(fileData.getVeteranIndicator()))
			person.setVeteran(Boolean.TRUE);
		else if (isFalse(fileData.getVeteranIndicator()))
			person.setVeteran(Boolean.FALSE);
	}
	
	/**
	 * Creates or updates the enrollment determination. An EGT setting with an effective date is
	 * required; otherwise an IllegalStateException is thrown, which fails the whole build.
	 */
	public void overlayFileData(Person person, HECLegacyEnrollmentFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		EnrollmentDetermination ed = person.getEnrollmentDetermination();
		if (ed == null)
		{
			ed = new EnrollmentDetermination();
			person.setEnrollmentDetermination(ed);
		}
		
		// This date is also reused below as the cancel/decline effective date.
		Date effDateOfChange = fileData.getEffectiveDateOfChange() != null ? fileData.getEffectiveDateOfChange().getDate() : null;
		ed.setEffectiveDate(effDateOfChange);
		ed.setCalculationSource(fileData.getEnrollmentSource());
		// The status is replaced only when the incoming status is non-null. The category is then
		// set on that status object from the file.
		if (fileData.getEnrollmentStatus() != null)
		{
			ed.setEnrollmentStatus(fileData.getEnrollmentStatus());
			ed.getEnrollmentStatus().setEnrollmentCategory(fileData.getEnrollmentCategory());
		}
		// Priority group, subgroup, enrollment date and end date are overwritten even when the
		// incoming values are null.
		ed.setPriorityGroup(fileData.getEnrollmentPriorityGroup());
		ed.setPrioritySubGroup(fileData.getEnrollmentPrioritySubgroup());
		ed.setEnrollmentDate(fileData.getEnrollmentDate() != null ? fileData.getEnrollmentDate().getDate() : null);
		ed.setEndDate(fileData.getEnrollmentEndDate() != null ? fileData.getEnrollmentEndDate().getDate() : null);

		person.setMostRecentPreferredFacility(fileData.getPreferredFacility());
		
		// use the EGT setting that was active on the incoming effective date
		if (fileData.getEgtSetting().getEffectiveDate() != null)
		{
			// The incoming EGT setting only supplies a date. The setting attached is the one the
			// EGT service reports as active on that date. getEgtSetting must not return null.
			EGTSetting egt = this.egtService.getActiveEGTSetting(fileData.getEgtSetting().getEffectiveDate());
			if (egt != null)
			{
				ed.setEgtSetting(egt);
			} else {
				throw new IllegalStateException(
						"ESR is unable to find an EGT Setting that was valid for date: "+fileData.getEgtSetting().getEffectiveDate());
			}
		} else {			
			throw new IllegalStateException(
					"ESR can not create an EnrollmentDetermination because the file does not contain an EGTSetting effectiveDate");			
		}
		// do NOT change the primary, secondary, other eligibility here.. that
		// is done with the HECLegacyEligibilityFileData portion of the Person
		
		Application app = new Application();
		// The Application is always replaced, with a null date when none is present.
		app.setApplicationDate(fileData.getApplicationDate() != null ? fileData.getApplicationDate().getDate() : null);
		person.setApplication(app);
		
		// update these values...
		if (isTrue(fileData.getEnrollmentStatusOverride()))
		{
			EnrollmentOverride eo = new EnrollmentOverride();
			eo.setOverride(Boolean.TRUE);
			person.setEnrollmentOverride(eo);
		}
		else if (isFalse(fileData.getEnrollmentStatusOverride()))
		{
			EnrollmentOverride eo = new EnrollmentOverride();
			eo.setOverride(Boolean.FALSE);
			person.setEnrollmentOverride(eo);
		}
		// Cancel/decline is replaced on every call. The indicator is true only when a reason is
		// present and the status is CANCELLED_DECLINED; for example, a reason with any other
		// status gives false.
		CancelDecline cd = new CancelDecline();
		cd.setReason(fileData.getCancelDeclineReason());
		cd.setRemarks(fileData.getCancelDeclineRemarks());
		cd.setEffectiveDate(effDateOfChange);
		if (fileData.getCancelDeclineReason() != null &&
			EnrollmentStatus.CODE_CANCELLED_DECLINED.getCode().equals(
					fileData.getEnrollmentStatus() != null ? fileData.getEnrollmentStatus().getCode() : null))
			cd.setCancelDeclineIndicator(Boolean.TRUE);
		else
			cd.setCancelDeclineIndicator(Boolean.FALSE);			
		person.setCancelDecline(cd);
	}
	
	/**
	 * Adds one new spouse or dependent financials entry, with a new Spouse or Dependent, to the
	 * statement for the income year saved by the financial record. Existing relations are never
	 * matched, so each record adds one more entry.
	 */
	public void overlayFileData(Person person, HECLegacyDependentFinancialFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		// Throws when no financial record ran earlier in this build. The cast requires the saved
		// income year to be an Integer.
		Integer incomeYear = (Integer)specialCaseBookeeping.get(SPECIAL_CASE_INCOME_YEAR);
		if (incomeYear == null)
			throw new IllegalStateException("Unable to determine IncomeYear for DependentFinancial data");
		FinancialStatement primary = person.getFinancialStatement(incomeYear);

		Relation human = null;
		RelationFinancials relationFin = null;
		// The spouse branch is chosen by relationship code. Any other code, including a null
		// relationship, takes the dependent branch.
		if (Relationship.CODE_SPOUSE.getCode().equals(fileData.getRelationship() != null ? fileData.getRelationship().getCode() : null))
		{
			SpouseFinancials spouse = null;
			relationFin = spouse = new SpouseFinancials();
			primary.addSpouseFinancials(spouse);
			Spouse humanSpouse = new Spouse();
			human = humanSpouse;
			spouse.setReportedOn(humanSpouse);
			humanSpouse.setMaidenName(fileData.getMaidenName());
			// The statement's contribution to spouse is overwritten only when the amount is
			// present.
			if (fileData.getAmountContributedToSpouse() != null)
				primary.setContributionToSpouse(fileData.getAmountContributedToSpouse());
		}
		else
		{
			DependentFinancials dep = null;
			relationFin = dep = new DependentFinancials();
			primary.addDependentFinancials(dep);
			Dependent humanDep = new Dependent();
			human = humanDep;
			dep.setReportedOn(humanDep);
			if (isTrue(fileData.getIncapableOfSelfSupport()))
				dep.setIncapableOfSelfSupport(Boolean.TRUE);
			else if (isFalse(fileData.getIncapableOfSelfSupport()))
				dep.setIncapableOfSelfSupport(Boolean.FALSE);
			if (isTrue(fileData.getContributedToSupport()))
				dep.setContributedToSupport(Boolean.TRUE);
			else if (isFalse(fileData.getContributedToSupport()))
				dep.setContributedToSupport(Boolean.FALSE);
			if (isTrue(fileData.getChildHadIncome()))
				dep.setHasIncome(Boolean.TRUE);
			else if (isFalse(fileData.getChildHadIncome()))
				dep.setHasIncome(Boolean.FALSE);
			if (isTrue(fileData.getIncomeAvailable()))
				dep.setIncomeAvailableToPatient(Boolean.TRUE);
			else if (isFalse(fileData.getIncomeAvailable()))
				dep.setIncomeAvailableToPatient(Boolean.FALSE);
		}
		human.setName(fileData.getName());
		human.setGender(fileData.getGender());
		human.setDob(fileData.getDateOfBirth());
		// An SSN counts as pseudo when a pseudo reason is present. The SSN is added only when its
		// text is non-blank, and the reason is kept only on a pseudo SSN.
		boolean incomingDependentSSNIsPseudo = (fileData.getPseudoSSNReason() != null);
		if (StringUtils.isNotBlank(fileData.getSSN()))
		{
			SSN ssn = new SSN();
			ssn.setSsnText(fileData.getSSN());
			if (!incomingDependentSSNIsPseudo)
			{
				ssn.setType(getLookupService().getSSNTypeByCode(SSNType.CODE_ACTIVE.getCode()));
			}
			else
			{
				ssn.setType(getLookupService().getSSNTypeByCode(SSNType.CODE_PSEUDO.getCode()));
				ssn.setPseudoSSNReason(fileData.getPseudoSSNReason());
			}
			// Every SSN added here is marked NEW_RECORD for SSA verification.
			ssn.setSsaVerificationStatus(getLookupService().getSSAVerificationStatusByCode(SSAVerificationStatus.NEW_RECORD.getCode()));
			human.addSsn(ssn);
		}
		human.setRelationship(fileData.getRelationship());
		human.setStartDate(fileData.getEffectiveDate());
		// Only a recognized yes or no value sets livedWithPatient.
		if (isTrue(fileData.getLivedWithPatient()))
			relationFin.setLivedWithPatient(Boolean.TRUE);
		else if (isFalse(fileData.getLivedWithPatient()))
			relationFin.setLivedWithPatient(Boolean.FALSE);
		updateFinancialAmounts(relationFin, fileData.getFinancialAmounts());		
	}
	
	/**
	 * Turns each non-null amount into a new Income, Expense or Asset keyed by its lookup type on
	 * the financial information. A null amount leaves any existing entry of that type unchanged.
	 * Used for both the veteran's statement and spouse or dependent financials.
	 */
	private void updateFinancialAmounts(FinancialInformation fin, HECLegacyFinancialAmountsFileData amounts)
	throws Exception
	{
		Income income = null;
		
		if (amounts.getSocialSecurityNotSSIAmount() != null)
		{
			income = new Income();
			income.setAmount(amounts.getSocialSecurityNotSSIAmount());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_SOCIAL_SECURITY.getCode()),
					income);
		}
		if (amounts.getUSCivilService() != null)
		{
			income = new Income();
			income.setAmount(amounts.getUSCivilService());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_CIVIL_SERVICE.getCode()),
					income);
		}
		if (amounts.getUSRailroadRetirement() != null)
		{
			income = new Income();
			income.setAmount(amounts.getUSRailroadRetirement());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_RAILROAD_RETIREMENT.getCode()),
					income);
		}
		if (amounts.getMilitaryRetirement() != null)
		{
			income = new Income();
			income.setAmount(amounts.getMilitaryRetirement());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_MILITARY_RETIREMENT.getCode()),
					income);
		}
		if (amounts.getUnemploymentCompensation() != null)
		{
			income = new Income();
			income.setAmount(amounts.getUnemploymentCompensation());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_UNEMPLOYMENT_COMPENSATION.getCode()),
					income);
		}
		if (amounts.getOtherRetirement() != null)
		{
			income = new Income();
			income.setAmount(amounts.getOtherRetirement());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_OTHER_RETIREMENT.getCode()),
					income);
		}
		if (amounts.getTotalIncomeFromEmployment() != null)
		{
			income = new Income();
			income.setAmount(amounts.getTotalIncomeFromEmployment());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_TOTAL_INCOME_FROM_EMPLOYMENT.getCode()),
					income);
		}
		if (amounts.getInterestDividendAnnuity() != null)
		{
			income = new Income();
			income.setAmount(amounts.getInterestDividendAnnuity());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_INTEREST_DIVIDEND_ANNUITY.getCode()),
					income);
		}
		if (amounts.getWorkersCompBlackLung() != null)
		{
			income = new Income();
			income.setAmount(amounts.getWorkersCompBlackLung());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_WORKERS_COMP_BLACK_LUNG.getCode()),
					income);
		}
		if (amounts.getAllOtherIncome() != null)
		{
			income = new Income();
			income.setAmount(amounts.getAllOtherIncome());
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_TOTAL_ALL_OTHER_INCOME.getCode()),
					income);
		}
		Expense expense = null;
		if (amounts.getMedicalExpenses() != null)
		{
			expense = new Expense();
			expense.setAmount(amounts.getMedicalExpenses());
			fin.setExpense(
					lookupService.getExpenseTypeByCode(ExpenseType.EXPENSE_TYPE_ADJUSTED_MEDICAL.getCode()),
					expense);
		}
		if (amounts.getFuneralAndBurialExpenses() != null)
		{
			expense = new Expense();
			expense.setAmount(amounts.getFuneralAndBurialExpenses());
			fin.setExpense(
					lookupService.getExpenseTypeByCode(ExpenseType.EXPENSE_TYPE_FUNERAL_AND_BURIAL.getCode()),
					expense);
		}
		if (amounts.getEducationExpenses() != null)
		{
			expense = new Expense();
			expense.setAmount(amounts.getEducationExpenses());
			// The college and vocation type is the default and applies to the veteran's own
			// FinancialStatement.
			String educationCode = ExpenseType.EXPENSE_TYPE_COLLEGE_AND_VOCATION.getCode();
			// spouse/dependent financials use the dependent education expense type
			if (fin instanceof RelationFinancials)
				educationCode = ExpenseType.EXPENSE_TYPE_EDUCATIONAL_EXPENSES_BY_DEPENDENT.getCode();
			fin.setExpense(
					lookupService.getExpenseTypeByCode(educationCode),
					expense);
		}
		Asset asset = null;
		if (amounts.getCashInBank() != null)
		{
			asset = new Asset();
			asset.setAmount(amounts.getCashInBank());
			fin.setAsset(
					lookupService.getAssetTypeByCode(AssetType.CODE_CASH.getCode()),
					asset);			
		}
		if (amounts.getStocksAndBonds() != null)
		{
			asset = new Asset();
			asset.setAmount(amounts.getStocksAndBonds());
			fin.setAsset(
					lookupService.getAssetTypeByCode(AssetType.CODE_STOCKS_AND_BONDS.getCode()),
					asset);
		}
		if (amounts.getRealProperty() != null)
		{
			asset = new Asset();
			asset.setAmount(amounts.getRealProperty());
			fin.setAsset(
					lookupService.getAssetTypeByCode(AssetType.CODE_REAL_ESTATE.getCode()),
					asset);
		}
		if (amounts.getOtherPropertyAndAssets() != null)
		{
			asset = new Asset();
			asset.setAmount(amounts.getOtherPropertyAndAssets());
			fin.setAsset(
					lookupService.getAssetTypeByCode(AssetType.CODE_OTHER.getCode()),
					asset);
		}
		Debt debt = null;
		if (amounts.getDebts() != null)
		{
			// Debt is set directly with no lookup type, unlike the other amounts.
			debt = new Debt();
			debt.setAmount(amounts.getDebts());
			fin.setDebt(debt);
		}
	}
	
	/**
	 * Saves the income year for later dependent records and sets a new pre-2005-format statement
	 * for that year. It then builds means and copay tests from whatever fields are present and
	 * updates the guardian association and the incompetence dates.
	 */
	public void overlayFileData(Person person, HECLegacyFinancialFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		// This must run before any dependent financial record in the same list, which reads this
		// key.
		specialCaseBookeeping.put(SPECIAL_CASE_INCOME_YEAR, fileData.getIncomeYear());
		
		FinancialStatement fin = new FinancialStatement();
		fin.setIsPost2005Format(Boolean.FALSE);
		fin.setIncomeYear(fileData.getIncomeYear());
		// A new statement is set for the year, so dependent records that follow attach to it.
		person.setFinancialStatement(fileData.getIncomeYear(), fin);
		updateFinancialAmounts(fin, fileData.getFinancialAmounts());
		// Ranch or farm ownership adds an Income with no amount.
		if (isTrue(fileData.getRanchFarmOwner()))
		{
			// no amount is provided for this income
			Income income = new Income();
			fin.setIncome(
					lookupService.getIncomeTypeByCode(IncomeType.INCOME_TYPE_FARM_RANCH_PROPERTY_OR_BUSINESS_INCOME.getCode()),
					income);
		}
		fin.setContributionToSpouse(fileData.getAmountContributedToSpouse());
		if (isTrue(fileData.getMarriedLastCalendarYear()))
			fin.setMarriedLastCalendarYear(Boolean.TRUE);
		else if (isFalse(fileData.getMarriedLastCalendarYear()))
			fin.setMarriedLastCalendarYear(Boolean.FALSE);
		fin.setNumberOfDependentChildren(fileData.getNumberOfDependentChildren());
		IncomeTest meansTest = null;
		IncomeTest copayTest = null;
		// A means test is built when any one of these six fields is present.
		if (fileData.getMeansTestDate() != null || fileData.getMeansTestStatus() != null || fileData.getMeansTestDeterminedStatus() != null ||
			fileData.getMeansTestAdjudicationDate() != null || fileData.getMeansTestCompletedDate() != null ||
			fileData.getSiteConductingMeansTest() != null)
		{
			meansTest = new IncomeTest();
			meansTest.setType(lookupService.getIncomeTestTypeByCode(IncomeTestType.CODE_MEANS_TEST.getCode()));
			meansTest.setEffectiveDate(fileData.getMeansTestDate() != null ? fileData.getMeansTestDate().getDate() : null);
			meansTest.setAdjudicationDate(fileData.getMeansTestAdjudicationDate() != null ? fileData.getMeansTestAdjudicationDate().getDate() : null);
			meansTest.setSiteConductingTest(fileData.getSiteConductingMeansTest());
			meansTest.setIncomeTestStatus(
					lookupService.getIncomeTestTypeByCode(IncomeTestType.CODE_MEANS_TEST.getCode()),
					fileData.getMeansTestStatus(), fileData.getMeansTestDeterminedStatus());
			meansTest.setCompletedDate(fileData.getMeansTestCompletedDate() != null ? fileData.getMeansTestCompletedDate().getDate() : null);
			meansTest.setSource(fileData.getSourceOfPrimaryIncomeTest());
			meansTest.setLastEditedDate(fileData.getTestLastEditedDate() != null ? fileData.getTestLastEditedDate().getDate() : null);
		}
		// A copay test is built when any of its five fields is present. Its conducting site is
		// read from the means test site field.
		if (fileData.getCopayTestDate() != null || fileData.getCopayTestStatus() != null || fileData.getCopayTestDeterminedStatus() != null ||
			fileData.getCopayTestAdjudicationDate() != null || fileData.getCopayTestCompletedDate() != null)
		{
			copayTest = new IncomeTest();
			copayTest.setType(lookupService.getIncomeTestTypeByCode(IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST.getCode()));
			copayTest.setEffectiveDate(fileData.getCopayTestDate() != null ? fileData.getCopayTestDate().getDate() : null);
			copayTest.setAdjudicationDate(fileData.getCopayTestAdjudicationDate() != null ? fileData.getCopayTestAdjudicationDate().getDate() : null);
			copayTest.setSiteConductingTest(fileData.getSiteConductingMeansTest());
			copayTest.setIncomeTestStatus(
					lookupService.getIncomeTestTypeByCode(IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST.getCode()),
					fileData.getCopayTestStatus(), fileData.getCopayTestDeterminedStatus());
			copayTest.setCompletedDate(fileData.getCopayTestCompletedDate() != null ? fileData.getCopayTestCompletedDate().getDate() : null);
			copayTest.setSource(fileData.getSourceOfPrimaryIncomeTest());
			copayTest.setLastEditedDate(fileData.getTestLastEditedDate() != null ? fileData.getTestLastEditedDate().getDate() : null);
			// When both tests exist, the copay test's status is detached and moved onto the means
			// test. Only the means test is then stored and marked primary.
			if (meansTest != null)
			{
				IncomeTestStatus its = copayTest.getIncomeTestStatus();
				its.setIncomeTest(null);
				meansTest.addIncomeTestStatus(its);
			}			
		}
		// populateIncomeTest stores a single test for the year. When both tests are null, nothing
		// is stored.
		if (meansTest != null)
			populateIncomeTest(meansTest, person, fileData);
		else
			populateIncomeTest(copayTest, person, fileData);

		if (meansTest != null)
			meansTest.setPrimaryIncomeTest(Boolean.TRUE);
		else if (copayTest != null)
			copayTest.setPrimaryIncomeTest(Boolean.TRUE);		
		
		// The guardian association is found by type code or created. Name, organization, address,
		// phone and relationship are overwritten.
		if (fileData.getGuardianType() != null)
		{
			Association assoc = Association.getAssociationOfType(person.getAssociations(), fileData.getGuardianType().getCode());
			if (assoc == null)
			{
				assoc = new Association();
				assoc.setType(fileData.getGuardianType());
				person.addAssociation(assoc);
			}
			assoc.setRepresentativeName(fileData.getGuardianName());
			assoc.setOrganizationName(fileData.getGuardianInstitution());
			// The county is resolved on the incoming guardian address itself, which is then
			// attached as is.
			setCountyName(fileData.getGuardianAddress());
			assoc.setAddress(fileData.getGuardianAddress());
			assoc.setPrimaryPhone(fileData.getGuardianPhone());
			assoc.setRelationship(fileData.getGuardianRelationship());
		}
		// The ruling is replaced, not merged. An incompetent flag set by an eligibility record
		// earlier in the list does not carry over when this runs later.
		if (fileData.getIncompetentCivilRulingDate() != null ||
			fileData.getIncompetentVARulingDate() != null)
		{
			IncompetenceRuling ruling = new IncompetenceRuling();
			ruling.setCivilRulingDate(fileData.getIncompetentCivilRulingDate());
			ruling.setVaRulingDate(fileData.getIncompetentVARulingDate());
			person.setIncompetenceRuling(ruling);
		}
	}

	/**
	 * Copies totals, thresholds and flags onto the test and stores it under the income year. A
	 * null test is a no-op.
	 */
	private void populateIncomeTest(IncomeTest test, Person person, HECLegacyFinancialFileData fileData)
	{
		if (test != null)
		{
			test.setNetWorth(fileData.getNetWorth());
			test.setTotalIncome(fileData.getTotalIncome());
			test.setThresholdA(fileData.getThresholdA());
			test.setTotalNumberOfDependents(fileData.getTotalDependents());
			if (isTrue(fileData.getAgreedToPayDeductible()))
				test.setAgreesToPayDeductible(Boolean.TRUE);
			else if (isFalse(fileData.getAgreedToPayDeductible()))
				test.setAgreesToPayDeductible(Boolean.FALSE);
			if (isTrue(fileData.getDeclinesToGiveIncomeInfo()))
				test.setDiscloseFinancialInformation(Boolean.TRUE);
			else if (isFalse(fileData.getDeclinesToGiveIncomeInfo()))
				test.setDiscloseFinancialInformation(Boolean.FALSE);
			// geographic means test data
			test.setGmtThresholdAmount(fileData.getGMTThreshold());
			// The GMT address county is resolved in place before the address is attached.
			setCountyName(fileData.getGMTAddress());
			test.setGmtAddress(fileData.getGMTAddress());
			test.setIncomeYear(fileData.getIncomeYear());
			person.setIncomeTest(fileData.getIncomeYear(), test);
		}
	}
	
	/**
	 * Creates the PrisonerOfWar when missing, then delegates to the registry overload, which
	 * handles episode matching.
	 */
	public void overlayFileData(Person person, HECLegacyPOWFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		PrisonerOfWar pow = person.getPrisonerOfWar();
		if (pow == null)
		{
			pow = new PrisonerOfWar();
			person.setPrisonerOfWar(pow);
		}
		overlayFileData(pow, fileData, specialCaseBookeeping);
	}
	
	/**
	 * Looks up the existing PurpleHeart, or adds a new one as a decoration, then delegates to the
	 * registry overload, which appends a document.
	 */
	public void overlayFileData(Person person, HECLegacyPurpleHeartFileData fileData, Map specialCaseBookeeping)
	throws Exception
	{
		PurpleHeart ph = person.getPurpleHeart();
		if (ph == null)
		{
			ph = new PurpleHeart();
			person.addDecoration(ph);
		}
		overlayFileData(ph, fileData, specialCaseBookeeping);
	}
	
	/**
	 * afterPropertiesSet:
	 * Validates any properties set by IoC prior
	 * to using this component.
	 */
	public void afterPropertiesSet() {
		// fail on any unwired required dependencies...
		Validate.notNull(this.lookupService);
		Validate.notNull(this.commsLogService);
		Validate.notNull(this.egtService);
		Validate.notNull(this.commsTemplateDAO);
	}

	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	public CommsLogService getCommsLogService() {
		return commsLogService;
	}

	public void setCommsLogService(CommsLogService commsLogService) {
		this.commsLogService = commsLogService;
	}

	public EGTService getEgtService() {
		return egtService;
	}

	public void setEgtService(EGTService egtService) {
		this.egtService = egtService;
	}

	public CommsTemplateDAO getCommsTemplateDAO() {
		return commsTemplateDAO;
	}

	public void setCommsTemplateDAO(CommsTemplateDAO commsTemplateDAO) {
		this.commsTemplateDAO = commsTemplateDAO;
	}
}
