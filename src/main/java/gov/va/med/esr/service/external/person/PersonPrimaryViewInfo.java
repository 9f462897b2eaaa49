package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Primary view notice sent by an external caller.
 */
public class PersonPrimaryViewInfo implements Serializable {

	/**
	 * Declares no fields; only the type itself is transmitted.
	 */
	private static final long serialVersionUID = 1L;

}
