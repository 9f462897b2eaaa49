/*
 * Lists CCN regions from the region DAO and reports which regions already have a contractor whose
 * active dates overlap a given period, leaving out the contractor named by its key.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.persistent.ccn.CCNRegionDAO;
import gov.va.med.esr.service.ManageCcnRegionsService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ManageCcnRegionsServiceImpl implements ManageCcnRegionsService {

	private CCNRegionDAO ccnRegionDAO;

	public List<CCNRegion> findAllRegions() throws ServiceException {
		try{
			List<CCNRegion> ccnRegions = ccnRegionDAO.findAllCCNRegions();
			return(ccnRegions);
		}
			catch(DAOException e){
				throw new ServiceException("Exception thrown when retrieving contractor list: " + e.getMessage());
		}
	}

	/**
	 * A null end date, for the period or for a contractor, is treated as open-ended by using the
	 * latest representable Date. A region is rejected if any other contractor's start or end falls
	 * inside the period, bounds included, or if the period lies strictly inside that contractor's
	 * span. Example: for a period of Jan 1 to Mar 31 and a contractor running Feb 1 to Dec 31, the
	 * region is rejected through the contractor's start date. The contractor whose key equals
	 * entityKeyValue is ignored, so an edited contractor does not clash with itself.
	 */
	public List<CCNRegion> findAllForbiddenRegions(Date startDate, Date endDate, String entityKeyValue) throws ServiceException {
		List<CCNRegion> rejectCcnRegions = new ArrayList<CCNRegion>();
		endDate = (endDate != null) ? endDate : new Date(Long.MAX_VALUE);
		try{
			List<CCNRegion> ccnRegions = ccnRegionDAO.findAllCCNRegions();
			for(CCNRegion ccnRegion: ccnRegions) {
				boolean rejectRegion = false;
				Set<CCNContractor> contractorsInRegion = ccnRegion.getCcnContractors();
				Iterator<CCNContractor> it = contractorsInRegion.iterator();
				while(it.hasNext()) {
					CCNContractor contractorInRegion = it.next();
					if(!(entityKeyValue != null && contractorInRegion.getEntityKey().getKeyValueAsString().equals(entityKeyValue))) {
						Date cntrStartDate = contractorInRegion.getStartDate();
						Date cntrEndDate = (contractorInRegion.getEndDate() != null) ? 
						contractorInRegion.getEndDate() : new Date(Long.MAX_VALUE);		
						if(cntrStartDate.compareTo(startDate) >= 0 && 
						   cntrStartDate.compareTo(endDate) <= 0) {
							rejectRegion = true;
						}
						if(cntrEndDate.compareTo(startDate) >= 0 && 
						   cntrEndDate.compareTo(endDate) <= 0) {
							rejectRegion = true;
						}
						if(startDate.after(cntrStartDate) && 
						  (endDate.before(cntrEndDate))) {
							rejectRegion = true;
						}
					}
				}
				if(rejectRegion) {
					rejectCcnRegions.add(ccnRegion);
				}
			}
			return(rejectCcnRegions);
		}
			catch(DAOException e){
				throw new ServiceException("Exception thrown when retrieving contractor list: " + e.getMessage());
		}
	}

	public CCNRegionDAO getCcnRegionDAO() {
		return ccnRegionDAO;
	}

	public void setCcnRegionDAO(CCNRegionDAO ccnRegionDAO) {
		this.ccnRegionDAO = ccnRegionDAO;
	}

}
