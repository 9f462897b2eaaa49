/*
 * Declares administration of user accounts, roles and capability sets on top of
 * HistoricalInfoService, plus directory checks. It also declares read-only single sign-on,
 * permission map and encryption settings. Every call from addUserAccount through getLDAPUserInfo
 * declares ServiceException; the settings getters from isSsoEnforced onward declare no checked
 * exception.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.security.RolePrincipal;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;

import java.util.List;
import java.util.Map;

/**
 * Administration of users, roles and capability sets.
 */
public interface UserAdminService extends HistoricalInfoService
{
	// user accounts
	ESRUserPrincipalImpl addUserAccount(ESRUserPrincipalImpl user) throws ServiceException;

	/**
	 * Like addUserAccount, returns an ESRUserPrincipalImpl rather than void, as does
	 * updateUserProfile below.
	 */
	ESRUserPrincipalImpl updateUserAccount(ESRUserPrincipalImpl user) throws ServiceException;

	ESRUserPrincipalImpl updateUserProfile(ESRUserPrincipalImpl user) throws ServiceException;

	/**
	 * Has the same signature as findUserByName below; findUser takes a UserPrincipal rather than a
	 * name.
	 */
	ESRUserPrincipalImpl getUserByName(String userName) throws ServiceException;

	ESRUserPrincipalImpl findUserByName(String userName) throws ServiceException;

	ESRUserPrincipalImpl findUser(UserPrincipal user) throws ServiceException;

	List findAllUsers() throws ServiceException;

	List findUsersByRoleName(String roleName) throws ServiceException;

	List findUsersByCapabilityCode(String capabilityCode) throws ServiceException;

	List findUsersByFunctionalGroup(FunctionalGroup functionalGroup) throws ServiceException;

	/**
	 * Arguments come in this order: functional group first, then role name.
	 */
	List findUsersByRoleAndFunctionalGroup(FunctionalGroup functionalGroup, String roleName) throws ServiceException;

	/**
	 * Takes a user name String but returns a general Lookup, not an ESRUserPrincipalImpl, as does
	 * getByFullname below.
	 */
	Lookup getByCode(String userName) throws ServiceException;

	Lookup getByFullname(String userName) throws ServiceException;

	/**
	 * Takes clear text and returns a String; getEncryptionKey and getEncryptionMethod below read
	 * settings of the same service.
	 */
	String encryptPassword(String clearText) throws ServiceException;

	// roles, capability sets, capabilities
	void addRole(RolePrincipal role) throws ServiceException;

	void updateRole(RolePrincipal role) throws ServiceException;

	void deleteRole(RolePrincipal rolePrincipal) throws ServiceException;

	/**
	 * Finds a role by EntityKey; getRoleByName below finds it by name, and the capability set pair
	 * works the same way.
	 */
	RolePrincipal getRoleById(EntityKey entityKey) throws ServiceException;

	RolePrincipal getRoleByName(String name) throws ServiceException;

	List getAllRoles() throws ServiceException;

	List findDeletedRoles() throws ServiceException;

	void addCapabilitySet(CapabilitySet capabilitySet) throws ServiceException;

	void updateCapabilitySet(CapabilitySet capabilitySet) throws ServiceException;

	void deleteCapabilitySet(CapabilitySet capabilitySet) throws ServiceException;

	CapabilitySet getCapabilitySetById(EntityKey entityKey) throws ServiceException;

	CapabilitySet getCapabilitySetByName(String name) throws ServiceException;

	List getAllCapabilitySets() throws ServiceException;

	List findDeletedCapabilitySets() throws ServiceException;

	List getAllCapabilities() throws ServiceException;

	// the directory
	boolean isValidNetworkId(String userName) throws ServiceException;

	/**
	 * Returns an ESRUserPrincipalImpl built for the given name, while isValidNetworkId above gives
	 * only a boolean.
	 */
	ESRUserPrincipalImpl getLDAPUserInfo(String userName) throws ServiceException;

	// single sign-on and permission settings
	boolean isSsoEnforced();

	/**
	 * Returns a String, while isSsoEnforced above returns a boolean.
	 */
	String getSsoEnabled();

	String getSsoUsername();

	String getSsoLogoffUrl();

	String getSsoErrorUrl();

	/**
	 * A raw Map, so key and value types are not stated here; the same holds for the capability map
	 * below.
	 */
	Map getRolePermissionMap();

	Map getCapabilityPermissionMap();

	String getEncryptionKey();

	String getEncryptionMethod();
}
