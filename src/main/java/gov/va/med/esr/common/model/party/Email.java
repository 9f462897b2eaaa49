/*
 * Entity for one e-mail address with its EmailType lookup. Its fields are plain with no checks, so
 * the address may be null or any text.
 */
package gov.va.med.esr.common.model.party;

import gov.va.med.esr.common.model.lookup.EmailType;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * An e-mail address of a person.
 */
public class Email extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private EmailType type;
	private String address;

	public EmailType getType() {
		return this.type;
	}

	public void setType(EmailType type) {
		this.type = type;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
