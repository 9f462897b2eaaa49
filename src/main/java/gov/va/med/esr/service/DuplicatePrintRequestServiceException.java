package gov.va.med.esr.service;

import gov.va.med.fw.service.ServiceException;

/**
 * Thrown when a print (mail) request duplicates one still pending for the same person and template.
 */
public class DuplicatePrintRequestServiceException extends ServiceException
{
	private static final long serialVersionUID = 1L;

	public DuplicatePrintRequestServiceException(String message)
	{
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause.
	 */
	public DuplicatePrintRequestServiceException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
