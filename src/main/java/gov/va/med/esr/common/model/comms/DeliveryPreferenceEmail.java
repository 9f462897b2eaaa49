/*
 * A keyed e-mail entity holding an address, its type and a reference to the delivery preference
 * that owns it.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.EmailType;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * An e-mail address to which a person's handbook is delivered.
 */
public class DeliveryPreferenceEmail extends AbstractKeyedEntity {

	private static final long serialVersionUID = 4513537959967000641L;

	/**
	 * Back-reference to the owner; DeliveryPreference.setEmail sets this whenever it takes in an
	 * address.
	 */
	private DeliveryPreference deliveryPreference;

	private String address;

	private EmailType type;

	public DeliveryPreferenceEmail() {
		super();
	}

	public DeliveryPreference getDeliveryPreference() {
		return deliveryPreference;
	}

	public void setDeliveryPreference(DeliveryPreference deliveryPreference) {
		this.deliveryPreference = deliveryPreference;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public EmailType getType() {
		return type;
	}

	public void setType(EmailType type) {
		this.type = type;
	}
}
