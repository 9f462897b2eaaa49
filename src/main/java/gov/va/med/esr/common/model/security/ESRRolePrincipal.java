package gov.va.med.esr.common.model.security;

import gov.va.med.fw.security.RolePrincipal;

/**
 * A role of the ESR application.
 */
public interface ESRRolePrincipal extends RolePrincipal {

	/**
	 * ESRRolePrincipalImpl returns its stored name, which may be null.
	 */
	String getName();
}
