/*
 * Checked exception a Builder throws when it cannot produce its object. It carries a message, a
 * cause or both, and has no no-argument form.
 */
package gov.va.med.fw.util.builder;

/**
 * A builder could not build its object.
 */
public class BuilderException extends Exception {

	private static final long serialVersionUID = 1842208731127712338L;

	public BuilderException(String message) {
		super(message);
	}

	public BuilderException(Throwable cause) {
		super(cause);
	}

	public BuilderException(String message, Throwable cause) {
		super(message, cause);
	}
}
