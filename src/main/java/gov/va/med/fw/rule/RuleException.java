/*
 * Checked exception for business-rule failures, built from a message, a cause or both; it has no
 * empty constructor.
 */
package gov.va.med.fw.rule;

/**
 * A failure while running business rules.
 */
public class RuleException extends Exception {

	private static final long serialVersionUID = 5928411032771409461L;

	public RuleException(String message) {
		super(message);
	}

	public RuleException(Throwable cause) {
		super(cause);
	}

	public RuleException(String message, Throwable cause) {
		super(message, cause);
	}
}
