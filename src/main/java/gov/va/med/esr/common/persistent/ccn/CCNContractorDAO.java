/*
 * Declares the data-access contract for CCN contractors: listing all contractors, fetching one by
 * BigDecimal id, reading the regions tied to a contractor, and adding, updating, removing or
 * saving a contractor. Every operation reports persistence failures as DAOException.
 */
package gov.va.med.esr.common.persistent.ccn;

import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNContractorRegion;
import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.persistent.lookup.LookupsDAO;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extends LookupsDAO, not DAOOperations as the region DAOs do, so an implementation must also meet
 * that lookup contract.
 */
public interface CCNContractorDAO extends LookupsDAO {
	public List<CCNContractor> findAllCCNContractors() throws DAOException;
    
    public CCNContractor findCCNContractorById(BigDecimal id) throws DAOException;

    public List<CCNRegion> findCCNContractorRegions(BigDecimal contractorId) throws DAOException;

    public CCNContractor addCCNContractor(CCNContractor ccnContractor) throws DAOException;

    public CCNContractor updateCCNContractor(CCNContractor ccnContractor) throws DAOException;

    public void removeCCNContractor(CCNContractor ccnContractor) throws DAOException;

    public void save(CCNContractor ccnContractor) throws DAOException;

    /**
     * Takes a contractor-region link entity rather than a contractor.
     */
    public void deleteObject(CCNContractorRegion ccnContractorRegion) throws DAOException;
    }
