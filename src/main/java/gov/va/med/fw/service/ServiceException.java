/*
 * Checked exception of the service layer whose four constructors mirror Exception's, so it can
 * carry a message, a cause or both.
 */
package gov.va.med.fw.service;

/**
 * A failure in the service layer.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = -8092417719625873120L;

	public ServiceException() {
		super();
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
