/*
 * Gives persistent entities a database identifier, an optimistic-lock version and creator and
 * modifier names with dates, set directly or from an entity key and a principal. getEntityKey
 * rebuilds a key from identifier, version and runtime class, and buildToString adds identifier and
 * version to the inherited output. AbstractEntity ignores all six fields, so
 * isModelPropertiesEqual never compares them.
 */
package gov.va.med.fw.model;

import java.io.Serializable;
import java.util.Date;

import gov.va.med.fw.security.Principal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent entity with a database identifier, an optimistic-lock version and audit fields.
 */
public abstract class AbstractKeyedEntity extends AbstractEntity {

	private static final long serialVersionUID = 4417203355093147711L;

	private Serializable identifier;

	private Integer version;

	private Date createdOn;

	private Date modifiedOn;

	private String createdBy;

	private String modifiedBy;

	protected AbstractKeyedEntity() {
	}

	/**
	 * A null key leaves identifier and version null; a key that is not a VersionedEntityKey sets
	 * only the identifier.
	 */
	protected AbstractKeyedEntity(EntityKey key) {
		if (key != null) {
			this.identifier = key.getKeyValue();
			if (key instanceof VersionedEntityKey) {
				this.version = ((VersionedEntityKey) key).getVersion();
			}
		}
	}

	protected AbstractKeyedEntity(EntityKey key, Date createdOn, Date modifiedOn, Integer version) {
		this(key);
		this.createdOn = createdOn;
		this.modifiedOn = modifiedOn;
		// The version argument replaces any version taken from the key, even when the argument is
		// null.
		this.version = version;
	}

	/** The key of this entity, or null while it has no identifier. */
	public EntityKey getEntityKey() {
		// Keys compare on key value and class only, so identifier 42 at version 3 and at version 4
		// gives equal keys.
		return identifier == null ? null : EntityKeyFactory.createEntityKey(identifier, version, getClass());
	}

	public Serializable getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Serializable identifier) {
		this.identifier = identifier;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public Date getModifiedOn() {
		return modifiedOn;
	}

	public void setModifiedOn(Date modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/** Records the principal's user name as creator. */
	public void setCreatedBy(Principal principal) {
		this.createdBy = nameOf(principal);
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	/** Records the principal's user name as last modifier. */
	public void setModifiedBy(Principal principal) {
		this.modifiedBy = nameOf(principal);
	}

	/**
	 * A null principal clears the name instead of failing.
	 */
	private static String nameOf(Principal principal) {
		return principal == null ? null : principal.getName();
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("identifier", identifier);
		builder.append("version", version);
	}
}
