package gov.va.med.esr.common.persistent.ccn.hibernate;

/**
 * A Hibernate failure in a CCN DAO, rethrown unchecked.
 */
public class DataAccessLayerException extends RuntimeException {

	/**
	 * Fixed so that serialized instances stay readable across builds of this class.
	 */
	private static final long serialVersionUID = 4120939317562468411L;

	public DataAccessLayerException(String message) {
		super(message);
	}

	public DataAccessLayerException(Throwable cause) {
		super(cause);
	}

	public DataAccessLayerException(String message, Throwable cause) {
		super(message, cause);
	}
}
