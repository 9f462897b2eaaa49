/*
 * Adds a maiden name, an address and an employment record to the fields every Relation holds, so a
 * spouse keeps the inherited person link, name, dates and SSN set. Each method here only gets or
 * sets one field.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.party.Address;

/**
 * Spouse of a person.
 */
public class Spouse extends Relation {

	private static final long serialVersionUID = 1L;

	private String maidenName;
	private Address address;
	private Employment employment;

	public String getMaidenName() {
		return this.maidenName;
	}

	public void setMaidenName(String maidenName) {
		this.maidenName = maidenName;
	}

	public Address getAddress() {
		return this.address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Employment getEmployment() {
		return this.employment;
	}

	public void setEmployment(Employment employment) {
		this.employment = employment;
	}
}
