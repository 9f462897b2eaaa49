package gov.va.med.esr.service;

import gov.va.med.fw.service.ServiceException;

/**
 * Thrown when a person's record is locked by another process and cannot be updated now.
 */
public class PersonLockedException extends ServiceException
{
	private static final long serialVersionUID = 1L;

	public PersonLockedException(String message)
	{
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause so its stack trace stays with the lock error.
	 */
	public PersonLockedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
