/*
 * Administers security principals (users, roles and capability sets) through the inherited
 * security DAO, uses LDAP to look up network ids, and uses per-class history DAOs for change
 * times, snapshots and deleted entities. To update an existing entity, it loads the on-file copy
 * by entity key and checks it with ensureEntityChanged. It then either evicts that copy and
 * updates the given object, or, for user accounts, merges the given user into the on-file copy
 * through the merge rule service. DAO failures are rethrown as ServiceException. SSO, encryption
 * and permission-map settings are held as plain injected properties.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRRolePrincipalImpl;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.common.rule.service.MergeRuleService;
import gov.va.med.esr.service.UserAdminService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.security.LDAPService;
import gov.va.med.fw.security.RolePrincipal;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.Validate;

/**
 * getSecurityDAO, getUserById, ensureEntityChanged, getCurrentDate, getLookupService,
 * getPasswordEncryptionService and getApplicationContext are not declared here and come from the
 * superclass chain.
 */
public class UserAdminServiceImpl extends SecurityServiceImpl implements UserAdminService
{
    /**
     * Number of decimal digits in each generated signature agreement code.
     */
    public static final int CONST_SIGNATURE_CODE_LENGTH = 6;
    /**
     * Either injected or resolved lazily by getLdapService on first use.
     */
    private LDAPService ldapService = null;

    /**
     * Keyed by fully qualified entity class name; the values are cast to HistoryDAO by
     * getHistoryDAO.
     */
    private Map historyDAOs;
    private Map rolePermissionMap = null;
    private Map capabilityPermissionMap = null;

    /**
     * Only a case-insensitive "Y" turns SSO enforcement on.
     */
    private String ssoEnabled = null;
    private String ssoUsername = null;
    private String ssoLogoffUrl = null;
    private String ssoErrorUrl = null;

    private String encryptionKey = null;
    private String encryptionMethod = null;

    private MergeRuleService mergeRuleService = null;

    public String getEncryptionKey()
    {
        return encryptionKey;
    }

    public String getSsoEnabled()
    {
        return ssoEnabled;
    }

    public void setSsoEnabled(String ssoEnabled)
    {
        this.ssoEnabled = ssoEnabled;
    }

    public String getSsoLogoffUrl()
    {
        return ssoLogoffUrl;
    }

    public void setSsoLogoffUrl(String ssoLogoffUrl)
    {
        this.ssoLogoffUrl = ssoLogoffUrl;
    }

    public String getSsoErrorUrl()
    {
        return this.ssoErrorUrl;
    }

    public void setSsoErrorUrl(String ssoErrorUrl)
    {
        this.ssoErrorUrl = ssoErrorUrl;
    }

    public String getSsoUsername()
    {
        return ssoUsername;
    }

    public void setSsoUsername(String ssoUsername)
    {
        this.ssoUsername = ssoUsername;
    }

    public boolean isSsoEnforced()
    {
        // Because equalsIgnoreCase is called on the field, isSsoEnforced throws
        // NullPointerException if ssoEnabled was never set; "y" and "Y" return true, and any other
        // value returns false.
        if (ssoEnabled.equalsIgnoreCase("Y"))
        {
            return true;
        }
        return false;
    }

    public void setEncryptionKey(String encryptionKey)
    {
        this.encryptionKey = encryptionKey;
    }

    public String getEncryptionMethod()
    {
        return encryptionMethod;
    }

    public void setEncryptionMethod(String encryptionMethod)
    {
        this.encryptionMethod = encryptionMethod;
    }

    public LDAPService getLdapService()
    {
        // If no service was injected, the bean named "esrLDAPService" is fetched from the
        // application context and cached in the field, so later calls skip the lookup.
        if (ldapService == null)
        {
            ldapService = (LDAPService) getApplicationContext().getBean("esrLDAPService");
        }
        return ldapService;
    }

    public void setLdapService(LDAPService ldapService)
    {
        this.ldapService = ldapService;
    }

    public Map getHistoryDAOs()
    {
        return historyDAOs;
    }

    public void setHistoryDAOs(Map historyDAOs)
    {
        this.historyDAOs = historyDAOs;
    }

