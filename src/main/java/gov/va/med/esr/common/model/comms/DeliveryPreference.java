/*
 * Records a person's handbook delivery preference: the type, where the change came from, when it
 * changed, and a set of e-mail entities. getEmail and setEmail treat the set as holding at most
 * one address. setEmail empties the set, links the new address back to this preference and adds
 * it. getEmail returns whatever the set's iterator yields first.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.DeliveryPreferenceSourceOfChange;
import gov.va.med.esr.common.model.lookup.DeliveryPreferenceType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * How a person wants the handbook delivered (mail or online), with the e-mail address for online delivery.
 */
public class DeliveryPreference extends AbstractKeyedEntity {

	private static final long serialVersionUID = 8717522308931868602L;

	private BigDecimal personId;

	private DeliveryPreferenceType deliveryPreferenceType;

	private DeliveryPreferenceSourceOfChange sourceOfChange;

	private Date changeDate;

	/**
	 * Starts empty, so getEmail returns null until an address is added.
	 */
	private Set<DeliveryPreferenceEmail> deliveryPreferenceEmail = new HashSet<DeliveryPreferenceEmail>();

	public DeliveryPreference() {
		super();
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public DeliveryPreferenceType getDeliveryPreferenceType() {
		return deliveryPreferenceType;
	}

	public void setDeliveryPreferenceType(DeliveryPreferenceType deliveryPreferenceType) {
		this.deliveryPreferenceType = deliveryPreferenceType;
	}

	public DeliveryPreferenceSourceOfChange getSourceOfChange() {
		return sourceOfChange;
	}

	public void setSourceOfChange(DeliveryPreferenceSourceOfChange sourceOfChange) {
		this.sourceOfChange = sourceOfChange;
	}

	public Date getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}

	public Set<DeliveryPreferenceEmail> getDeliveryPreferenceEmail() {
		return deliveryPreferenceEmail;
	}

	/**
	 * Replaces the whole set; a set holding several addresses bypasses the single-address rule of
	 * setEmail.
	 */
	public void setDeliveryPreferenceEmail(Set<DeliveryPreferenceEmail> deliveryPreferenceEmail) {
		this.deliveryPreferenceEmail = deliveryPreferenceEmail;
	}

	/** The preference's e-mail address (the first of the set), or null. */
	public DeliveryPreferenceEmail getEmail() {
		// With more than one address in the set, the result depends on the set's iteration order.
		Iterator<DeliveryPreferenceEmail> it = deliveryPreferenceEmail.iterator();
		return it.hasNext() ? it.next() : null;
	}

	/** Makes the given address the preference's only e-mail address; null removes it. */
	public void setEmail(DeliveryPreferenceEmail email) {
		// Clearing first means any earlier address is dropped even when the new one is null.
		deliveryPreferenceEmail.clear();
		if (email != null) {
			// Setting the back-reference before adding keeps both sides of the association
			// pointing at each other.
			email.setDeliveryPreference(this);
			deliveryPreferenceEmail.add(email);
		}
	}
}
