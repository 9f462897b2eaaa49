/*
 * Declares the data-access contract for CCN regions: listing all regions, fetching one by
 * BigDecimal id, reading a region's contractors and states, and adding, updating or removing a
 * region, each throwing DAOException on failure.
 */
package gov.va.med.esr.common.persistent.ccn;

import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.math.BigDecimal;
import java.util.List;

public interface CCNRegionDAO extends DAOOperations {
    /**
     * Annotations on an interface method are not inherited, so an implementation that casts raw
     * query results needs its own suppression.
     */
    @SuppressWarnings(value={"unchecked"})
	public List<CCNRegion> findAllCCNRegions() throws DAOException ;
    
    public CCNRegion findCCNRegionById(BigDecimal id) throws DAOException;

    public List<CCNContractor> findCCNRegionContractors(BigDecimal regionId) throws DAOException;

    public List<State> findCCNRegionStates(BigDecimal regionId) throws DAOException;

    public CCNRegion addCCNRegion(CCNRegion ccnRegion)
        throws DAOException;

    public CCNRegion updateCCNRegion(CCNRegion ccnRegion)
        throws DAOException;

    public void removeCCNRegion(CCNRegion ccnRegion)
        throws DAOException;

}
