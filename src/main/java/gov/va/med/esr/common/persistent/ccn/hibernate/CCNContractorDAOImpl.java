/*
 * Hibernate data access for CCN contractors, built on the lookup DAO base. Reads go through the
 * inherited Hibernate template and key lookup, and writes call saveOrUpdate or delete followed by
 * an immediate flush. Most methods catch every exception, print and log it, and then return null,
 * an empty or partial list, or the passed object, so callers see a failure only through those
 * values. save and deleteObject instead rethrow as DAOException. The session and transaction
 * fields are set only by startSession and read by handleException, so startSession must run first.
 */
package gov.va.med.esr.common.persistent.ccn.hibernate;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNContractorRegion;
import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.persistent.ccn.CCNContractorDAO;
import gov.va.med.esr.common.persistent.lookup.hibernate.LookupsDAOImpl;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class CCNContractorDAOImpl extends LookupsDAOImpl implements
CCNContractorDAO {
	private static final long serialVersionUID = 8928456996690408130L;
	/**
	 * Set by startSession; the query and write methods never use it, since they go through the
	 * template.
	 */
	private Session session;
	private Transaction transaction;
	
	
	/**
	 * Loads every contractor row, and returns null rather than an empty list if loading fails.
	 */
	public List<CCNContractor> findAllCCNContractors() throws DAOException {
    	List<CCNContractor> ccnContractors = null; 
		
		try{
		      
			ccnContractors = getHibernateTemplate().loadAll(CCNContractor.class);
				  
		}
		catch(Exception ex) {
			ex.printStackTrace();
			logger.info("Exception finding all CCN Contractor "+ ex.toString());
			
		}
		return ccnContractors;
	}

	
	public CCNContractor findCCNContractorById(BigDecimal ccnContractorId) throws DAOException {
	
		CCNContractor ccnContractor = null; 
		
		try{
		
			// toPlainString keeps the key free of exponent notation, so an id of 1E+2 becomes
			// "100" and not "1E+2". A null id throws here, and the method returns null.
			EntityKey eKey = CommonEntityKeyFactory.createContractorEntityKey(ccnContractorId.toPlainString());
			ccnContractor = (CCNContractor) getByKey(eKey);
			  	
		}
		catch(Exception ex) {
			ex.printStackTrace();
			logger.info("Exception finding  CCN  Contractor by Key"+ ex.toString());
			
		}
		return ccnContractor;
	}
	
	
	/**
	 * Walks the contractor's join entities and collects each linked region in set order. An
	 * unknown id yields a null contractor, whose dereference is caught, so the result is empty; a
	 * failure partway through returns the regions gathered so far.
	 */
	public List<CCNRegion> findCCNContractorRegions(BigDecimal ccnContractorId) throws DAOException {
		List<CCNRegion> ccnRegions = new ArrayList<CCNRegion>() ; 
		try{
		
			CCNContractor ccnContractor = findCCNContractorById(ccnContractorId);
			Set<CCNContractorRegion> ccnContractorRegion = ccnContractor.getCcnContractorRegion();
			for ( CCNContractorRegion ccnContractorRegionElement : ccnContractorRegion) {
				ccnRegions.add(ccnContractorRegionElement.getCcnRegion());
			}
			
		}
		catch(Exception ex) {
			ex.printStackTrace();
			logger.info("Exception finding  CCN  Regions by  Contractor Key"+ ex.toString());
			
		}
		return ccnRegions;
	}
		

    public CCNContractor addCCNContractor(CCNContractor ccnContractor) throws DAOException{
    	
    	try {
    		// The flush forces the insert or update to run now, so database errors surface inside
    		// this try block rather than at commit. Such errors are only logged, and the passed
    		// object is returned unchanged.
    		getHibernateTemplate().saveOrUpdate(ccnContractor);
        	getHibernateTemplate().flush();
    	
    	}
    	catch(Exception ex){
    		ex.printStackTrace();
			logger.info("Exception finding add Contractor"+ ex.toString());
			
    	}
    	return ccnContractor;
    }
    
    /**
     * Same steps as addCCNContractor; saveOrUpdate chooses insert or update from the entity's
     * identifier state.
     */
    public CCNContractor updateCCNContractor(CCNContractor ccnContractor) throws DAOException {
    	try {
    		getHibernateTemplate().saveOrUpdate(ccnContractor);
        	getHibernateTemplate().flush();
    	
    	}
    	catch(Exception ex){
    		ex.printStackTrace();
			logger.info("Exception finding add Contractor"+ ex.toString());
			
    	}
    	return ccnContractor;
    	
    }
    
    
    /**
     * Deletes and flushes at once. Failures are only logged, so the caller cannot tell whether the
     * row was removed.
     */
    public void removeCCNContractor(CCNContractor ccnContractor) throws DAOException {
 	   try {
     	   
    		 getHibernateTemplate().delete(ccnContractor);
    		 getHibernateTemplate().flush();
    	   
       }
       catch(Exception ex){
   		ex.printStackTrace();
			logger.info("Exception finding add Contractor"+ ex.toString());
   	  
       }
 	   
    }


	protected void startSession() throws HibernateException {
        this.session = getHibernateTemplate().getSessionFactory().openSession();
        this.transaction = this.session.beginTransaction();
        
    }
    
    
    /**
     * Requires startSession to have set the transaction field; rolls that transaction back before
     * wrapping the Hibernate error.
     */
    protected void handleException(HibernateException ex) throws DataAccessLayerException {
        this.transaction.rollback();
        throw new DataAccessLayerException(ex);
    }
    
    
    /**
     * Unlike addCCNContractor, any failure is rethrown as DAOException, so callers can react to
     * it.
     */
    public void save(CCNContractor contractor) throws DAOException {
   	 	 try {
       	  
   		 		getHibernateTemplate().saveOrUpdate(contractor);
   		 		getHibernateTemplate().flush();
          }
          catch(Exception ex){
      		ex.printStackTrace();
   			throw new DAOException("Error Saving CCN Contractor", ex);
      	  
          }
     	 
    }
    
    
    /**
     * Removes a single contractor-region join row and flushes it; failures propagate as
     * DAOException with the same message text that save uses.
     */
    public void deleteObject(CCNContractorRegion cRegion) throws DAOException {
          	 try {
         	  
             	 getHibernateTemplate().delete(cRegion);
             	getHibernateTemplate().flush();
           	   
             }
             catch(Exception ex){
         		ex.printStackTrace();
      			throw new DAOException("Error Saving CCN Contractor", ex);
         	  
             }
       	 
       }
	
}
