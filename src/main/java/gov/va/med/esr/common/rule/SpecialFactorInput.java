package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.ee.AgentOrangeExposure;
import gov.va.med.esr.common.model.ee.CampLejeuneVerification;
import gov.va.med.esr.common.model.ee.CampLejeuneVerificationMethod;
import gov.va.med.esr.common.model.ee.EnvironmentalContaminationExposure;
import gov.va.med.esr.common.model.ee.RadiationExposure;
import gov.va.med.esr.common.model.lookup.AgentOrangeExposureLocation;
import gov.va.med.esr.common.model.lookup.CampLejeuneChangeSource;
import gov.va.med.esr.common.model.lookup.CampLejeuneVerificationType;
import gov.va.med.esr.common.model.lookup.RadiationExposureMethod;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.UnknownLookupCodeException;
import gov.va.med.esr.service.UnknownLookupTypeException;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;
import java.util.Set;

/*
 * Special factor inputs, some inputs are used by more than one rule,
 * and some are used by different rules.
 */
public interface SpecialFactorInput extends BaseInput {

    /**
     * Many members come as three reads: the incoming value, a Pristine-prefixed value and a
     * Result-prefixed value. Only the result values have setters here, as setResult...; pristine
     * values are read-only through this interface.
     */
    boolean isPartOfShadFile();  // for EE Trigger SHAD

    boolean isPartOfShadFile(Person person);  // for EE Trigger SHAD

    AgentOrangeExposure getAgentOrangeExposure();  //  for EE set result indicators

    /**
     * The exposure result setters declare RuleException, while the location and method result
     * setters do not.
     */
    void setResultAgentOrangeExposure(AgentOrangeExposure agentOrangeExposure) throws RuleException;  //  for EE set result indicators

    EnvironmentalContaminationExposure getEnvironmentalContaminationExposure();  //  for EE set result indicators

    void setResultEnvironmentalContaminants (EnvironmentalContaminationExposure environmentalContaminants) throws RuleException;  //  for EE set result indicators

    RadiationExposure getRadiationExposure();  //  for EE set result indicators

    void setResultRadiationExposure (RadiationExposure radiationExposure) throws RuleException;  //  for EE set result indicators

    AgentOrangeExposureLocation getAgentOrangeLocation();  //  for EE set result indicators
    
    void setResultAgentOrangeLocation (AgentOrangeExposureLocation agentOrangeLocation);  //  for EE set result indicators

    RadiationExposureMethod getRadiationExposureMethod();  //  for EE set result indicators

    void setResultRadiationExposureMethod (RadiationExposureMethod radiationExposureMethod);  //  for EE set result indicators

    AgentOrangeExposure getPristineAgentOrange(); //  for EE set result indicators

    AgentOrangeExposureLocation getPristineAgentOrangeLocation(); //  for EE set result indicators

    RadiationExposure getPristineRadiationExposure(); //  for EE set result indicators

    RadiationExposureMethod getPristineRadiationExposureMethod(); //  for EE set result indicators

    AgentOrangeExposure getResultAgentOrange(); //  for EE set result indicators

    AgentOrangeExposureLocation getResultAgentOrangeLocation(); //  for EE set result indicators

    RadiationExposure getResultRadiationExposure(); //  for EE set result indicators

    RadiationExposureMethod getResultRadiationExposureMethod(); //   for EE set result indicators

    /**
     * These indicators are boxed Boolean, so they can be null as well as true or false. Code that
     * unboxes them must handle null.
     */
    Boolean getAgentOrangeExposureIndicator(); //  for EE pr compare indicators

    Boolean getEnvironmentalContaminationExposureIndicator(); //  for EE pr compare indicators

    Boolean getRadiationExposureIndicator(); //  for EE pr compare indicators

    Boolean getPristineAgentOrangeIndicator(); //  for EE pr compare indicators

    Boolean getPristineRadiationExposureIndicator();  //  for EE pr compare indicators

    Boolean getPristineEnvironmentalContaminationExposureIndicator(); //  for EE pr compare indicators

    Boolean getResultAgentOrangeIndicator(); //  for EE pr compare indicators

    Boolean getResultRadiationExposureIndicator(); //  for EE pr compare indicators

    CampLejeuneVerification getCampLejeuneVerification();   
    
    CampLejeuneVerification getPristineCampLejeuneVerification(); 
    
    CampLejeuneVerification getResultCampLejeuneVerification();   
    
    void setResultCampLejeuneVerification (CampLejeuneVerification campLejeuneVerification) throws RuleException;
    
    void setResultCampLejeuneVerificationForMS(CampLejeuneVerification campLejeuneVerification) throws RuleException;
    
    void setResultCampLejeuneVerificationForCLEAR(CampLejeuneVerification campLejeuneVerification) throws RuleException;
    
    Boolean getCampLejeuneIndicator();  
    
    Boolean getPristineCampLejeuneIndicator();
    
    Boolean getResultCampLejeuneIndicator(); 
    
    void setResultCampLejeuneIndicator (Boolean campLejeuneIndicator) throws RuleException;
    
    /**
     * Only the incoming verification type declares the lookup exceptions. The pristine and result
     * forms do not.
     */
    CampLejeuneVerificationType getCampLejeuneVerificationType() throws UnknownLookupTypeException, UnknownLookupCodeException;  
    
