package gov.va.med.fw.model;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Base of every model object: toString through buildToString, cloning, and a comparison of
 * business properties.
 */
public abstract class AbstractEntity implements Serializable, Cloneable {

	private static final long serialVersionUID = -1658424093567312345L;

	/** Bookkeeping properties that never count as a change of the model. */
	private static final Set IGNORED_PROPERTIES = new HashSet(Arrays.asList(new String[] { "class",
			"identifier", "version", "entityKey", "createdOn", "modifiedOn", "createdBy", "modifiedBy" }));

	/**
	 * Compares the readable bean properties of this entity and the other one (same class
	 * required), leaving out identifier, version, key and audit dates/users. Nested entities are
	 * compared the same way; other values with equals. The property set id names which
	 * properties count; no named sets are configured, so all business properties count.
	 */
	public boolean isModelPropertiesEqual(AbstractEntity other, String propertySetId) {
		// The property set id is not passed on. Each top-level call starts a fresh identity map of
		// the pairs being compared.
		return isModelPropertiesEqual(other, new IdentityHashMap());
	}

	private boolean isModelPropertiesEqual(AbstractEntity other, Map visited) {
		if (other == this) {
			return true;
		}
		if (other == null || other.getClass() != getClass()) {
			return false;
		}
		// put returns the earlier partner when this entity is already on the comparison path.
		// Answering true there stops endless recursion through back references.
		if (visited.put(this, other) != null) {
			return true; // already being compared higher up (cyclic graph)
		}
		try {
			PropertyDescriptor[] descriptors = Introspector.getBeanInfo(getClass()).getPropertyDescriptors();
			for (int i = 0; i < descriptors.length; i++) {
				PropertyDescriptor pd = descriptors[i];
				// Write-only properties and bookkeeping properties are skipped.
				if (pd.getReadMethod() == null || IGNORED_PROPERTIES.contains(pd.getName())) {
					continue;
				}
				Object mine = pd.getReadMethod().invoke(this);
				Object theirs = pd.getReadMethod().invoke(other);
				// Recursion happens only when both values are entities. An entity set against null
				// or another type falls through to equals.
				if (mine instanceof AbstractEntity && theirs instanceof AbstractEntity) {
					if (!((AbstractEntity) mine).isModelPropertiesEqual((AbstractEntity) theirs, visited)) {
						return false;
					}
				} else if (mine == null ? theirs != null : !mine.equals(theirs)) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			// Introspection and getter failures come out unchecked, naming the entity class.
			throw new IllegalStateException("Unable to compare properties of " + getClass().getName(), e);
		}
	}

	public Object clone() {
		try {
			// Shallow copy: the clone shares every referenced object. Cloneable is implemented, so
			// the catch is not expected to run.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Subclasses append their fields, calling super first. */
	protected void buildToString(ToStringBuilder builder) {
	}

	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		buildToString(builder);
		return builder.toString();
	}
}
