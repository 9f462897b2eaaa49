/*
 * Keeps CCN contractors and their links to regions in step with a comma-separated list of region
 * keys chosen by the user, and stores contractors and region-state pairs through three injected
 * DAOs. Adding and updating both call the contractor DAO and then run the private region sync. The
 * sync deletes links whose region key is missing from the list, creates links for listed keys that
 * are not yet linked, and marks a contractor with no regions inactive. Code uniqueness is checked
 * against every stored contractor with whitespace ignored, and DAO failures surface as
 * ServiceException carrying only the original message.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNContractorRegion;
import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.model.ccn.CCNRegionState;
import gov.va.med.esr.common.persistent.ccn.CCNContractorDAO;
import gov.va.med.esr.common.persistent.ccn.CCNRegionDAO;
import gov.va.med.esr.common.persistent.ccn.CCNRegionStateDAO;
import gov.va.med.esr.service.ManageCcnContractorsService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ManageCcnContractorsServiceImpl implements ManageCcnContractorsService {

	private CCNContractorDAO ccnContractorDAO;
	private CCNRegionDAO ccnRegionDAO;
	private CCNRegionStateDAO ccnRegionStateDAO;
	
	/**
	 * Works on a copy of the contractor's link set, so links can be removed from the real set
	 * inside the loop without disturbing the iterator. Example: with links to regions 1 and 2 and
	 * selectedRegions "2,3", the link to 1 is deleted, the link to 2 is kept, and a new link to 3
	 * is added. An empty string yields no keys, so every link is deleted and the contractor is
	 * deactivated. Only an add saves the contractor here; update persists it afterwards.
	 */
	private void manageContractorRegions(CCNContractor contractor, boolean isAddOperation, String selectedRegions) throws ServiceException {

		try{
			String[] regions = selectedRegions.length() > 0 ? selectedRegions.split(",") : null;
			Set<CCNContractorRegion> cRegions = contractor.getCcnContractorRegion();
			Set<CCNContractorRegion> cRegCopy = new HashSet<CCNContractorRegion>();
			cRegCopy.addAll(cRegions);
			List<String> regionsList = (regions != null ? Arrays.asList(regions) : new ArrayList<String>());
			// regCopy starts as every selected key and ends up holding only the keys that have no
			// link yet; it is a LinkedList so that keys can be removed from it.
			List<String> regCopy = (regions != null ? new LinkedList<String>(Arrays.asList(regions)) : new LinkedList<String>());
			
			Iterator<CCNContractorRegion> cRIter = cRegCopy.iterator();
			while(cRIter.hasNext()) {
				CCNContractorRegion cRegion = cRIter.next();
				String idKey = cRegion.getCcnRegion().getEntityKey().getKeyValueAsString();	
				// Keys are compared as plain strings, so a listed key must match the region key's
				// string form exactly, with no spaces around the commas.
				if(!regionsList.contains(idKey)) {
					contractor.getCcnContractorRegion().remove(cRegion);
					getCcnContractorDAO().deleteObject(cRegion);
				}
				else {
					Iterator<String> regionsLstIter = regionsList.iterator();
					while(regionsLstIter.hasNext()) {
						String key = regionsLstIter.next();
							if(idKey.equals(key)) {
								regCopy.remove(key);
							}
					}

				}
			}
			Iterator<String> regionsLstIter = regCopy.iterator();
			while(regionsLstIter.hasNext()) {
				String key = regionsLstIter.next();
					// Each remaining key is loaded as a region and linked; the new link is only
					// put in the contractor's set, with no separate DAO call.
					EntityKey eKey = CommonEntityKeyFactory.createRegionEntityKey(key);
					CCNRegion region = (CCNRegion)getCcnRegionDAO().getByKey(eKey);
					CCNContractorRegion cRegion = new CCNContractorRegion(contractor, region);
					contractor.getCcnContractorRegion().add(cRegion);							
			}
			if(contractor.getCcnContractorRegion().size() == 0) {
				contractor.setIsActive(false);
			}
			if(isAddOperation) {
				getCcnContractorDAO().save(contractor);
			}

		}
		catch(Exception e) {
			// Any failure, DAO or otherwise, becomes a ServiceException that holds only the
			// message text; the cause is not attached.
			throw new ServiceException("Exception thrown managing Contractor Regions: " + e.getMessage());
		}
	}

	public List<CCNContractor> findAllContractors() throws ServiceException {
		try{
			List<CCNContractor> contractors = this.ccnContractorDAO.findAllCCNContractors();
			return(contractors);
		}
			catch(DAOException e){
				throw new ServiceException("Exception thrown when retrieving contractor list: " + e.getMessage());
		}
	}

	public void add(CCNContractor contractor, String selectedRegions) throws ServiceException {
		try{
			ccnContractorDAO.addCCNContractor(contractor);
			manageContractorRegions(contractor, true, selectedRegions);
		}
			catch(DAOException e){
				throw new ServiceException("Exception thrown when adding new contractor: " + e.getMessage());
		}
	}

	/**
	 * Regions are synced before the update so that the update writes the new set. The contractor
	 * is attached first, so that regions loaded with their contractors share its instance.
	 */
	public void update(CCNContractor contractor, String selectedRegions) throws ServiceException {
		try{
			ccnContractorDAO.updateCCNContractor(contractor);
			manageContractorRegions(contractor, false, selectedRegions);
			ccnContractorDAO.updateCCNContractor(contractor);
		}
			catch(DAOException e){
				throw new ServiceException("Exception thrown when updating an existing contractor: " + e.getMessage());
		}
	}
	
	/**
	 * Returns false as soon as another contractor has the same code once all whitespace is
	 * stripped, so "AB 12" matches "AB12". A match whose entity key equals entityKeyString is the
	 * contractor itself and is skipped; with a null key every match counts. The full contractor
	 * list is loaded on each call.
	 */
	public boolean ensureCcnCodeIsUnique(String ccnCode, String entityKeyString) throws ServiceException {
		
		String fullCode = ccnCode; 
		List<CCNContractor> contractors = findAllContractors();
		Iterator<CCNContractor> iter = contractors.iterator();
		while(iter.hasNext()) {
			CCNContractor contractor = iter.next();
			if(fullCode.replaceAll("\\s+", "").equals(contractor.getCcnCode().replaceAll("\\s+", ""))) { 
				if(!(entityKeyString != null && entityKeyString.equals(contractor.getEntityKey().getKeyValueAsString()))) {
					return(false);
				}
			}
		}
		return(true);
	}
	
	public void updateRegionStatePair(CCNRegionState ccnRegionState, String entityKeyString) throws ServiceException {
		try{
			// entityKeyString is parsed as a BigDecimal for the named query and the first result
			// is taken, so a non-numeric key or an empty result raises a runtime exception that is
			// not wrapped. The pair is flushed right after the save.
			CCNRegion region = (CCNRegion)ccnRegionDAO.findByNamedQueryAndNamedParam("ccnregionbyid", "ccnRegionbyId", new BigDecimal(entityKeyString)).get(0);
			ccnRegionState.setCcnRegion(region);
			ccnRegionStateDAO.saveObject(ccnRegionState);
			ccnRegionStateDAO.flush();
		}
			catch(DAOException e){
				throw new ServiceException("Exception thrown setting CCN State Region pair: " + e.getMessage());
		}
	}
	
	public CCNContractorDAO getCcnContractorDAO() {
		return ccnContractorDAO;
	}

	public void setCcnContractorDAO(CCNContractorDAO ccnContractorDAO) {
		this.ccnContractorDAO = ccnContractorDAO;
	}

	public CCNRegionDAO getCcnRegionDAO() {
		return ccnRegionDAO;
	}

	public void setCcnRegionDAO(CCNRegionDAO ccnRegionDAO) {
		this.ccnRegionDAO = ccnRegionDAO;
	}

	public CCNRegionStateDAO getCcnRegionStateDAO() {
		return ccnRegionStateDAO;
	}

	public void setCcnRegionStateDAO(CCNRegionStateDAO ccnRegionStateDAO) {
		this.ccnRegionStateDAO = ccnRegionStateDAO;
	}

}
