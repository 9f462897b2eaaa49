package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Person link notice sent by an external caller.
 */
public class PersonLinkInfo implements Serializable {

	/**
	 * No fields: an instance carries no data beyond its type.
	 */
	private static final long serialVersionUID = 1L;

}