    public Map getCapabilityPermissionMap()
    {
        // When unset, a fresh mutable empty map is returned, so writes to it never reach the
        // service; otherwise callers get a read-only view of the configured map.
        return capabilityPermissionMap == null ? new HashMap() : Collections.unmodifiableMap(capabilityPermissionMap);
    }

    public Map getRolePermissionMap()
    {
        // Same contract as getCapabilityPermissionMap: either an empty throwaway map or a
        // read-only view.
        return rolePermissionMap == null ? new HashMap() : Collections.unmodifiableMap(rolePermissionMap);
    }

    public void setCapabilityPermissionMap(Map capabilityPermissionMap)
    {
        this.capabilityPermissionMap = capabilityPermissionMap;
    }

    public void setRolePermissionMap(Map rolePermissionMap)
    {
        this.rolePermissionMap = rolePermissionMap;
    }

    public MergeRuleService getMergeRuleService()
    {
        return mergeRuleService;
    }

    public void setMergeRuleService(MergeRuleService mergeRuleService)
    {
        this.mergeRuleService = mergeRuleService;
    }

    public boolean isValidNetworkId(String userName) throws ServiceException
    {
        // An id counts as valid exactly when the LDAP lookup returns a principal; lookup
        // exceptions propagate instead of yielding false.
        return getLDAPUserInfo(userName) != null;
    }

    public ESRUserPrincipalImpl getLDAPUserInfo(String userName) throws ServiceException
    {
        // The cast throws ClassCastException if the LDAP service returns a principal of another
        // type.
        return (ESRUserPrincipalImpl) getLdapService().getUserInfo(userName);

    }

    // /////////USER ADMIN SERVICE METHODS

    public ESRUserPrincipalImpl getUserByName(String userName) throws ServiceException
    {
        return (ESRUserPrincipalImpl) super.getUserByName(userName);
    }

    public String encryptPassword(String clearText) throws ServiceException
    {
        return getPasswordEncryptionService().encryptPassword(clearText);
    }

    public ESRUserPrincipalImpl updateUserProfile(ESRUserPrincipalImpl user) throws ServiceException
    {
        try
        {
            // A user without an entity key is new, so it skips the version check. For an existing
            // user, the on-file copy is loaded and compared by ensureEntityChanged, then evicted
            // so that the session holds only the given instance for that key when update runs.
            if (user.getEntityKey() != null)
            {
                // RetrieveEntityInfo
                ESRUserPrincipalImpl onFileUser = (ESRUserPrincipalImpl) getUserById(user.getEntityKey());
                // Validate Entity Version
                ensureEntityChanged(user, onFileUser);

                // Evict the on-file user so that the given user can be updated
                getSecurityDAO().evict(onFileUser);
            }

            getSecurityDAO().update(user);
        }
        catch (DAOException ex)
        {
            throw new ServiceException("User Account Update Failed for user" + user.getName(), ex);
        }
        // The caller gets back the same instance it passed in.
        return user;
    }

    public ESRUserPrincipalImpl updateUserAccount(ESRUserPrincipalImpl user) throws ServiceException
    {
        try
        {
            // Unlike updateUserProfile, the given user is merged into the on-file copy rather than
            // saved over it. The returned object is still the given user, not the merged on-file
            // instance.
            if (user.getEntityKey() != null)
            {
                // RetrieveEntityInfo
                ESRUserPrincipalImpl onFileUser = (ESRUserPrincipalImpl) getUserById(user.getEntityKey());
                // Validate Entity Version
                ensureEntityChanged(user, onFileUser);

                // Persist On File User
                getMergeRuleService().mergeUserAccount(user, onFileUser);
                // The on-file copy, now carrying the merged values, is the object that gets
                // persisted.
                getSecurityDAO().update(onFileUser);
            }
            else
            {
                // A user with no entity key is saved as given.
                getSecurityDAO().update(user);

            }
        }
        catch (DAOException ex)
        {
            throw new ServiceException("User Account Update Failed for user" + user.getName(), ex);
        }
        return user;
    }

