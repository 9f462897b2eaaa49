/*
 * Gives the comms DAOs thin wrappers over the Spring HibernateTemplate: HQL with named parameters
 * passed as alternating name and value arguments, load by id, and save under an explicit entity
 * name, each turning Spring's DataAccessException into the checked DAOException with the query,
 * type or entity in its message. It also reads the logged-in user's name for audit fields.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Base of the comms DAOs: HQL with named parameters given as name, value pairs.
 */
abstract class AbstractCommsDAO extends GenericDAOImpl {

	protected List list(String hql, Object... namesAndValues) throws DAOException {
		// Names and values are read in pairs, so an odd last argument is dropped: five arguments
		// give two parameters. A name that is not a String fails with ClassCastException.
		String[] names = new String[namesAndValues.length / 2];
		Object[] values = new Object[names.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) namesAndValues[2 * i];
			values[i] = namesAndValues[2 * i + 1];
		}
		try {
			return getHibernateTemplate().findByNamedParam(hql, names, values);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to run query " + hql, e);
		}
	}

	protected Object first(String hql, Object... namesAndValues) throws DAOException {
		List found = list(hql, namesAndValues);
		return found.isEmpty() ? null : found.get(0);
	}

	protected Object get(Class type, java.io.Serializable id) throws DAOException {
		try {
			return getHibernateTemplate().get(type, id);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to get " + type.getName() + " " + id, e);
		}
	}

	protected void saveAs(String entityName, Object entity) throws DAOException {
		try {
			getHibernateTemplate().save(entityName, entity);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to save " + entityName, e);
		}
	}

	/** The name of the logged-in user, or null. */
	protected static String currentUserName() {
		SecurityContext context = SecurityContextHelper.getSecurityContext();
		return context == null || context.getUserPrincipal() == null ? null : context.getUserPrincipal().getName();
	}
}
