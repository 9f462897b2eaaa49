package gov.va.med.esr.service.external;

/**
 * Failure reported to an external caller of the EE services.
 */
public class ESRException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * All constructors pass straight to Exception, so message and cause behave exactly as they do
	 * there.
	 */
	public ESRException(String message) {
		super(message);
	}

	public ESRException(String message, Throwable cause) {
		super(message, cause);
	}

	public ESRException(Throwable cause) {
		super(cause);
	}
}
