package gov.va.med.esr.service;

import gov.va.med.fw.service.ServiceException;

/**
 * No lookup of the class asked for has the code (or name) asked for.
 */
public class UnknownLookupCodeException extends ServiceException {

	/**
	 * Keep this value unless a change makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -2961547386311263841L;

	public UnknownLookupCodeException(String message) {
		super(message);
	}

	public UnknownLookupCodeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * A cause-only constructor, for wrapping a lower-level failure.
	 */
	public UnknownLookupCodeException(Throwable cause) {
		super(cause);
	}
}
