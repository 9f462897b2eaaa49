package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Key of an entity as external callers send it (the id as a string).
 */
public class EntityKey implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is kept as a String exactly as sent; callers parse it if they need a number.
	 */
	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
