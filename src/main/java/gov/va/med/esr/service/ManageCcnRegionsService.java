package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;
import java.util.List;

/**
 *Service to Manipulate CCNRegions
 */
public interface ManageCcnRegionsService {

    /**
     * Returns all CCN regions.
     * @return A list of the regions
     * @throws gov.va.med.fw.service.ServiceException
     */
    List<CCNRegion> findAllRegions() throws ServiceException;

    /**
     * Finds the CCN regions that are not available for the given period and contractor.
     * @param fromDate
     * @param toDate
     * @param selectedContractor
     * @return
     */
    public List<CCNRegion> findAllForbiddenRegions(Date fromDate, Date toDate, String selectedContractor) throws ServiceException;

}
