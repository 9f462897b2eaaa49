/*
 * Hibernate data access for CCN regions and the records linked to them: contractors through
 * contractor-region join entities, and states through region-state entities resolved against the
 * state lookup. Region queries build on findCCNRegionById, and writes call saveOrUpdate or delete
 * followed by an immediate flush. Failures are printed and logged rather than thrown, so callers
 * receive null, an empty or partial list, or the passed object. startSession stores a session and
 * transaction in fields that handleException later rolls back.
 */
package gov.va.med.esr.common.persistent.ccn.hibernate;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNContractorRegion;
import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.model.ccn.CCNRegionState;
import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.common.persistent.ccn.CCNRegionDAO;
import gov.va.med.esr.common.persistent.lookup.hibernate.StateDAOImpl;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class CCNRegionDAOImpl extends GenericDAOImpl implements
CCNRegionDAO {
	private static final long serialVersionUID = -5072648692184140090L;
	private Session session;
	private Transaction transaction;
	
	
	/**
	 * Returns every region, or null when loading fails.
	 */
	public List<CCNRegion> findAllCCNRegions() throws DAOException {
		
    	List<CCNRegion> ccnRegions = null; 
		
		try{
		      
			ccnRegions = getHibernateTemplate().loadAll(CCNRegion.class);
				  
		}
		catch(Exception ex) {
			ex.printStackTrace();
			logger.info("Exception finding all CCN Region "+ ex.toString());
			
		}
		return ccnRegions;
	}
	
	
	public CCNRegion findCCNRegionById(BigDecimal ccnRegionId) throws DAOException {
		
		CCNRegion ccnRegion = null; 
		try{
		
			// Builds the key the same way as for contractors: toPlainString gives "100" for 1E+2,
			// so the key has no exponent. A null id ends in a caught exception and a null result.
			EntityKey eKey = CommonEntityKeyFactory.createRegionEntityKey(ccnRegionId.toPlainString());
			ccnRegion = (CCNRegion) getByKey(eKey);
			 
		}
		catch(Exception ex) {
			ex.printStackTrace();
			logger.info("Exception finding  CCN  Region by Key"+ ex.toString());
			
		}
		return ccnRegion;
	
	}
		
	
	/**
	 * Collects the contractor at the other end of each join entity. A missing region leaves
	 * ccnRegion null; the dereference is caught and the list comes back empty. A failure mid-loop
	 * returns what was gathered so far.
	 */
	public List<CCNContractor> findCCNRegionContractors(BigDecimal ccnRegionId) throws DAOException {
		List<CCNContractor> ccnContractors = new ArrayList<CCNContractor>() ;
		try{
			CCNRegion ccnRegion = findCCNRegionById(ccnRegionId);
			Set<CCNContractorRegion> ccnContractorRegion = ccnRegion.getCcnContractorRegion();
			for ( CCNContractorRegion ccnContractorRegionElement : ccnContractorRegion) {
				ccnContractors.add(ccnContractorRegionElement.getCcnContractor());
			}
			
		}
		catch(Exception ex) {
			ex.printStackTrace();
			logger.info("Exception finding  CCNContractors  Region by Key"+ ex.toString());
			
		}
		return ccnContractors;
	}
	

	public List<State> findCCNRegionStates(BigDecimal ccnRegionId) throws DAOException {
		// A fresh state lookup DAO is created on each call rather than shared.
		StateDAOImpl stateDAOImpl = new StateDAOImpl() ;
		List<State> states = new ArrayList<State>();
		try{
			CCNRegion ccnRegion = findCCNRegionById(ccnRegionId);
			Set<CCNRegionState> ccnRegionState = ccnRegion.getCcnRegionState();
			for ( CCNRegionState ccnRegionStateElement : ccnRegionState) {
				// The region state's name is passed as the state code, so the stored name must
				// match a code in the state lookup. One failed lookup stops the loop and returns
				// the states found so far.
				String stateName = ccnRegionStateElement.getStateName();
				
				//Get lookup state object for state name from Lookup DAO
				states.add(stateDAOImpl.getStateByCode(stateName));
			}
			
		}
		catch(Exception ex) {
			ex.printStackTrace();
			logger.info("Exception finding  States by  Region Key"+ ex.toString());
			
		}
		return states;
	}
		
	
    public CCNRegion addCCNRegion(CCNRegion ccnRegion) throws DAOException {
    	try{
    		// Flushing right away makes database errors surface inside this try block, where they
    		// are only logged.
    		getHibernateTemplate().saveOrUpdate(ccnRegion);
    		getHibernateTemplate().flush();
    		
    	}
    	catch(Exception ex) {
			ex.printStackTrace();
			logger.info("Exception finding  Adding CCNRegion"+ ex.toString());
			
    	}
		return ccnRegion;
	}
    
    
    /**
     * Identical to addCCNRegion; saveOrUpdate picks insert or update from the entity's identifier.
     */
    public CCNRegion updateCCNRegion(CCNRegion ccnRegion) throws DAOException {
    	try{
    		getHibernateTemplate().saveOrUpdate(ccnRegion);
    		getHibernateTemplate().flush();   		
    	}
    	catch(Exception ex) {
			ex.printStackTrace();
			logger.info("Exception finding  Adding CCNRegion"+ ex.toString());  		
    	}
		return ccnRegion;
	}
    
    /**
     * Failures are logged and swallowed, so callers cannot tell whether the delete happened.
     */
    public void removeCCNRegion(CCNRegion ccnRegion) throws DAOException {
       try {
    	   
    		 getHibernateTemplate().delete(ccnRegion);
    		 getHibernateTemplate().flush();
    	   
       }
       catch(Exception ex){
   		ex.printStackTrace();
			logger.info("Exception finding  Adding CCNRegion"+ ex.toString());
   	  
       }
    }
    
    
	protected void startSession() throws HibernateException {
        this.session = getHibernateTemplate().getSessionFactory().openSession();
        this.transaction = this.session.beginTransaction();
        
    }
    
    
    /**
     * Depends on startSession having set the transaction field, which it rolls back before
     * wrapping the Hibernate error.
     */
    protected void handleException(HibernateException ex) throws DataAccessLayerException {
        this.transaction.rollback();
        throw new DataAccessLayerException(ex);
    }
	
}
