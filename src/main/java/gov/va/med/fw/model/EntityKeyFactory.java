package gov.va.med.fw.model;

import java.io.Serializable;

/**
 * Creates entity keys for an id value and an entity class.
 */
public final class EntityKeyFactory {

	private EntityKeyFactory() {
	}

	/**
	 * Always builds a BaseEntityKey. This form leaves the version null.
	 */
	public static <T> EntityKey createEntityKey(Serializable keyValue, Class<T> entityClass) {
		return new BaseEntityKey(keyValue, entityClass);
	}

	public static <T> EntityKey createEntityKey(Serializable keyValue, Integer version, Class<T> entityClass) {
		return new BaseEntityKey(keyValue, version, entityClass);
	}
}
