/*
 * Backs the DAO operations with Spring's HibernateTemplate: each call runs on the template, and
 * translated Spring exceptions are rewrapped with a message naming the query, key or entity
 * involved. execute and removeObject let DAOExceptions raised beneath them reach the caller
 * unchanged, and getRootExceptionOfType walks a cause chain so execute can recover one.
 */
package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate5.HibernateCallback;
import org.springframework.orm.hibernate5.support.HibernateDaoSupport;

/**
 * Hibernate implementation of the generic DAO operations over the injected session factory.
 * Spring's DataAccessExceptions become DAOExceptions, except in executeFind, which lets them
 * through so callers can look for a wrapped cause with getRootExceptionOfType.
 */
public class GenericDAOImpl extends HibernateDaoSupport implements DAOOperations {

	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger logger = LogManager.getLogger(getClass());

	public Object execute(AbstractDAOAction action) throws DAOException {
		try {
			return getHibernateTemplate().execute(action);
		} catch (DataAccessException e) {
			// HibernateTemplate turns the HibernateException raised by
			// AbstractDAOAction.doInHibernate into a DataAccessException; searching the cause
			// chain recovers the action's own DAOException, so a MaxRecordsExceededException
			// reaches the caller as that type.
			DAOException cause = (DAOException) getRootExceptionOfType(e, DAOException.class);
			throw cause != null ? cause : new DAOException("Failed to execute " + action.getClass().getName(), e);
		}
	}

	public List executeFind(HibernateCallback callback) {
		// An unchecked DataAccessException from the template is not caught here and reaches the
		// caller as it is.
		return (List) getHibernateTemplate().execute(callback);
	}

	public List find(String query) throws DAOException {
		try {
			return getHibernateTemplate().find(query);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to run query " + query, e);
		}
	}

	public List findByNamedQuery(String queryName) throws DAOException {
		try {
			return getHibernateTemplate().findByNamedQuery(queryName);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to run named query " + queryName, e);
		}
	}

	public List findByNamedQueryAndNamedParam(String queryName, String paramName, Object value)
			throws DAOException {
		try {
			return getHibernateTemplate().findByNamedQueryAndNamedParam(queryName, paramName, value);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to run named query " + queryName, e);
		}
	}

	public List findByNamedQueryAndNamedParam(String queryName, String[] paramNames, Object[] values)
			throws DAOException {
		try {
			return getHibernateTemplate().findByNamedQueryAndNamedParam(queryName, paramNames, values);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to run named query " + queryName, e);
		}
	}

	public void flush() throws DAOException {
		try {
			getHibernateTemplate().flush();
		} catch (DataAccessException e) {
			throw new DAOException("Failed to flush the session", e);
		}
	}

	public Object getByKey(EntityKey key) throws DAOException {
		// A missing key or key value gives null without touching the session, as does a row that
		// does not exist.
		if (key == null || key.getKeyValue() == null) {
			return null;
		}
		try {
			return getHibernateTemplate().get(key.getEntityClass(), key.getKeyValue());
		} catch (DataAccessException e) {
			throw new DAOException("Failed to get " + key, e);
		}
	}

	public void removeObject(EntityKey key) throws DAOException {
		try {
			// A DAOException from getByKey passes through unchanged; an absent row makes removal a
			// no-op.
			Object entity = getByKey(key);
			if (entity != null) {
				getHibernateTemplate().delete(entity);
			}
		} catch (DataAccessException e) {
			throw new DAOException("Failed to remove " + key, e);
		}
	}

	public void saveObject(Object entity) throws DAOException {
		try {
			getHibernateTemplate().saveOrUpdate(entity);
		} catch (DataAccessException e) {
			// The message uses the entity's toString, which for the entities shown here lists
			// identifier and version.
			throw new DAOException("Failed to save " + entity, e);
		}
	}

	/**
	 * The first exception in the cause chain of the given one (itself included) that is an
	 * instance of the given type, or null.
	 */
	public Throwable getRootExceptionOfType(Throwable exception, Class type) {
		Throwable current = exception;
		while (current != null) {
			if (type.isInstance(current)) {
				return current;
			}
			Throwable cause = current.getCause();
			// A throwable that names itself as its cause ends the walk. For a DataAccessException
			// wrapping a HibernateException wrapping a MaxRecordsExceededException, asking for
			// DAOException returns the MaxRecordsExceededException, a subclass.
			current = (cause == current) ? null : cause;
		}
		return null;
	}
}