    /**
     * Adds a new user account with a generated signature agreement code.
     */
    public ESRUserPrincipalImpl addUserAccount(ESRUserPrincipalImpl user) throws ServiceException
    {

        // Setup order matters: the code and the unverified flag are set first, then both password
        // dates get the same timestamp, and the password is encrypted before the save. A user
        // without an entity key then takes the plain update branch of updateUserAccount.
        user.setAgreementSignatureCode(generateSignatureAgreementCode());
        user.setSignatureVerified(Boolean.FALSE);

        // Set Date For Password Management Flow.
        Date currentDate = getCurrentDate();
        user.setPasswordChangeDate(currentDate);
        user.setPasswordCreateDate(currentDate);
        // Replaces the clear text in place before anything is persisted.
        user.setPassword(encryptPassword(user.getPassword()));
        return updateUserAccount(user);
    }

    public List getAllRoles() throws ServiceException
    {
        try
        {
            return getSecurityDAO().getAllRoles();
        }
        catch (DAOException daoe)
        {
            throw new ServiceException(" Could not retrive Roles ", daoe);
        }
    }

    public List getAllCapabilitySets() throws ServiceException
    {
        try
        {
            return getSecurityDAO().getAllCapabilitySets();
        }
        catch (DAOException daoe)
        {
            throw new ServiceException(" Could not retrive CapabilitySets ", daoe);
        }
    }

    public List getAllCapabilities() throws ServiceException
    {
        // Capabilities are lookup data, so they come from the lookup service rather than the
        // security DAO.
        return getLookupService().findAll(Capability.class);
    }

    public void addCapabilitySet(CapabilitySet capabilitySet) throws ServiceException
    {
        // Adding is the same as updating; a set with a null entity key skips the version check and
        // is saved directly.
        updateCapabilitySet(capabilitySet);
    }

    public void updateCapabilitySet(CapabilitySet capabilitySet) throws ServiceException
    {
        try
        {
            // Same check, evict, update sequence as updateUserProfile, applied to capability sets.
            if (capabilitySet.getEntityKey() != null)
            {
                CapabilitySet onFileCapabilitySet = getCapabilitySetById(capabilitySet.getEntityKey());
                ensureEntityChanged(capabilitySet, onFileCapabilitySet);
                // Evict the on-file version of the entity before updating
                getSecurityDAO().evict(onFileCapabilitySet);
            }
            getSecurityDAO().update(capabilitySet);
        }
        catch (DAOException ex)
        {
            throw new ServiceException("Update of Capability Set " + capabilitySet.getName() + " Failed", ex);
        }

    }

    public void addRole(RolePrincipal role) throws ServiceException
    {
        updateRole(role);
    }

    public void updateRole(RolePrincipal role) throws ServiceException
    {
        try
        {
            // Only ESRRolePrincipalImpl roles with an entity key get the version check and
            // eviction; any other RolePrincipal goes straight to update.
            if (role instanceof ESRRolePrincipalImpl)
            {
                ESRRolePrincipalImpl rolePrincipal = (ESRRolePrincipalImpl) role;
                if (rolePrincipal.getEntityKey() != null)
                {
                    ESRRolePrincipalImpl onFileRolePrincipal = (ESRRolePrincipalImpl) getRoleById(rolePrincipal.getEntityKey());
                    ensureEntityChanged(rolePrincipal, onFileRolePrincipal);

                    // Evict the on-file version of the role before updating
                    getSecurityDAO().evict(onFileRolePrincipal);
                }
            }
            getSecurityDAO().update(role);
        }
        catch (DAOException ex)
        {
            throw new ServiceException("Update of Role " + role.getName() + " Failed", ex);
        }
    }

    public ESRUserPrincipalImpl findUser(UserPrincipal user) throws ServiceException
    {
        // Validate.notNull throws IllegalArgumentException with this message when user is null.
        Validate.notNull(user, "UserPrincipal can not be NULL.");

        try
        {
            return (ESRUserPrincipalImpl) getSecurityDAO().findUser(user);
        }
        catch (DAOException ex)
        {
            throw new ServiceException("Error while searching the user prpfile Reason: ", ex);
        }
    }

    public CapabilitySet getCapabilitySetById(EntityKey entityKey) throws ServiceException
    {
        // The key is resolved generically, so a key naming another entity class fails with
        // ClassCastException here.
        return (CapabilitySet) getEntityByEntityKey(entityKey);
    }

