package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNRegionState;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Service for manipulating CCN contractors
 */
public interface ManageCcnContractorsService {

    /**
     * Finds all CCNContractors
     * 
     * @return the ccnContractors
     */
    List<CCNContractor> findAllContractors() throws ServiceException;

    /**
     * Adds a new CCNContractor.
     * 
     * @param ccnContractor
     * @param siteApplication the identity of the calling application
     * 
     */
    void add(CCNContractor ccnContractor, String siteApplication) throws ServiceException;

    /**
     * Updates a CCNContractor.
     * 
     * @param ccnContractor
     * @param siteApplication the identity of the calling application
     */
    void update(CCNContractor ccnContractor, String siteApplication) throws ServiceException;


    /**
     * Ensures that a ccnCode is unique
     * @param ccnCode ccn code
     * @param contractorId contractor identifier
     * @return boolean whether the ccnCode is unique or not.
     */
    boolean ensureCcnCodeIsUnique(String ccnCode, String contractorId) throws ServiceException;

    /**
     * 
     * @param ccnRegionState The CCNRegionState to update
     * @param siteApplication The application making the request 
     * @throws gov.va.med.fw.service.ServiceException
     */
    void updateRegionStatePair(CCNRegionState ccnRegionState, String siteApplication) throws ServiceException;

}
