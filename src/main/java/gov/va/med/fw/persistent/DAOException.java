/*
 * Checked exception of the data access layer; GenericDAOImpl wraps Spring's DataAccessExceptions
 * in it, keeping the original as cause.
 */
package gov.va.med.fw.persistent;

/**
 * A failure in the data access layer.
 */
public class DAOException extends Exception {

	private static final long serialVersionUID = 6405812211458810377L;

	public DAOException() {
		super();
	}

	public DAOException(String message) {
		super(message);
	}

	public DAOException(Throwable cause) {
		super(cause);
	}

	public DAOException(String message, Throwable cause) {
		super(message, cause);
	}
}
