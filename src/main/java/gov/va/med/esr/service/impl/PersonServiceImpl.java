/*
 * Person reads join the PersonDAO record with identity traits that PSDelegateService returns for
 * the person's VPID. save writes the person, registers its VPID once and records the saved version
 * in the address history. The id lookups translate between person id and VPID through the DAO.
 * processEEForMigratedPerson chains getPerson, the enrollment rule service and save. All other
 * methods throw the UnsupportedOperationException built by unsupported. afterPropertiesSet checks
 * only personDAO and psDelegateService, so addressHistoryDAO, entityCacheManager and
 * eligibilityEnrollmentRuleService must also be set, or save and the migration method fail with a
 * NullPointerException.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.batchprocess.AppointmentConversionResult;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.FullyQualifiedIdentity;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PersonVPID;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.common.persistent.history.hibernate.EntityHistoryDAOImpl;
import gov.va.med.esr.common.persistent.person.PersonDAO;
import gov.va.med.esr.service.EEResult;
import gov.va.med.esr.service.IdmServiceVO;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonSearchQueryInfo;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.external.person.PersonLinkInfo;
import gov.va.med.esr.service.external.person.PersonMoveInfo;
import gov.va.med.esr.service.external.person.PersonPrimaryViewInfo;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.ps.model.PatientIdentifier;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;

/**
 * Persons from this system's database (PersonDAO) with their identity traits and correlations
 * from the person identity service (PSDelegateService).
 */
public class PersonServiceImpl extends AbstractComponent implements PersonService {

	/**
	 * Source of person records, VPID registrations and VPID/id lookups.
	 */
	private PersonDAO personDAO;

	/**
	 * Remote source of identity traits and correlations; getPerson calls it on every read of a
	 * person that has a VPID.
	 */
	private PSDelegateService psDelegateService;

	/**
	 * Used by save to record each saved version; it is not checked at start-up, so save needs it
	 * to have been set.
	 */
	private EntityHistoryDAOImpl addressHistoryDAO;

	public PersonDAO getPersonDAO() {
		return personDAO;
	}

	public void setPersonDAO(PersonDAO personDAO) {
		this.personDAO = personDAO;
	}

	public PSDelegateService getPsDelegateService() {
		return psDelegateService;
	}

	public void setPsDelegateService(PSDelegateService psDelegateService) {
		this.psDelegateService = psDelegateService;
	}

	public EntityHistoryDAOImpl getAddressHistoryDAO() {
		return addressHistoryDAO;
	}

	public void setAddressHistoryDAO(EntityHistoryDAOImpl addressHistoryDAO) {
		this.addressHistoryDAO = addressHistoryDAO;
	}

