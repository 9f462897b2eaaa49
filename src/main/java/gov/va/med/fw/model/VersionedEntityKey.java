package gov.va.med.fw.model;

/**
 * An entity key that also carries the entity's version (optimistic locking count).
 */
public interface VersionedEntityKey extends EntityKey {

	/**
	 * May be null. AbstractKeyedEntity copies it as its own version.
	 */
	Integer getVersion();
}
