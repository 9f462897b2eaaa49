/*
 * Declares what a rule reads about a fee basis program. Each value has a plain getter and a second
 * getter of the same type under a Veteran name. One merge step and two facility getters complete
 * it.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.lookup.FeeBasisProgram;
import gov.va.med.esr.common.model.lookup.FeeBasisTreatmentType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

public interface FeeBasisProgramInput extends BaseInput{
    public FeeBasisProgram getFeeBasisProgram();
    
    public FeeBasisProgram getVeteranFeeBasisProgram();
    	
    public FeeBasisTreatmentType getFeeBasisTreatmentType();
    public FeeBasisTreatmentType getVeteranFeeBasisTreatmentType();	
    
    public Date getAuthorizationFromDate();
    public Date getVeteranAuthorizationFromDate();
    
    public Date getAuthorizationToDate();
    public Date getVeteranAuthorizationToDate();
    
    /**
     * The only member here that returns nothing. Callers must handle the ServiceException it
     * declares.
     */
    public void mergeFeeBasisProgram() throws ServiceException;	
    
    //***** VOA ONLY *****
    public VAFacility getSendingFacility() ;
    public VAFacility getReportingFacility() ;

}
