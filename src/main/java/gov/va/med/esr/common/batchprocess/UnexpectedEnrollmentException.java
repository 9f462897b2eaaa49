package gov.va.med.esr.common.batchprocess;

/**
 * Thrown when the enrollment determined for a veteran is not the one the update expects.
 */
public class UnexpectedEnrollmentException extends Exception {

	/**
	 * This is a checked exception, so callers must handle it or declare it.
	 */
	private static final long serialVersionUID = 1L;

	public UnexpectedEnrollmentException() {
		super();
	}

	public UnexpectedEnrollmentException(String message) {
		super(message);
	}

	public UnexpectedEnrollmentException(String message, Throwable cause) {
		super(message, cause);
	}
}
