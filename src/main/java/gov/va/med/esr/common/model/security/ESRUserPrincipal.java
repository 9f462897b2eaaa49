package gov.va.med.esr.common.model.security;

/**
 * A user of the ESR application (implemented by ESRUserPrincipalImpl).
 */
public interface ESRUserPrincipal {
}
