package gov.va.med.fw.model;

import java.io.Serializable;

/**
 * Identifies one persistent entity: its id value and its class.
 */
public interface EntityKey extends Serializable {

	Serializable getKeyValue();

	String getKeyValueAsString();

	/**
	 * Together with the key value, this decides equality in BaseEntityKey.
	 */
	Class getEntityClass();
}
