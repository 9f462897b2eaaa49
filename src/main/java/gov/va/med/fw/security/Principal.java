package gov.va.med.fw.security;

import java.io.Serializable;

/**
 * A named security principal (user or role).
 */
public interface Principal extends java.security.Principal, Serializable {
}
