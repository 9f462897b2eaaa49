/*
 * Declares what person rules read and set on a person: veteran status, claim folder, sensitivity,
 * signature, appointment, VOA and dental data, and flags for how processing began. Several getters
 * come in two forms, one with no argument and one that takes a Person, so a rule can ask the same
 * question of another person object.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.rule.RuleException;

import java.util.ArrayList;
import java.util.Date;

public interface PersonInput extends BaseInput {

	void setVeteranIndicator(Boolean veteranIndicator);

	boolean isExistingPerson();

	boolean isOneTimeJob();

	boolean isUpdateFromGUI();

	boolean isFromAddNewPerson();

	Integer getUserEnrolleeValidThrough();

	boolean isVeteran();

	boolean isVeteran(Person person);

	String getClaimFolderLocation();

	String getClaimFolderLocation(Person person);

	void setClaimFolderLocation(String claimFolderLocation);

	String getClaimFolderNumber();

	String getClaimFolderNumber(Person person);

	void setClaimFolderNumber(String claimFolderNumber);
	
    /**
     * This is a boxed Boolean, so callers must allow for null as well as true and false before
     * unboxing.
     */
    Boolean getSensitiveRecordIndicator();
    
    Boolean getSensitiveRecordIndicator(Person person);
    
    void setSensitiveRecordIndicator(Boolean sensitiveRecordIndicator);
    
    /**
     * Unlike the other sensitivity setters, this one may throw RuleException, so callers must
     * handle it.
     */
    void setSensitiveChangeSource(String sensitiveChangeSource) throws RuleException;
    
    void setSensitiveChangeDate(Date sensitiveChangeDate);
    
    void setSensitiveChangeSite(VAFacility sensitiveChangeSite);
    
    Date getSensitiveChangeDate();
    
    VAFacility getSensitiveChangeSite();		

	String getSignatureIndicator();

	IncomeTest getPrimaryIncomeTestForSignatureImageIncomeYear();

	String getPristineSignatureIndicator();

	/**
	 * Returns a raw ArrayList, so callers must cast its elements.
	 */
	ArrayList getPristineSignatureList();

	boolean hasPrimaryIncomeTest();

	boolean hasSignatureIndicatorOfNo();

	void updateSignatureInformation() throws RuleException;

	Integer getPriorUserEnrolleeValidThrough();

    boolean hasSignatureIndicatorOfYes();

    /**
     * Returns a primitive int count, so there is no null case, unlike the Boolean getters nearby.
     */
    int getPristineSignatureIndicatorCountOfYes();
    
    void setAppointmentRequestDate(Date appointmentRequestDate);

	void setAppointmentRequestResponse(Boolean appointmentRequestResponse);
    
    boolean isVOAOnly();

    void updateVOAIndicator();

    Boolean getDentalIndicator();

	void setDentalIndicator(Boolean dentalIndicator);

	void deleteDentalApplicationDueBeforeDate();

	void calculateDentalApplicationDueBeforeDate();

	boolean isHandBookTrigger();

	boolean isIPN365ClockProcess();

	boolean isStartClock();

	boolean isCloseApplicationProcess();

	void setVoaFormProcessPendingTrue(); 

}
