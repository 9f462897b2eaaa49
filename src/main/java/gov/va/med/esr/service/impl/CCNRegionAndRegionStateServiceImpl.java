/*
 * Serves CCN region lookups by id and CCN region state lookups by state name or in full, each
 * through one call to one of two DAOs. Both DAOs are injected through setters with no startup
 * check, so they must be set before any call. A DAOException is wrapped in a ServiceException
 * whose message carries the key searched for.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.model.ccn.CCNRegionState;
import gov.va.med.esr.common.persistent.ccn.CCNRegionDAO;
import gov.va.med.esr.common.persistent.ccn.CCNRegionStateDAO;
import gov.va.med.esr.service.CCNRegionAndRegionStateService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Service Impl is responsible to provide business services related to CCN
 * Regions and CCN Region States
 */
public class CCNRegionAndRegionStateServiceImpl implements
        CCNRegionAndRegionStateService {

    private static final long serialVersionUID = 6586116108353074551L;

    private CCNRegionDAO regionDAO;

    private CCNRegionStateDAO regionStateDAO;

    /**
     * @return the regionStateDAO
     */
    public CCNRegionStateDAO getRegionStateDAO() {
        return regionStateDAO;
    }

    /**
     * @param regionStateDAO
     *            the regionStateDAO to set
     */
    public void setRegionStateDAO(CCNRegionStateDAO regionStateDAO) {
        this.regionStateDAO = regionStateDAO;
    }

    /**
     * @return the regionDAO
     */
    public CCNRegionDAO getRegionDAO() {
        return regionDAO;
    }

    /**
     * @param regionDAO
     *            the regionDAO to set
     */
    public void setRegionDAO(CCNRegionDAO regionDAO) {
        this.regionDAO = regionDAO;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * gov.va.med.esr.service.CCNRegionAndRegionStateService#findById(java.math
     * .BigDecimal)
     */
    @Override
    public CCNRegion findById(BigDecimal id) throws ServiceException {
        CCNRegion region = null;
        try {
            // Delegates to the region DAO's id lookup; the result is returned exactly as the DAO
            // gives it.
            region = this.regionDAO.findCCNRegionById(id);
        } catch (DAOException ex) {
            throw new ServiceException(
                    "Failed to find CCN REGION based on id: " + id, ex);
        }
        return region;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * gov.va.med.esr.service.CCNRegionAndRegionStateService#findByStateName(
     * java.lang.String)
     */
    @Override
    public CCNRegionState findByStateName(String name) throws ServiceException {
        CCNRegionState regionState = null;
        try {
            // The state name goes to the region state DAO unchanged, so any matching rule, such as
            // case handling, is the DAO's.
            regionState = this.regionStateDAO
                    .getCCNRegionStateByStateName(name);
        } catch (DAOException ex) {
            throw new ServiceException(
                    "Failed to find CCN REGIONSTATE based on state name: "
                            + name, ex);
        }
        return regionState;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * gov.va.med.esr.service.CCNRegionAndRegionStateService#findAllRegionStates
     * ()
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<CCNRegionState> findAllRegionStates() throws ServiceException {
        List lst = null;
        try {
            // The DAO returns a raw List that is handed back as List<CCNRegionState> under the
            // unchecked suppression, so its elements are not type-checked here.
            lst = this.regionStateDAO.getAllCCNRegionStates();
        } catch (DAOException ex) {
            throw new ServiceException("Failed to find all CCN Region States",
                    ex);
        }
        return lst;
    }

}
