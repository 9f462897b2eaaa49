/*
 * Looks up CCN region-state records by id or by state name through named queries. It also lists
 * every record, sorted by state name, through a Criteria on the current session. Unlike the region
 * and contractor DAOs, the id lookup rethrows failures as DAOException, and the name lookup lets
 * template errors propagate.
 */
package gov.va.med.esr.common.persistent.ccn.hibernate;

import gov.va.med.esr.common.model.ccn.CCNRegionState;
import gov.va.med.esr.common.persistent.ccn.CCNRegionStateDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.springframework.orm.hibernate5.HibernateTemplate;

public class CCNRegionStateDAOImpl extends GenericDAOImpl implements CCNRegionStateDAO
{

	/**
	 * Serves both as the named query's name and as its single parameter name.
	 */
	private static final String CCNREGIONSTATE_BY_ID = "ccnregionstatebyid";
    public static final String CCNREGIONSTATE_BY_STATE_NAME = "ccnregionstatebystatename";
	private Session session;
	private Transaction transaction;

	
	public CCNRegionState getCCNRegionStateById(BigDecimal ccnRegionStateId) throws DAOException {
		CCNRegionState ccnRegionState = null ;
		try {
	        // An id with no match leaves the list empty, so get(0) throws and the caller receives
	        // a DAOException. With several matches, the first is returned.
	        List lst = getHibernateTemplate().findByNamedQueryAndNamedParam(CCNREGIONSTATE_BY_ID, CCNREGIONSTATE_BY_ID, ccnRegionStateId);
	        ccnRegionState = (CCNRegionState)lst.get(0);
	        return ccnRegionState;
        }
        catch(Exception e) {
	        throw new DAOException("Failed to find ccnRegion by id", e);
        }
	}

	
	public CCNRegionState getCCNRegionStateByStateName(String name) throws DAOException {
		CCNRegionState ccnRegionState = null;
		HibernateTemplate template = getHibernateTemplate();
		if (template == null ) {
			System.out.println("template is null");}
		List ccnRegionStates = template.findByNamedQueryAndNamedParam(CCNREGIONSTATE_BY_STATE_NAME, new String[] {
	        "name" }, new Object[] { name });
		// No match returns null instead of throwing. Otherwise the first row is returned, in
		// whatever order the named query gives.
		if ((ccnRegionStates == null) || (ccnRegionStates.isEmpty()))
			return null;
		else {
			ccnRegionState  = (CCNRegionState)ccnRegionStates.get(0);
		}
	    return ccnRegionState;
	}

	
	protected void startSession() throws HibernateException {
        this.session = getHibernateTemplate().getSessionFactory().openSession();
        this.transaction = this.session.beginTransaction();
        
    }
    
    
    protected void handleException(HibernateException ex) throws DataAccessLayerException {
        this.transaction.rollback();
        throw new DataAccessLayerException(ex);
    }
    

	 public List<CCNRegionState> getAllCCNRegionStates() throws DAOException {
    	
	 	// getCurrentSession needs a session already bound to the calling context, such as one from
	 	// an active transaction, or it throws.
	 	Criteria criteria = getSessionFactory().getCurrentSession().createCriteria(CCNRegionState.class);
	 	// Sorts ascending by the stateName property, so the results come back alphabetically.
	 	criteria.addOrder(Order.asc("stateName"));
	 	return criteria.list();
    	
    }
	
}