	/**
	 * Runs the base checks first, then stops start-up if either required collaborator is missing.
	 */
	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(personDAO, "A personDAO is needed");
		Validate.notNull(psDelegateService, "A psDelegateService is needed");
	}

	/** The person on file with the key, with the identity traits the identity service holds; null if none. */
	public Person getPerson(PersonEntityKey personEntityKey) throws ServiceException {
		// A null key gives an IllegalArgumentException instead of a DAO call.
		Validate.notNull(personEntityKey, "A person key is needed");
		Person person;
		try {
			person = (Person) personDAO.getByKey(personEntityKey);
		} catch (DAOException e) {
			// DAO failures become a ServiceException that carries the key's value, so the caller
			// sees which person failed.
			throw new ServiceException("Failed to get the person " + personEntityKey.getKeyValueAsString(), e);
		}
		// Traits are fetched only for a person found with a VPID; a person without one comes back
		// without traits from this method, and a missing person comes back as null with no remote
		// call.
		if (person != null && person.getVPIDEntityKey() != null) {
			person.setIdentityTraits(psDelegateService.getIdentityTraits(person.getVPIDEntityKey()));
		}
		return person;
	}

	/**
	 * Saves the person, records its VPID and keeps this version of the person (with its addresses)
	 * in its history; returns the saved person (with its identifier).
	 */
	public Person save(Person person) throws ServiceException {
		Validate.notNull(person, "A person is needed");
		try {
			// The VPID and history steps work on the object the DAO returns, not on the argument.
			Person saved = personDAO.savePerson(person);
			String vpid = saved.getVPIDValue();
			// Check-then-add keeps one PersonVPID registration per VPID value. Re-saving a person
			// whose VPID is already registered skips addPersonVPID, and a person with no VPID
			// registers nothing.
			if (vpid != null && personDAO.getPersonVPID(vpid) == null) {
				personDAO.addPersonVPID(new PersonVPID(vpid));
			}
			// Recorded inside the same try as the save, so a DAOException from the save, the VPID
			// step or this step is reported as a failure to save the person.
			addressHistoryDAO.recordChange(saved, false);
			return saved;
		} catch (DAOException e) {
			throw new ServiceException("Failed to save the person " + person.getIdentifier(), e);
		}
	}

	/** The person's VPID key, or null when the person is unknown or has no VPID. */
	public VPIDEntityKey getVPIDByPersonId(PersonIdEntityKey personIdEntityKey) throws ServiceException {
		Validate.notNull(personIdEntityKey, "A person key is needed");
		try {
			// The DAO takes the raw key value rather than the key object, and returns the VPID as
			// a string or null.
			String vpid = personDAO.getVPIDByPersonId(personIdEntityKey.getKeyValue());
			// The null check keeps "no VPID" as a null result instead of a key built from null.
			return vpid == null ? null : new VPIDEntityKeyImpl(vpid);
		} catch (DAOException e) {
			throw new ServiceException("Failed to get the VPID of person " + personIdEntityKey.getKeyValue(), e);
		}
	}

	/** The person id key of the VPID (or bare ICN), or null when no person has it. */
	public PersonIdEntityKey getPersonIdByVPID(VPIDEntityKey vPIDEntity) throws ServiceException {
		Validate.notNull(vPIDEntity, "A VPID key is needed");
		try {
			// Uses the batch lookup with a one-element list and reads the entry for the same VPID
			// string back out. A VPID with no person has no entry, which yields null and so a null
			// key.
			BigDecimal id = (BigDecimal) personDAO.getIdsByVPIDs(Collections.singletonList(vPIDEntity.getVPID()))
					.get(vPIDEntity.getVPID());
			return id == null ? null : new PersonIdEntityKeyImpl(id);
		} catch (DAOException e) {
			throw new ServiceException("Failed to get the person of VPID " + vPIDEntity.getVPID(), e);
		}
	}

	/** The person's identifiers (PatientIdentifier) at other assigning authorities. */
	public List getCorrelationsForMemberId(VPIDEntityKey vpidEntityKey) throws ServiceException {
		Validate.notNull(vpidEntityKey, "A VPID key is needed");
		// Goes straight to the identity service; nothing is read from this system's database.
		return psDelegateService.getCorrelations(vpidEntityKey);
	}

	/**
	 * From here on, apart from processEEForMigratedPerson and the setters, each method throws the
	 * exception built by unsupported.
	 */
	public List search(SearchQueryInfo searchQueryInfo) throws ServiceException {
		throw unsupported("search(SearchQueryInfo)");
	}

	public Person find(PersonIdentityTraits identityTraits) throws ServiceException {
		throw unsupported("find");
	}

	public VPIDEntityKey findVPIDOnly(PersonIdentityTraits identityTraits) throws ServiceException {
		throw unsupported("findVPIDOnly");
	}

	/**
	 * Only the one-argument getPerson works; this overload with caller-supplied traits throws.
	 */
	public Person getPerson(PersonEntityKey personEntityKey, PersonIdentityTraits identityTraits)
			throws ServiceException {
		throw unsupported("getPerson(PersonEntityKey, PersonIdentityTraits)");
	}

	public Person getPersonWithoutIdentityTraits(PersonEntityKey personEntityKey) throws ServiceException {
		throw unsupported("getPersonWithoutIdentityTraits");
	}

	public Person getPersonFromSiteData(PersonEntityKey personKey, String siteId) throws ServiceException {
		throw unsupported("getPersonFromSiteData");
	}

	/**
	 * Only the one-argument save works; this overload throws rather than ignoring the flag.
	 */
	public Person save(Person person, boolean validateIdentityTraits) throws ServiceException {
		throw unsupported("save(Person, boolean)");
	}

	public void processExternalPersonLink(PersonLinkInfo personLinkInfo) throws ServiceException {
		throw unsupported("processExternalPersonLink");
	}

	public void processExternalPersonMove(PersonMoveInfo personMoveInfo) throws ServiceException {
		throw unsupported("processExternalPersonMove");
	}

	public void processExternalPersonPrimaryview(PersonPrimaryViewInfo primaryviewInfo) throws ServiceException {
		throw unsupported("processExternalPersonPrimaryview");
	}

	public Person processDataSyncFromHECLegacy(Person incomingPerson) throws ServiceException {
		throw unsupported("processDataSyncFromHECLegacy");
	}

	/**
	 * Recalculates the enrollment of a migrated person. The incoming person is kept in the entity
	 * cache under the key for MigrateEEResultAdvice: the one the migration cached there, else a copy
	 * of the person as loaded.
	 */
	public EEResult processEEForMigratedPerson(PersonEntityKey personEntityKey) throws ServiceException {
		// A null key gives an IllegalArgumentException.
		Validate.notNull(personEntityKey, "A person key is needed");
		// Goes through getPerson, so the loaded person also carries identity traits when it has a
		// VPID.
		Person onFile = getPerson(personEntityKey);
		// A missing person is an error here, where getPerson itself would just return null.
		if (onFile == null) {
			throw new ServiceException("No person " + personEntityKey.getKeyValueAsString());
		}
		// An entry the migration already cached under this key is left in place; a snapshot is
		// built only when the cache has nothing for the key.
		if (entityCacheManager.getItem(personEntityKey) == null) {
			// The snapshot is taken before the rules run on onFile, so it holds the person as
			// loaded.
			Person incoming = (Person) onFile.clone();
			// Gives the snapshot its own copy of the enrollment determination, so changes the
			// rules make to the on-file determination do not show in the cached copy, whatever
			// Person.clone does with that field.
			if (onFile.getEnrollmentDetermination() != null) {
				incoming.setEnrollmentDetermination((gov.va.med.esr.common.model.ee.EnrollmentDetermination)
						onFile.getEnrollmentDetermination().clone());
			}
			// Stored under the same key that was looked up, so a later call for this person finds
			// it and keeps it.
			entityCacheManager.storeItem(personEntityKey, incoming);
		}
		EEResult result = new EEResult(personEntityKey);
		// The rules run on the on-file person, and their output goes through save, which also
		// registers the VPID and records history. The cache entry is not removed here.
		result.setUpdatedPerson(save(eligibilityEnrollmentRuleService.determineEnrollmentNoTriggerLetters(onFile)));
		return result;
	}

	/**
	 * Setter-injected and not checked at start-up; only processEEForMigratedPerson uses it.
	 */
	private gov.va.med.fw.cache.EntityCacheManager entityCacheManager;

	/**
	 * Setter-injected and not checked at start-up; only processEEForMigratedPerson uses it.
	 */
	private gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService;

	public void setEntityCacheManager(gov.va.med.fw.cache.EntityCacheManager entityCacheManager) {
		this.entityCacheManager = entityCacheManager;
	}

	public void setEligibilityEnrollmentRuleService(
			gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService) {
		this.eligibilityEnrollmentRuleService = eligibilityEnrollmentRuleService;
	}

	public AppointmentConversionResult processAppointmentConversion(PersonEntityKey personEntityKey)
			throws ServiceException {
		throw unsupported("processAppointmentConversion");
	}

	public void logChanges(Set changes) throws ServiceException {
		throw unsupported("logChanges");
	}

	public List search(PersonSearchQueryInfo queryInfo, boolean ee, boolean activeOnly, int maxResults)
			throws ServiceException {
		throw unsupported("search(PersonSearchQueryInfo, boolean, boolean, int)");
	}

	public List search(PersonSearchQueryInfo queryInfo, boolean ee, boolean activeOnly, boolean getLocally,
			int maxResults) throws ServiceException {
		throw unsupported("search(PersonSearchQueryInfo, boolean, boolean, boolean, int)");
	}

	public VPIDEntityKey addPersonExplicit(Person person, IdMSearchInfo searchInfo) throws ServiceException {
		throw unsupported("addPersonExplicit");
	}

	public VPIDEntityKey addPerson(IdmServiceVO identity) throws ServiceException {
		throw unsupported("addPerson");
	}

	public PersonIdentityTraits getESRCorrelation(VPIDEntityKey vpidEntityKey) throws ServiceException {
		throw unsupported("getESRCorrelation");
	}

	public VPIDEntityKey addESRCorrelation(Person person) throws ServiceException {
		throw unsupported("addESRCorrelation(Person)");
	}

	public void checkAndAddESRCorrelation(Person person) throws ServiceException {
		throw unsupported("checkAndAddESRCorrelation");
	}

	public void updateProfileForESRCorrelation(Person person) throws ServiceException {
		throw unsupported("updateProfileForESRCorrelation(Person)");
	}

	public void updateProfileForDeathEvent(Person person) throws ServiceException {
		throw unsupported("updateProfileForDeathEvent");
	}

	public void updateProfileForAAP(Person person) throws ServiceException {
		throw unsupported("updateProfileForAAP");
	}

	public void updateProfileForESRCorrelation(IdmServiceVO idmServiceVO) throws ServiceException {
		throw unsupported("updateProfileForESRCorrelation(IdmServiceVO)");
	}

	public FullyQualifiedIdentity addPreferredFacilityCorrelation(Person person) throws ServiceException {
		throw unsupported("addPreferredFacilityCorrelation(Person)");
	}

	public FullyQualifiedIdentity addPreferredFacilityCorrelation(Person person,
			List<PatientIdentifier> patientIdentifiers) throws ServiceException {
		throw unsupported("addPreferredFacilityCorrelation(Person, List)");
	}

	public PersonEntityKey addPersonStub(VPIDEntityKey vpidEntityKey) throws ServiceException {
		throw unsupported("addPersonStub(VPIDEntityKey)");
	}

	public PersonEntityKey addPersonStub(VPIDEntityKey vpidEntityKey, Boolean isVOA, Character externalGenderCode)
			throws ServiceException {
		throw unsupported("addPersonStub(VPIDEntityKey, Boolean, Character)");
	}

	public VAFacility getParentSite(VAFacility site) throws ServiceException {
		throw unsupported("getParentSite");
	}

	public Person get200ESRPerson(PersonEntityKey personEntityKey) throws ServiceException {
		throw unsupported("get200ESRPerson");
	}

	public Person getPersonWithCompositeCall(VPIDEntityKey personEntityKey) throws ServiceException {
		throw unsupported("getPersonWithCompositeCall");
	}

	public void updateVOAIndicator(Person person) throws ServiceException {
		throw unsupported("updateVOAIndicator");
	}

	public Person addESRCorrelation(Person person, Person compositePerson) throws ServiceException {
		throw unsupported("addESRCorrelation(Person, Person)");
	}

	public Person saveAndFlush(Person person, boolean validateIdentityTraits) throws ServiceException {
		throw unsupported("saveAndFlush");
	}

	/**
	 * Returned rather than thrown, so callers can write "throw unsupported(...)". The overloads
	 * pass their signature, for example "PersonService.save(Person, boolean) is not supported", so
	 * the message shows which overload was hit.
	 */
	private static UnsupportedOperationException unsupported(String method) {
		return new UnsupportedOperationException("PersonService." + method + " is not supported");
	}
}
