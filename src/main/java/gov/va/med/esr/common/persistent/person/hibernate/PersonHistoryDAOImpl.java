package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.history.hibernate.EntityHistoryDAOImpl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.hibernate.Hibernate;

/**
 * History of persons with their addresses: each saved version is kept as a serialized, detached
 * copy in the SecurityHistory table, stamped with the time of the change.
 */
public class PersonHistoryDAOImpl extends EntityHistoryDAOImpl {
	/** A copy free of the session: the person's key, VPID and addresses, no proxies. */
	protected Object copyOf(Object entity) {
		// Only identifier, version, VPID and addresses are copied; other person data does not
		// reach the history.
		Person person = (Person) entity;
		Person copy = new Person();
		copy.setIdentifier(person.getIdentifier());
		copy.setVersion(person.getVersion());
		copy.setVPIDValue(person.getVPIDValue());
		Set addresses = new HashSet();
		for (Iterator iter = person.getAddresses().iterator(); iter.hasNext();) {
			// unproxy replaces each lazy proxy with its real object, so the copy can be serialized
			// without the session.
			addresses.add(Hibernate.unproxy(iter.next()));
		}
		copy.setAddresses(addresses);
		return copy;
	}
}
