package gov.va.med.fw.security;

import gov.va.med.fw.model.EntityKey;

/**
 * A role that users are given.
 */
public interface RolePrincipal extends Principal {
	/**
	 * The key of the stored role; its name comes from getName().
	 */
	public EntityKey getEntityKey();
}
