/*
 * Looks up users, roles and capability sets through named queries of the inherited generic DAO.
 * Single-result lookups return null when no row matches. Writes go through saveOrUpdate, and
 * removal loads the entity by key before deleting it. For roles (ESRRolePrincipalImpl) and
 * capability sets, both paths also pass the entity to the injected history DAO. On save, the
 * session is flushed before recording; on removal, the history is recorded before the delete. Call
 * setHistoryDAO before any such write.
 */
package gov.va.med.esr.common.persistent.security.hibernate;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRRolePrincipalImpl;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.security.RolePrincipal;
import gov.va.med.fw.security.SecurityDAO;
import gov.va.med.fw.security.UserPrincipal;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Users, roles and capability sets (Security.hbm.xml). Saving or deleting a role or capability set
 * also records that version in its history.
 */
public class SecurityDAOImpl extends GenericDAOImpl implements SecurityDAO {
	/**
	 * Used only for role and capability-set writes; it is null until setHistoryDAO is called.
	 */
	private SecurityHistoryDAOImpl historyDAO;

	public UserPrincipal findUser(UserPrincipal user) throws DAOException {
		// Only the principal's name is used; the other properties of the given user play no part
		// in the lookup.
		return findUserByUsername(user.getName());
	}

	public UserPrincipal findUserByUsername(String userName) throws DAOException {
		return (UserPrincipal) first(findByNamedQueryAndNamedParam("security_findUserByName", "name", userName));
	}

	public List findAllUsers() throws DAOException {
		return findByNamedQuery("security_findAllUsers");
	}

	public List findUsersByRoleName(String roleName) throws DAOException {
		return findByNamedQueryAndNamedParam("security_findUsersByRoleName", "roleName", roleName);
	}

	public List findUsersByCapabilityCode(String capabilityCode) throws DAOException {
		return findByNamedQueryAndNamedParam("security_findUsersByCapabilityCode", "code", capabilityCode);
	}

	public List findUsersByFunctionalGroup(FunctionalGroup functionalGroup) throws DAOException {
		// The group's code is bound, not the group itself, so functionalGroup must not be null.
		return findByNamedQueryAndNamedParam("security_findUsersByFunctionalGroup", "groupCode", functionalGroup.getCode());
	}

	public List findUsersByRoleAndFunctionalGroup(FunctionalGroup functionalGroup, String roleName) throws DAOException {
		// Names and values are paired by position: groupCode takes the group's code, roleName
		// takes the role name.
		return findByNamedQueryAndNamedParam("security_findUsersByRoleAndFunctionalGroup", new String[] { "groupCode", "roleName" },
				new Object[] { functionalGroup.getCode(), roleName });
	}

	public RolePrincipal findRoleByName(String name) throws DAOException {
		return (RolePrincipal) first(findByNamedQueryAndNamedParam("security_findRoleByName", "name", name));
	}

	public List getAllRoles() throws DAOException {
		return findByNamedQuery("security_findAllRoles");
	}

	public CapabilitySet findCapabilitySetByName(String name) throws DAOException {
		return (CapabilitySet) first(findByNamedQueryAndNamedParam("security_findCapabilitySetByName", "name", name));
	}

	public List getAllCapabilitySets() throws DAOException {
		return findByNamedQuery("security_findAllCapabilitySets");
	}

	public Lookup getByCode(String userName) throws DAOException {
		// The user found by name is returned as a Lookup; when no user matches, null passes
		// through the cast.
		return (Lookup) findUserByUsername(userName);
	}

	public Lookup getByFullname(String fullName) throws DAOException {
		return (Lookup) first(findByNamedQueryAndNamedParam("security_findUserByFullName", "fullName", fullName));
	}

	/** Inserts a new entity or updates one on file. */
	public void update(Object entity) throws DAOException {
		try {
			getHibernateTemplate().saveOrUpdate(entity);
			if (hasHistory(entity)) {
				// The flush writes the saved row before the history DAO records it, so the
				// recorded version matches what was written. Here false is passed; removeObject
				// passes true.
				getHibernateTemplate().flush();
				historyDAO.recordChange((AbstractKeyedEntity) entity, false);
			}
		} catch (DataAccessException e) {
			throw new DAOException("Failed to save " + entity, e);
		}
	}

	public void removeObject(EntityKey key) throws DAOException {
		// The entity is loaded first so its history can be recorded while the row still exists.
		Object entity = getByKey(key);
		if (hasHistory(entity)) {
			historyDAO.recordChange((AbstractKeyedEntity) entity, true);
		}
		// A key with no entity still reaches the delete, because hasHistory is false for null.
		super.removeObject(key);
	}

	public void evict(Object entity) throws DAOException {
		try {
			getHibernateTemplate().evict(entity);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to evict " + entity, e);
		}
	}

	public void setHistoryDAO(SecurityHistoryDAOImpl historyDAO) {
		this.historyDAO = historyDAO;
	}

	private static boolean hasHistory(Object entity) {
		// instanceof is false for null, so a missing entity never has its history recorded.
		return entity instanceof ESRRolePrincipalImpl || entity instanceof CapabilitySet;
	}

	private static Object first(List list) {
		// A null list and an empty list both give null.
		return list == null || list.isEmpty() ? null : list.get(0);
	}
}
