package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.esr.common.model.registry.RegistryTrait;
import gov.va.med.fw.rule.RuleException;

import java.util.Date;

/**
 * Purple Heart, prisoner of war and SHAD each repeat the same group: the record, its indicator, a
 * pristine indicator, a setter, add, update and three link methods. A member added to one group
 * has no counterpart in the others unless it is added there too.
 */
public interface RegistryInput extends BaseInput {

	boolean isNewRegistry();

	/**
	 * Unlike isNewRegistry, this check declares RuleException, so callers must handle or pass it
	 * on.
	 */
	boolean isRegistryExists() throws RuleException;

	boolean isEnrolled(Person person);

	boolean isVeteran(Person existingPerson);

	String getReceivedPrimaryEligibilityCode(Person existingPerson);

	String getSSN();

	String getFirstName();

	String getLastName();

	String getRegistryType();

	Registry getRegistry();

	// Purple Heart 
	PurpleHeart getPurpleHeart();

	boolean getPHIndicator();
	
	boolean getPristinePHIndicator() ;

	void setPHIndicator(boolean b) ;

	String getPHStatus();

	String getPristinePHStatus();
	
	String getPHRejectedRemarks();

	void setPHStatusUpdateDate(Date phStatusUpdateDate) ;

	void setPHStatusUpdateUser(String phStatusUpdateUser) ;

	String getPHDocumentType();

	String getPHDataSource();

	Date getPHDocumentReceivedDate();
	
	Boolean getPHDocumentAcceptable();

	String getPHAssignedLAS();

	void addPHRegistry();
	
	void updatePHRegistry();

	/**
	 * The link methods declare RuleException but add and update do not, so only a failure while
	 * linking reaches the rule as a checked exception.
	 */
	void linkNewPersonPHRegistry() throws RuleException;

	void linkExistingPersonPHRegistry() throws RuleException;

	void linkPersonPHRegistry() throws RuleException;

	// Prisoner Of War 
	PrisonerOfWar getPrisonerOfWar();

	boolean getPOWIndicator();
	
	boolean getPristinePOWIndicator();

	void setPOWIndicator(boolean b);

	void setPOWDateEntered(Date powDateEntered);

	void setPOWEnteredBy(String powEnteredBy);

	Date getDOD();

	String getPOWDocumentType();

	String getPOWDataSource();

	Date getPOWCaptureDate();

	Date getPOWReleaseDate();

	String getPOWConfinementLocation();

	void addPOWRegistry();
	
	void updatePOWRegistry();

	void linkNewPersonPOWRegistry() throws RuleException;

	void linkExistingPersonPOWRegistry() throws RuleException;

	void linkPersonPOWRegistry() throws RuleException;

	// SHAD 
	SHAD getSHAD();

	boolean getSHADIndicator();
	
	boolean getPristineSHADIndicator();
	
	void setSHADIndicator(boolean b) ;

	String getSHADDocumentType();

	Date getSHADDocumentReceivedDate();

	void addSHADRegistry();
	
	void updateSHADRegistry();
	
	void linkNewPersonSHADRegistry() throws RuleException;
	
	void linkExistingPersonSHADRegistry() throws RuleException;

	void linkPersonSHADRegistry() throws RuleException;

	/**
	 * The registry is passed in rather than read from getRegistry, so the caller chooses which
	 * registry's trait is returned.
	 */
	RegistryTrait getRegistryTrait(Registry registry);

	/** 
	 * Returns a Person object based on the SSN, first name, last name, etc.
	 * on the message received.
	 */
	Person getIncomingPerson();

   /** 
	 * The person returned by TPC query based on the Incoming Person object.	
	 */
	Person getResultPerson();
		
	/**
	 * Return true if resultPerson matches to the incomingPerson
	 * and exactMatchIndicator is case null or exactMatchIndicator is case true
	 */
	boolean isPersonIdMatched();
	
	/**
	 * Return true if exactMatchInd is true, otherwise return false.
	 */
	boolean isExactMatch ();
    
	/**
	 * Return true if ambiguousMatchInd is true, otherwise return false.
	 */
    boolean isAmbiguousMatch ();
    
    boolean isSameEpisode() ;   		
	
	void setPersonId();

    void writeRegistryException(String massageText) ;
    
    void updateRegistry() ;
    
    void addRegistry() ;

}
