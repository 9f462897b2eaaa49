/*
 * Data access contract that GenericDAOImpl implements over Hibernate, every method reporting
 * failure as the checked DAOException.
 */
package gov.va.med.fw.persistent;

import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.util.List;

/**
 * Generic persistence operations every DAO offers.
 */
public interface DAOOperations {

	/**
	 * In GenericDAOImpl a DAOException thrown inside the action reaches the caller unchanged.
	 */
	Object execute(AbstractDAOAction action) throws DAOException;

	/** Runs an HQL query. */
	List find(String query) throws DAOException;

	List findByNamedQuery(String queryName) throws DAOException;

	List findByNamedQueryAndNamedParam(String queryName, String paramName, Object value) throws DAOException;

	List findByNamedQueryAndNamedParam(String queryName, String[] paramNames, Object[] values)
			throws DAOException;

	void flush() throws DAOException;

	Object getByKey(EntityKey key) throws DAOException;

	void removeObject(EntityKey key) throws DAOException;

	void saveObject(Object entity) throws DAOException;
}
