package gov.va.med.esr.service;

import java.io.Serializable;

/**
 * Identity data exchanged with the identity management service when a person is added or a
 * correlation updated.
 */
public class IdmServiceVO implements Serializable
{
	/**
	 * Fixed at 1 while the class declares no fields of its own.
	 */
	private static final long serialVersionUID = 1L;
}
