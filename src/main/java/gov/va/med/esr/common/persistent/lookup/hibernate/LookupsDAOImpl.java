package gov.va.med.esr.common.persistent.lookup.hibernate;

import gov.va.med.esr.common.persistent.lookup.LookupsDAO;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Hibernate reads of the lookup table (see Lookup.hbm.xml), by class and code or name.
 */
public class LookupsDAOImpl extends GenericDAOImpl implements LookupsDAO {

	private static final long serialVersionUID = 2304750950843357021L;

	public AbstractLookup getByCode(Class type, String code) throws DAOException {
		return findOne(type, "code", code);
	}

	public AbstractLookup getByName(Class type, String name) throws DAOException {
		return findOne(type, "name", name);
	}

	public List findAll(Class type) throws DAOException {
		try {
			// The class name is used as the entity name, so only mapped classes resolve.
			return getHibernateTemplate().execute(session -> session
					.createQuery("from " + type.getName() + " l order by l.code")
					.list());
		} catch (DataAccessException e) {
			throw new DAOException("Failed to read the lookups of " + type.getName(), e);
		}
	}

	// The first row of the class whose property has the value; the value is a parameter. No
	// setMaxResults: the H2 dialect's LIMIT is refused by H2 in Oracle mode.
	private AbstractLookup findOne(Class type, String property, String value) throws DAOException {
		// A null type or value returns null without a query; "= null" would never match in HQL
		// anyway.
		if (type == null || value == null) {
			return null;
		}
		try {
			// The order by identifier makes duplicate codes or names resolve to the same row every
			// time.
			List rows = getHibernateTemplate().execute(session -> session
					.createQuery("from " + type.getName() + " l where l." + property + " = :value order by l.identifier")
					.setParameter("value", value)
					.list());
			return rows == null || rows.isEmpty() ? null : (AbstractLookup) rows.get(0);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to read the " + type.getName() + " with " + property + " " + value, e);
		}
	}
}
