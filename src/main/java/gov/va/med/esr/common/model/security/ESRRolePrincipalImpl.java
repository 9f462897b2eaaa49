/*
 * Holds a role's name, description, active flag, directly granted capabilities and capability
 * sets. getActiveCapabilities flattens them into one collection, asking each CapabilitySet for its
 * own capabilities.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A role: a named group of capabilities and capability sets, usable while active.
 */
public class ESRRolePrincipalImpl extends AbstractKeyedEntity implements ESRRolePrincipal {

	private static final long serialVersionUID = 6453383839498726579L;

	private String name;

	private String description;

	/**
	 * A primitive boolean, so a new role starts inactive and yields no capabilities until
	 * setActive(true).
	 */
	private boolean active;

	private Set<Capability> capabilities = new HashSet<Capability>();

	private Set<CapabilitySet> capabilitySets = new HashSet<CapabilitySet>();

	public ESRRolePrincipalImpl() {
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

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Set<Capability> getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(Set<Capability> capabilities) {
		this.capabilities = capabilities;
	}

	public Set<CapabilitySet> getCapabilitySets() {
		return capabilitySets;
	}

	public void setCapabilitySets(Set<CapabilitySet> capabilitySets) {
		this.capabilitySets = capabilitySets;
	}

	/** The role's capabilities and those of its capability sets; none while the role is inactive. */
	public Collection getActiveCapabilities() {
		// A new list on each call, so callers may change it without touching the role's sets.
		List<Capability> result = new ArrayList<Capability>();
		// An inactive role stops here, so none of its direct or set capabilities are granted.
		if (!active) {
			return result;
		}
		result.addAll(capabilities);
		// The list keeps duplicates: a role granting A directly and through a set holding A and B
		// returns A, A, B, in an order that depends on HashSet iteration.
		for (CapabilitySet set : capabilitySets) {
			result.addAll(set.getActiveCapabilities());
		}
		return result;
	}
}
