package gov.va.med.fw.security;

import gov.va.med.fw.service.ServiceException;

/**
 * Directory look-up of users.
 */
public interface LDAPService {
	/** The user of that network id, or null when the directory does not know it. */
	public UserPrincipal getUserInfo(String userName) throws ServiceException;
}
