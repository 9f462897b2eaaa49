/*
 * Entity for one phone number with its PhoneType lookup, which has constants for home, business
 * and fax. The number is free text with no format check.
 */
package gov.va.med.esr.common.model.party;

import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A phone number of a person or organization.
 */
public class Phone extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private PhoneType type;
	private String phoneNumber;

	public PhoneType getType() {
		return this.type;
	}

	public void setType(PhoneType type) {
		this.type = type;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
