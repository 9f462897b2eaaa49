package gov.va.med.esr.common.model.security;

import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A named set of capabilities that can be granted together.
 */
public class CapabilitySet extends AbstractKeyedEntity {

	private static final long serialVersionUID = 5786138882719877924L;

	private String name;

	private String description;

	private Set<Capability> capabilities = new HashSet<Capability>();

	public CapabilitySet() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set<Capability> getCapabilities() {
		return capabilities;
	}

	/**
	 * Stores the given set itself, not a copy.
	 */
	public void setCapabilities(Set<Capability> capabilities) {
		this.capabilities = capabilities;
	}

	/** The set's capabilities (a set has no dates of its own: all of them). */
	public Collection getActiveCapabilities() {
		// A fresh list, so callers may change it without touching the set; a set holds no
		// duplicate entries.
		return new ArrayList<Capability>(capabilities);
	}
}
