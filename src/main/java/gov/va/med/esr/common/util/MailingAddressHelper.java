package gov.va.med.esr.common.util;

import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.party.Address;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

/**
 * Chooses the address that mail goes to from a person's addresses.
 */
public class MailingAddressHelper {

	private MailingAddressHelper() {
	}

	/**
	 * Returns the permanent address; without one, the most recently modified address; null for no addresses.
	 */
	public static Address selectAddressForMailing(Set addresses) {
		if (addresses == null || addresses.isEmpty()) {
			return null;
		}
		Address latest = null;
		for (Iterator itr = addresses.iterator(); itr.hasNext();) {
			Object next = itr.next();
			// Elements that are not addresses, null included, are skipped.
			if (!(next instanceof Address)) {
				continue;
			}
			Address address = (Address) next;
			// The first permanent address found wins at once. When there are several, the one
			// returned depends on the set's iteration order.
			if (address.getType() != null
					&& AddressType.CODE_PERMANENT_ADDRESS.getCode().equals(address.getType().getCode())) {
				return address;
			}
			// A null date never wins, so an address with a date beats one without. Ties keep the
			// address seen first.
			if (latest == null || isAfter(address.getModifiedOn(), latest.getModifiedOn())) {
				latest = address;
			}
		}
		return latest;
	}

	private static boolean isAfter(Date date, Date other) {
		return date != null && (other == null || date.after(other));
	}
}
