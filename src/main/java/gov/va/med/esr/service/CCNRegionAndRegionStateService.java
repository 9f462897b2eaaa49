/*
 * Looks up regions and region-state links: a lookup by id returns a CCNRegion, while a lookup by
 * state name and the full listing return CCNRegionState entries.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.model.ccn.CCNRegionState;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reads CCN regions and the states assigned to them.
 */
public interface CCNRegionAndRegionStateService
{
	CCNRegion findById(BigDecimal id) throws ServiceException;

	CCNRegionState findByStateName(String name) throws ServiceException;

	List<CCNRegionState> findAllRegionStates() throws ServiceException;
}
