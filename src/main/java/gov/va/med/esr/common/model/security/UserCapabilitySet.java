/*
 * A link record assigning one CapabilitySet to one ESRUserPrincipalImpl user. The two-argument
 * constructor fills both ends at once; the no-argument one leaves both null for setting later.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Assigns a capability set to a user.
 */
public class UserCapabilitySet extends AbstractKeyedEntity {

	private static final long serialVersionUID = 6080148364789701590L;

	private ESRUserPrincipalImpl user;

	private CapabilitySet capabilitySet;

	public ESRUserPrincipalImpl getUser() {
		return user;
	}

	public void setUser(ESRUserPrincipalImpl user) {
		this.user = user;
	}

	public CapabilitySet getCapabilitySet() {
		return capabilitySet;
	}

	public void setCapabilitySet(CapabilitySet capabilitySet) {
		this.capabilitySet = capabilitySet;
	}

	public UserCapabilitySet() {
		super();
	}

	/**
	 * Neither argument is checked, so null ends are accepted.
	 */
	public UserCapabilitySet(ESRUserPrincipalImpl user, CapabilitySet capabilitySet) {
		super();
		this.user = user;
		this.capabilitySet = capabilitySet;
	}
}