    public CapabilitySet getCapabilitySetByName(String name) throws ServiceException
    {
        try
        {
            return getSecurityDAO().findCapabilitySetByName(name);
        }
        catch (DAOException ex)
        {
            throw new ServiceException("Error while searching for CapabilitySet ", ex);
        }

    }

    public RolePrincipal getRoleById(EntityKey entityKey) throws ServiceException
    {
        // Same generic key lookup as getCapabilitySetById, cast to RolePrincipal.
        return (RolePrincipal) getEntityByEntityKey(entityKey);
    }

    public RolePrincipal getRoleByName(String name) throws ServiceException
    {
        try
        {
            return getSecurityDAO().findRoleByName(name);
        }
        catch (DAOException ex)
        {
            throw new ServiceException("Error while searching for Role ", ex);
        }

    }

    public void deleteCapabilitySet(CapabilitySet capabilitySet) throws ServiceException
    {
        // Removal goes through delete, which validates the key's value and class first.
        delete(capabilitySet.getEntityKey());
    }

    public void deleteRole(RolePrincipal rolePrincipal) throws ServiceException
    {
        delete(rolePrincipal.getEntityKey());
    }

    public Set getHistoryChangeTimes(EntityKey entityKey) throws ServiceException
    {
        Set changeTimes = null;
        try
        {
            // The history DAO is chosen by the entity class name. If no DAO is registered for that
            // name, historyDAO is null and the next call throws an unwrapped NullPointerException.
            HistoryDAO historyDAO = getHistoryDAO(entityKey.getEntityClass().getName());
            changeTimes = historyDAO.getHistoryChangeTimes(entityKey);
        }
        catch (DAOException e)
        {
            // The DAO message is reused so that callers see the underlying cause text.
            throw new ServiceException(e.getMessage(), e);
        }
        return changeTimes;
    }

    public HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws ServiceException
    {
        HistoricalInfo info = null;
        try
        {
            // The DAO is chosen from the class of the event's entity key, with the same null case
            // as getHistoryChangeTimes.
            HistoryDAO historyDAO = getHistoryDAO(event.getEntityKey().getEntityClass().getName());
            info = historyDAO.getHistoryByChangeTime(event);
        }
        catch (DAOException e)
        {
            throw new ServiceException(e.getMessage(), e);
        }
        return info;
    }

    public List findDeletedRoles() throws ServiceException
    {
        try
        {

            // Deleted roles are looked up under the ESRRolePrincipalImpl class name, so the
            // history map must contain that key.
            HistoryDAO historyDAO = getHistoryDAO(ESRRolePrincipalImpl.class.getName());
            List findDeletedRoles = historyDAO.getDeletedEntities(ESRRolePrincipalImpl.class);
            return findDeletedRoles;
        }
        catch (DAOException e)
        {
            throw new ServiceException("Failed to retrieve Deleted Roles", e);
        }
    }

    public List findDeletedCapabilitySets() throws ServiceException
    {
        try
        {

            // Deleted capability sets need a history DAO registered under the CapabilitySet class
            // name.
            HistoryDAO historyDAO = getHistoryDAO(CapabilitySet.class.getName());
            List findDeletedCapabilitySets = historyDAO.getDeletedEntities(CapabilitySet.class);
            return findDeletedCapabilitySets;
        }
        catch (DAOException e)
        {
            throw new ServiceException("Failed to retrieve Deleted Capability Sets", e);
        }
    }

    public List findAllUsers() throws ServiceException
    {
        try
        {
            return getSecurityDAO().findAllUsers();
        }
        catch (DAOException e)
        {
            throw new ServiceException("Fialed to Retrieve User List", e);
        }
    }

    public List findUsersByRoleName(String roleName) throws ServiceException
    {
        try
        {
            return getSecurityDAO().findUsersByRoleName(roleName);
        }
        catch (DAOException e)
        {
            throw new ServiceException("Fialed to Retrieve User List By role name", e);
        }
    }

    public ESRUserPrincipalImpl findUserByName(String userName) throws ServiceException
    {
        try
        {
            return (ESRUserPrincipalImpl) getSecurityDAO().findUserByUsername(userName);
        }
        catch (DAOException ex)
        {
            throw new ServiceException("Error while searching the user " + userName + " by userName: ", ex);
        }
    }

