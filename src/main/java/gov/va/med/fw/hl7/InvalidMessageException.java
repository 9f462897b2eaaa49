/*
 * Checked exception for a message whose content fails validation; callers must catch or declare
 * it.
 */
package gov.va.med.fw.hl7;

/**
 * A message's content is not valid.
 */
public class InvalidMessageException extends Exception {

	private static final long serialVersionUID = -4361538213440934417L;

	public InvalidMessageException(String message) {
		super(message);
	}

	public InvalidMessageException(Throwable cause) {
		super(cause);
	}

	public InvalidMessageException(String message, Throwable cause) {
		super(message, cause);
	}
}
