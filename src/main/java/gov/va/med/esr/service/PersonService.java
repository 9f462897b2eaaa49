/*
 * Declares the person service contract. It finds a person, or only its VPID, from identity traits,
 * and loads a person by key in several forms. It saves persons and applies externally reported
 * link, move and primary-view events. It also maps between person IDs and VPIDs, runs searches,
 * adds persons and stubs, and maintains ESR and preferred-facility correlations and profiles.
 * Every method declares ServiceException, and paged search comes from the extended
 * PaginatedSearchService.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.batchprocess.AppointmentConversionResult;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.FullyQualifiedIdentity;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.external.person.PersonLinkInfo;
import gov.va.med.esr.service.external.person.PersonMoveInfo;
import gov.va.med.esr.service.external.person.PersonPrimaryViewInfo;
import gov.va.med.esr.service.impl.IdMSearchInfo;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.PaginatedSearchService;
import gov.va.med.ps.model.PatientIdentifier;

import java.util.List;
import java.util.Set;

public interface PersonService extends PaginatedSearchService
{
    /**
     * Takes identity traits and returns a Person, while findVPIDOnly below takes the same input
     * and returns only the VPID key.
     */
    public Person find(PersonIdentityTraits identityTraits)
        throws ServiceException;

    public VPIDEntityKey findVPIDOnly(PersonIdentityTraits identityTraits) 
	throws ServiceException;

    /**
     * Returns the person for the provided Key.
     */
    public Person getPerson(PersonEntityKey personEntityKey)
        throws ServiceException;

    /**
     * Returns the person for the provided Key, taking the provided identity traits into account.
     */
    public Person getPerson(PersonEntityKey personEntityKey, PersonIdentityTraits identityTraits)
        throws ServiceException;

    /**
     * Returns the person for the provided Key without its identity traits.
     */
    public Person getPersonWithoutIdentityTraits(PersonEntityKey personEntityKey)
        throws ServiceException;

    /**
     * Returns a person populated with data from the provided site.
     */
    public Person getPersonFromSiteData(PersonEntityKey personKey, String siteId)
        throws ServiceException;

    /**
     * The one-argument save takes no identity-trait validation flag; the overload below and
     * saveAndFlush let the caller pass one.
     */
    public Person save(Person person)
        throws ServiceException;
    
    public Person save(Person person, boolean validateIdentityTraits)
        throws ServiceException;

    /**
     * Link, move and primary-view notifications each arrive as their own info object and return
     * nothing, so a failure shows only as ServiceException.
     */
    public void processExternalPersonLink(PersonLinkInfo personLinkInfo)
        throws ServiceException;

    public void processExternalPersonMove(PersonMoveInfo personMoveInfo)
        throws ServiceException;

    public void processExternalPersonPrimaryview(PersonPrimaryViewInfo primaryviewInfo)
        throws ServiceException;

    /**
     * getVPIDByPersonId and getPersonIdByVPID map in opposite directions between the person ID key
     * and the VPID key.
     */
    public VPIDEntityKey getVPIDByPersonId(PersonIdEntityKey personIdEntityKey)
        throws ServiceException;

    public PersonIdEntityKey getPersonIdByVPID(VPIDEntityKey vPIDEntity)
        throws ServiceException;

    public Person processDataSyncFromHECLegacy(Person incomingPerson)
        throws ServiceException;

    /**
     * Both per-person steps take only the entity key and report through a dedicated result type.
     */
    public EEResult processEEForMigratedPerson(PersonEntityKey personEntityKey)    	
    	throws ServiceException;

    public AppointmentConversionResult processAppointmentConversion(PersonEntityKey personEntityKey)    	
    	throws ServiceException;
    /**
     * Log changes made to an entity that is audited. 
     * @param changes
     * @throws ServiceException
     */
    public void logChanges(Set changes) throws ServiceException;
    
    /** 
     * Searches for persons matching the query.
     * 
     * @param queryInfo
     * @return the search results
     * @throws ServiceException
     */
    public List search(PersonSearchQueryInfo queryInfo, boolean ee, boolean activeOnly, int maxResults)
        throws ServiceException;

    /**
     * Overload that adds a getLocally flag before maxResults; the other parameters keep the same
     * order as the search above.
     */
    public List search(PersonSearchQueryInfo queryInfo, boolean ee, boolean activeOnly, boolean getLocally, int maxResults)
        throws ServiceException;

    /**
     * Two ways to add a person, each returning a VPID key: from a Person plus IdM search info, or
     * from an IdmServiceVO.
     */
    public VPIDEntityKey addPersonExplicit(Person person, IdMSearchInfo searchInfo)
        throws ServiceException;

    public VPIDEntityKey addPerson(IdmServiceVO identity)
        throws ServiceException;

    /**
     * getESRCorrelation returns the correlation as identity traits, addESRCorrelation returns a
     * VPID key, and checkAndAddESRCorrelation returns nothing.
     */
    public PersonIdentityTraits getESRCorrelation(VPIDEntityKey vpidEntityKey)
        throws ServiceException;
    
    public VPIDEntityKey addESRCorrelation(Person person)
    	 throws ServiceException;

    public void checkAndAddESRCorrelation(Person person)
	 throws ServiceException;

    public void updateProfileForESRCorrelation(Person person) 
	 throws ServiceException;

    public void updateProfileForDeathEvent(Person person) 
	 throws ServiceException;
    
    public void updateProfileForAAP(Person person) 
	 throws ServiceException;

    /**
     * Overload of updateProfileForESRCorrelation that takes an IdmServiceVO instead of a Person.
     */
    public void updateProfileForESRCorrelation(IdmServiceVO idmServiceVO)
    throws ServiceException;

    public FullyQualifiedIdentity addPreferredFacilityCorrelation(Person person)
        throws ServiceException;
    
    /**
     * Overload that takes the patient identifiers explicitly as a typed list.
     */
    public FullyQualifiedIdentity addPreferredFacilityCorrelation(Person person, List<PatientIdentifier> patientIdentifiers)
    throws ServiceException;
    
    public PersonEntityKey addPersonStub(VPIDEntityKey vpidEntityKey) 
        throws ServiceException;

    /**
     * The VOA flag and gender code are wrapper types, so either can be passed as null.
     */
    public PersonEntityKey addPersonStub(VPIDEntityKey vpidEntityKey, Boolean isVOA, Character externalGenderCode) 
        throws ServiceException;

    public VAFacility getParentSite(VAFacility site) throws ServiceException;
    
    public Person get200ESRPerson(PersonEntityKey personEntityKey)
	throws ServiceException;

    public Person getPersonWithCompositeCall(VPIDEntityKey personEntityKey) 
	throws ServiceException; 
    
    public void updateVOAIndicator(Person person) throws ServiceException;
    
    /**
     * Overload that also takes a composite Person and returns a Person instead of a VPID key.
     */
    public Person addESRCorrelation(Person person, Person compositePerson)
	throws ServiceException;
    
    public List getCorrelationsForMemberId(VPIDEntityKey vpidEntityKey) throws ServiceException;
    
    /**
     * Takes the same parameters as the two-argument save.
     */
    public Person saveAndFlush(Person person, boolean validateIdentityTraits)
            throws ServiceException;
}
