package gov.va.med.fw.security;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.List;

/**
 * Persistence of users, roles and capability sets.
 */
public interface SecurityDAO extends DAOOperations {
	/**
	 * Takes a principal rather than a name and returns the stored user for it.
	 */
	public UserPrincipal findUser(UserPrincipal user) throws DAOException;

	public UserPrincipal findUserByUsername(String userName) throws DAOException;

	public List findAllUsers() throws DAOException;

	/**
	 * These finders return raw Lists; the element type is not declared here.
	 */
	public List findUsersByRoleName(String roleName) throws DAOException;

	public List findUsersByCapabilityCode(String capabilityCode) throws DAOException;

	public List findUsersByFunctionalGroup(FunctionalGroup functionalGroup) throws DAOException;

	/**
	 * The functional group comes first and the role name second, the reverse of the method's name.
	 */
	public List findUsersByRoleAndFunctionalGroup(FunctionalGroup functionalGroup, String roleName) throws DAOException;

	public RolePrincipal findRoleByName(String name) throws DAOException;

	public List getAllRoles() throws DAOException;

	public CapabilitySet findCapabilitySetByName(String name) throws DAOException;

	public List getAllCapabilitySets() throws DAOException;

	/** The user of that user name, as a Lookup. */
	public Lookup getByCode(String userName) throws DAOException;

	/** The user of that full name, as a Lookup. */
	public Lookup getByFullname(String fullName) throws DAOException;

	/** Saves (inserts or updates) a user, role or capability set. */
	public void update(Object entity) throws DAOException;

	/** Detaches the entity from the persistence session. */
	public void evict(Object entity) throws DAOException;
}
