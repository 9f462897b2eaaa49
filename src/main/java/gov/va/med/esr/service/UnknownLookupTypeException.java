/*
 * Checked ServiceException subtype declared by each LookupService getter. Its three constructors
 * pass a message, a cause, or both to the parent.
 */
package gov.va.med.esr.service;

import gov.va.med.fw.service.ServiceException;

/**
 * The class asked for is not a lookup class.
 */
public class UnknownLookupTypeException extends ServiceException {

	private static final long serialVersionUID = 4102361733562916580L;

	public UnknownLookupTypeException(String message) {
		super(message);
	}

	public UnknownLookupTypeException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnknownLookupTypeException(Throwable cause) {
		super(cause);
	}
}