    CampLejeuneVerificationType getPristineCampLejeuneVerificationType();  
    
    CampLejeuneVerificationType getResultCampLejeuneVerificationType(); 
    
    void setResultCampLejeuneVerificationType (CampLejeuneVerificationType campLejeuneVerificationType); 
    
    CampLejeuneChangeSource getCampLejeuneChangeSource();  
    
    CampLejeuneChangeSource getPristineCampLejeuneChangeSource(); 

    CampLejeuneChangeSource getResultCampLejeuneChangeSource();  
    
    void setResultCampLejeuneChangeSource (CampLejeuneChangeSource campLejeuneChangeSource);
    
    
    VAFacility getCampLejeuneChangeSite();  
    
    VAFacility getPristineCampLejeuneChangeSite();  
    
    VAFacility getResultCampLejeuneChangeSite();  
    
    void setResultCampLejeuneChangeSite (VAFacility campLejeuneChangeSite);
    
    
    Date getCampLejeuneChangeDate();  
    
    Date getPristineCampLejeuneChangeDate();
    
    Date getResultCampLejeuneChangeDate();  
    
    /**
     * setResultCampLejeuneChangeDate is overloaded with a Date and a String parameter. A call with
     * a bare null literal matches both and will not compile without a cast.
     */
    void setResultCampLejeuneChangeDate (Date campLejeuneChangeDate);
    
    

    String getCampLejeuneComments();  //  for EE set result field
    
    String getPristineCampLejeuneComments();  //  for EE compare field

    String getResultCampLejeuneComments(); //  for EE set result field
    
    void setResultCampLejeuneChangeDate(String changeDate);  //  for EE set result field

    /**
     * These four treatment authority getters declare ServiceException, unlike the other getters
     * here.
     */
    Boolean getAOTreatmentAuthorityIndicator() throws ServiceException;  //  for EE AO Process
    
    Date getAOTreatmentAuthorityExpirationDate() throws ServiceException;  //  for EE AO Process
    
    Boolean getECTreamentAuthorityIndicator() throws ServiceException;  //  for EE AO Process
    
    Date getECTreatmentAuthorityExpirationDate() throws ServiceException;  //  for EE AO Process

    boolean isRadiationExposureMethodChnged(); 	//  for EE set result indicators
    
    boolean isAgentOrangeLocationChnged(); 		//  for EE set result indicators
    
    boolean isCurrentCLBlank();							//   for CLV process
    
    boolean isInComingCLYesBlank();					//   for CLV process
    
    void updateCLVByCurrent() throws RuleException;			//  for CLV process
    
    /**
     * These two methods and the two Is... checks below start with a capital letter. Callers must
     * use exactly that spelling.
     */
    void UpdateResultChangeSiteToHEC() throws UnknownLookupTypeException, UnknownLookupCodeException; //  for CLV process
    
    void UpdateResultChangeSourceToVOA() throws UnknownLookupTypeException, UnknownLookupCodeException; //   for CLV process
    
    boolean IsEligibilityNonVeteran();  											//   for CLV process
    
    boolean IsCurrentCEligibilityVerified();										//   for CLV process
    
    /**
     * This declares RuleException and both lookup exceptions, so a caller must handle all three.
     */
    void setVistaCLV() throws RuleException, UnknownLookupTypeException, UnknownLookupCodeException;
    
    void setChangeSiteSourceHEC() throws RuleException, UnknownLookupTypeException, UnknownLookupCodeException; 
    
    boolean isFromVOA();            					//   for CLV process
    
    boolean isFromVista();                  //   for CLV process
    
    boolean isFromClear();                  //   for CLV process
    
    boolean isIgnorePOn() throws RuleException; //   for CLV process
    
    boolean isCampLejeuneVerificationMethodBlank(); //   for CLV process
    
    /**
     * The three getters return a raw Set, while the setter takes
     * Set<CampLejeuneVerificationMethod>. Elements read through a getter need a cast, and passing
     * a getter's result to the setter compiles only with an unchecked conversion warning.
     */
    Set getCampLejeuneVerificationMethods();  //  for CLV process
    
    Set getPristineCampLejeuneVerificationMethods();  //  for CLV process
    
    Set getResultCampLejeuneVerificationMethods();  //  for CLV process
    
    void setResultCampLejeuneVerificationMethods(Set<CampLejeuneVerificationMethod> campLejeuneVerificationMethods);  //  for CLV process
    
    /**
     * setNotSupportErrorReason and setErrorReasonNotSupport are separate members. Every
     * implementation must define both. The same holds for the two updated-ineligible setters.
     */
    void setNotSupportErrorReason();  //  for CLV process EE P address this
    
    void setUpdatedIneligibleErrorReason();  //  for CLV process EE P address this
    
    void setResultCLRegDateToIncomingCLRegDate(); //  for CLV process EE P address this, will be called by several rules
    
    void setErrorReasonNotSupport();  //  for CLV process EE P address this
    
    void setErrorReasonUpdatedIneligible();  //  for CLV process EE P address this
    
    boolean isPersonJustAdded();
    
    void setErrorReasonVOACLENotDetermined();  //  for CLV process EE P address this
    
    
}
