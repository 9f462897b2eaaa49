package gov.va.med.fw.security;

import gov.va.med.fw.service.ServiceException;

/**
 * One-way encryption of passwords for storage and comparison.
 */
public interface PasswordEncryptionService {
	/**
	 * Being one-way, a check compares this result with the stored one rather than decrypting it.
	 */
	public String encryptPassword(String clearText) throws ServiceException;
}
