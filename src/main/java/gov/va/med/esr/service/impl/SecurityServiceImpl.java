/*
 * Reads users through the SecurityDAO by name or by key, and rethrows DAO failures as
 * ServiceException with the name or key in the message. The three ensureEntityChanged overloads,
 * for users, roles and capability sets, each reduce their two objects to entity keys and hand them
 * to ensureSameVersion. The password encryption service, lookup service and application context
 * are only stored and exposed through getters here. afterPropertiesSet requires only the security
 * DAO.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRRolePrincipalImpl;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.VersionedEntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.security.PasswordEncryptionService;
import gov.va.med.fw.security.SecurityDAO;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

import org.apache.commons.lang.Validate;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Base of the security services: users read through the security DAO, password encryption, and the
 * optimistic version check made before a user, role or capability set is updated.
 */
public class SecurityServiceImpl extends AbstractComponent implements ApplicationContextAware
{
	/**
	 * The only collaborator checked at start-up, since both user reads depend on it.
	 */
	private SecurityDAO securityDAO = null;
	private PasswordEncryptionService passwordEncryptionService = null;
	private LookupService lookupService = null;
	private ApplicationContext applicationContext = null;

	public void afterPropertiesSet() throws Exception
	{
		super.afterPropertiesSet();
		Validate.notNull(securityDAO, "securityDAO is required");
	}

	/** The user of that user name, or null if there is none. */
	public UserPrincipal getUserByName(String userName) throws ServiceException
	{
		try
		{
			return securityDAO.findUserByUsername(userName);
		}
		catch (DAOException e)
		{
			throw new ServiceException("Failed to get the user " + userName, e);
		}
	}

	/** The user of that key, or null if there is none. */
	public Object getUserById(EntityKey userKey) throws ServiceException
	{
		try
		{
			return securityDAO.getByKey(userKey);
		}
		catch (DAOException e)
		{
			throw new ServiceException("Failed to get the user " + userKey.getKeyValueAsString(), e);
		}
	}

	public void ensureEntityChanged(ESRUserPrincipalImpl incoming, ESRUserPrincipalImpl onFile) throws ServiceException
	{
		// The incoming object is dereferenced and must not be null. A null on-file object becomes
		// a null key, which ensureSameVersion rejects as not on file.
		ensureSameVersion(incoming.getEntityKey(), onFile == null ? null : onFile.getEntityKey());
	}

	public void ensureEntityChanged(ESRRolePrincipalImpl incoming, ESRRolePrincipalImpl onFile) throws ServiceException
	{
		ensureSameVersion(incoming.getEntityKey(), onFile == null ? null : onFile.getEntityKey());
	}

	public void ensureEntityChanged(CapabilitySet incoming, CapabilitySet onFile) throws ServiceException
	{
		ensureSameVersion(incoming.getEntityKey(), onFile == null ? null : onFile.getEntityKey());
	}

	/**
	 * Fails unless the entity is on file and the incoming copy was made from the on-file version, so
	 * that an update does not overwrite a change made meanwhile by someone else.
	 */
	protected void ensureSameVersion(EntityKey incomingKey, EntityKey onFileKey) throws ServiceException
	{
		// The existence check comes first, so the version comparison below can rely on onFileKey
		// being non-null.
		if (onFileKey == null)
		{
			throw new ServiceException("Entity " + (incomingKey == null ? null : incomingKey.getKeyValueAsString())
					+ " is not on file");
		}
		// A key that is not a VersionedEntityKey yields a null version, and a null version on
		// either side skips the comparison, so the check then passes.
		Integer incomingVersion = incomingKey instanceof VersionedEntityKey ? ((VersionedEntityKey) incomingKey).getVersion() : null;
		Integer onFileVersion = onFileKey instanceof VersionedEntityKey ? ((VersionedEntityKey) onFileKey).getVersion() : null;
		// For example, incoming version 3 against on-file version 4 fails with "(version 3, on
		// file 4)", while 3 against 3 passes. equals is used because == on Integer objects
		// compares identity and could treat equal values above the small Integer cache as
		// different.
		if (incomingVersion != null && onFileVersion != null && !incomingVersion.equals(onFileVersion))
		{
			throw new ServiceException("Entity " + onFileKey.getKeyValueAsString() + " was changed by another user (version "
					+ incomingVersion + ", on file " + onFileVersion + ")");
		}
	}

	public Date getCurrentDate()
	{
		return new Date();
	}

	public SecurityDAO getSecurityDAO()
	{
		return securityDAO;
	}

	public void setSecurityDAO(SecurityDAO securityDAO)
	{
		this.securityDAO = securityDAO;
	}

	public PasswordEncryptionService getPasswordEncryptionService()
	{
		return passwordEncryptionService;
	}

	public void setPasswordEncryptionService(PasswordEncryptionService passwordEncryptionService)
	{
		this.passwordEncryptionService = passwordEncryptionService;
	}

	public LookupService getLookupService()
	{
		return lookupService;
	}

	public void setLookupService(LookupService lookupService)
	{
		this.lookupService = lookupService;
	}

	public ApplicationContext getApplicationContext()
	{
		return applicationContext;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
	{
		// Called by Spring because the class implements ApplicationContextAware; the context is
		// only stored for the getter.
		this.applicationContext = applicationContext;
	}
}
