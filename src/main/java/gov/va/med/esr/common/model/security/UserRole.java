/*
 * A link record assigning one role to one ESRUserPrincipalImpl user.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.security.RolePrincipal;

/**
 * Assigns a role to a user.
 */
public class UserRole extends AbstractKeyedEntity {

	private static final long serialVersionUID = 7786995429620198470L;

	private ESRUserPrincipalImpl user;

	/**
	 * Typed as the framework RolePrincipal interface, so any implementation, ESRRolePrincipalImpl
	 * included, can be stored here.
	 */
	private RolePrincipal rolePrincipal;

	public ESRUserPrincipalImpl getUser() {
		return user;
	}

	public void setUser(ESRUserPrincipalImpl user) {
		this.user = user;
	}

	public RolePrincipal getRolePrincipal() {
		return rolePrincipal;
	}

	public void setRolePrincipal(RolePrincipal rolePrincipal) {
		this.rolePrincipal = rolePrincipal;
	}

	public UserRole() {
		super();
	}

	/**
	 * Stores both ends as given, without checking for null.
	 */
	public UserRole(ESRUserPrincipalImpl user, RolePrincipal rolePrincipal) {
		super();
		this.user = user;
		this.rolePrincipal = rolePrincipal;
	}
}
