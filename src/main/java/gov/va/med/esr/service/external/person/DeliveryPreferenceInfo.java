/*
 * Holds a delivery choice and the e-mail details as three strings.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Handbook delivery preference sent by an external caller (MAIL or ONLINE, e-mail and its type).
 */
public class DeliveryPreferenceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A plain String, so nothing here restricts it to the expected values; any spelling is stored
	 * as given.
	 */
	private String deliveryPreference;
	/**
	 * Stored without a format check; its kind travels separately in emailType.
	 */
	private String emailAddress;
	private String emailType;

	public String getDeliveryPreference() {
		return deliveryPreference;
	}

	public void setDeliveryPreference(String deliveryPreference) {
		this.deliveryPreference = deliveryPreference;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getEmailType() {
		return emailType;
	}

	public void setEmailType(String emailType) {
		this.emailType = emailType;
	}

}
