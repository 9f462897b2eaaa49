/*
 * Declares three lookups of CCN region-state records: by BigDecimal id, by state name, or all at
 * once, each throwing DAOException.
 */
package gov.va.med.esr.common.persistent.ccn;

import gov.va.med.esr.common.model.ccn.CCNRegionState;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.math.BigDecimal;
import java.util.List;

public interface CCNRegionStateDAO extends DAOOperations {
	public CCNRegionState getCCNRegionStateById(BigDecimal id) throws DAOException;
    public CCNRegionState getCCNRegionStateByStateName(String stateName) throws DAOException; 
    public List<CCNRegionState> getAllCCNRegionStates() throws DAOException; 

}