    public List findUsersByCapabilityCode(String capabilityCode) throws ServiceException
    {
        try
        {
            return getSecurityDAO().findUsersByCapabilityCode(capabilityCode);
        }
        catch (DAOException e)
        {
            throw new ServiceException("Fialed to Retrieve User List By Capability name", e);
        }
    }

    public Lookup getByCode(String userName) throws ServiceException
    {
        try
        {
            // The string is passed unchanged to the DAO's getByCode.
            return getSecurityDAO().getByCode(userName);
        }
        catch (DAOException e)
        {
            throw new ServiceException("Fialed to Retrieve Users List", e);
        }
    }

    public Lookup getByFullname(String userName) throws ServiceException
    {
        try
        {
            return getSecurityDAO().getByFullname(userName);
        }
        catch (DAOException e)
        {
            throw new ServiceException("Fialed to Retrieve Users List", e);
        }
    }

    public List findUsersByFunctionalGroup(FunctionalGroup functionalGroup) throws ServiceException
    {
        try
        {
            return getSecurityDAO().findUsersByFunctionalGroup(functionalGroup);
        }
        catch (DAOException e)
        {
            throw new ServiceException("Fialed to Retrieve Users List", e);
        }
    }

    public List findUsersByRoleAndFunctionalGroup(FunctionalGroup functionalGroup, String roleName)
            throws ServiceException
    {
        try
        {
            return getSecurityDAO().findUsersByRoleAndFunctionalGroup(functionalGroup, roleName);
        }
        catch (DAOException e)
        {
            throw new ServiceException("Fialed to Retrieve Users List", e);
        }
    }

    private void delete(EntityKey entityKey) throws ServiceException
    {
        // A null entityKey throws NullPointerException before validation runs; a null key value or
        // entity class throws IllegalArgumentException.
        Validate.notNull(entityKey.getKeyValue(), "Entity Key Value can not be NULL");
        Validate.notNull(entityKey.getEntityClass(), "Entity Class can not be NULL");

        try
        {
            getSecurityDAO().removeObject(entityKey);
        }
        catch (DAOException ex)
        {
            throw new ServiceException("Error while retrieving entity of type: " + entityKey.getEntityClass().getName(),
                    ex);
        }

    }

    private Object getEntityByEntityKey(EntityKey entityKey) throws ServiceException
    {
        // Same preconditions as delete: both the key value and the entity class must be non-null
        // before the DAO is called.
        Validate.notNull(entityKey.getKeyValue(), "Entity Key Value can not be NULL");
        Validate.notNull(entityKey.getEntityClass(), "Entity Class can not be NULL");

        try
        {
            return getSecurityDAO().getByKey(entityKey);
        }
        catch (DAOException ex)
        {
            throw new ServiceException("Error while retrieving entity of type: " + entityKey.getEntityClass().getName(),
                    ex);
        }

    }

    // The password is currently passed through unchanged.
    private String getEncryptedPassword(String clearTextPassword)
    {

        return clearTextPassword;
    }

    protected String generateSignatureAgreementCode()
    {
        // Each byte is secureRandom.nextInt(10), a value from 0 to 9, plus 0x30, the ASCII code of
        // '0'. For example, 7 becomes 0x37, which is '7'. The result is six decimal digits such as
        // "042917", and leading zeros can occur.
        byte randomDigits[] = new byte[CONST_SIGNATURE_CODE_LENGTH];
        // A new SecureRandom is created on every call rather than shared between calls.
        SecureRandom secureRandom = new SecureRandom();

        for (int i = 0; i < CONST_SIGNATURE_CODE_LENGTH; i++)
        {
            randomDigits[i] = (byte) (secureRandom.nextInt(10) + (byte) 0x30);
        }
        // The bytes are decoded with the platform default charset; in ASCII-compatible charsets
        // they map one to one to the digit characters.
        return new String(randomDigits);

    }

    private HistoryDAO getHistoryDAO(String entityClassName)
    {
        // Returns null when no history DAO is registered for the class name, and throws
        // NullPointerException if the historyDAOs map itself was never set.
        return (HistoryDAO) getHistoryDAOs().get(entityClassName);
    }

}
