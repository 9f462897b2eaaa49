package gov.va.med.esr.common.batchprocess;

/**
 * Thrown when the enrollment status determined for a veteran is not the one the update expects.
 */
public class UnexpectedEnrollmentStatusException extends Exception {

	/**
	 * This is a checked exception, so callers must handle it or declare it.
	 */
	private static final long serialVersionUID = 1L;

	public UnexpectedEnrollmentStatusException() {
		super();
	}

	public UnexpectedEnrollmentStatusException(String message) {
		super(message);
	}

	public UnexpectedEnrollmentStatusException(String message, Throwable cause) {
		super(message, cause);
	}
}
