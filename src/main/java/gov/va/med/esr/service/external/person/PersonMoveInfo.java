package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Person move notice sent by an external caller.
 */
public class PersonMoveInfo implements Serializable {

	/**
	 * Has no fields, so it carries nothing but its type.
	 */
	private static final long serialVersionUID = 1L;

}
