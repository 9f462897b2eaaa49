/*
 * Immutable key holding an id value, an optional version and an entity class; it is the key
 * EntityKeyFactory builds, so AbstractKeyedEntity.getEntityKey returns one of these.
 */
package gov.va.med.fw.model;

import java.io.Serializable;

/**
 * Plain entity key: id value, optional version and entity class. Equal when the key values and
 * the entity classes are equal; the version takes no part.
 */
public class BaseEntityKey implements VersionedEntityKey {

	private static final long serialVersionUID = 2398174634318812947L;

	private final Serializable keyValue;

	private final Integer version;

	private final Class entityClass;

	public BaseEntityKey(Serializable keyValue, Class entityClass) {
		this(keyValue, null, entityClass);
	}

	public BaseEntityKey(Serializable keyValue, Integer version, Class entityClass) {
		this.keyValue = keyValue;
		this.version = version;
		this.entityClass = entityClass;
	}

	public Serializable getKeyValue() {
		return keyValue;
	}

	public String getKeyValueAsString() {
		Object value = getKeyValue();
		return value == null ? null : value.toString();
	}

	public Integer getVersion() {
		return version;
	}

	public Class getEntityClass() {
		return entityClass;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Any EntityKey can be equal, not only a BaseEntityKey, and no version is ever read.
		if (!(o instanceof EntityKey)) {
			return false;
		}
		EntityKey other = (EntityKey) o;
		Object value = getKeyValue();
		Object otherValue = other.getKeyValue();
		// BigDecimal values compare by numeric value, so 1.5 and 1.50 are equal although
		// BigDecimal.equals rejects them for their different scale.
		boolean sameValue = value == null ? otherValue == null
				: (value instanceof java.math.BigDecimal && otherValue instanceof java.math.BigDecimal)
						? ((java.math.BigDecimal) value).compareTo((java.math.BigDecimal) otherValue) == 0
						: value.equals(otherValue);
		return sameValue && (entityClass == null ? other.getEntityClass() == null
				: entityClass.equals(other.getEntityClass()));
	}

	public int hashCode() {
		Object value = getKeyValue();
		int valueHash = value == null ? 0 : (value instanceof java.math.BigDecimal)
				? ((java.math.BigDecimal) value).stripTrailingZeros().hashCode() : value.hashCode();
		return 31 * valueHash + (entityClass == null ? 0 : entityClass.hashCode());
	}

	public String toString() {
		// A key for class Foo with value 42 and version 3 prints Foo's full name followed by [42,
		// v3]; without a version it ends in [42].
		return (entityClass == null ? "?" : entityClass.getName()) + "[" + getKeyValueAsString()
				+ (version == null ? "" : ", v" + version) + "]";
	}
}
