package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A VPID (the person's id at the person identity service) on record in this system.
 */
public class PersonVPID extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String vpidValue;

	public PersonVPID() {
		super();
	}

	/**
	 * Holds the VPID as given; it is neither checked nor shortened here.
	 */
	public PersonVPID(String vpidValue) {
		super();
		this.vpidValue = vpidValue;
	}

	public String getVPIDValue() {
		return this.vpidValue;
	}

	public void setVPIDValue(String vpidValue) {
		this.vpidValue = vpidValue;
	}
}
