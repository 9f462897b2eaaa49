package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Employment of a relation, as handed to external callers.
 */
public class EmploymentInfo implements Serializable {

	/**
	 * The class has no properties, so an instance only shows that an employment exists.
	 */
	private static final long serialVersionUID = 1L;

}
