package gov.va.med.esr.common.persistent.security.hibernate;

import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRRolePrincipalImpl;
import gov.va.med.esr.common.persistent.history.hibernate.EntityHistoryDAOImpl;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.hibernate.Hibernate;

/**
 * History of roles and capability sets: each saved or deleted version is kept as a serialized,
 * detached copy in the SecurityHistory table, stamped with the time of the change.
 */
public class SecurityHistoryDAOImpl extends EntityHistoryDAOImpl {
	/** A copy free of the session: plain sets, no proxies. */
	protected Object copyOf(Object entity) {
		if (entity instanceof ESRRolePrincipalImpl) {
			ESRRolePrincipalImpl role = (ESRRolePrincipalImpl) entity;
			ESRRolePrincipalImpl copy = new ESRRolePrincipalImpl();
			copyKey(role, copy);
			copy.setName(role.getName());
			copy.setDescription(role.getDescription());
			copy.setActive(role.isActive());
			copy.setCapabilities(capabilities(role.getCapabilities()));
			Set sets = new HashSet();
			for (Iterator iter = role.getCapabilitySets().iterator(); iter.hasNext();) {
				// Each capability set is unproxied and copied the same way, so the stored role
				// holds no session-bound objects.
				sets.add(copyOf(Hibernate.unproxy(iter.next())));
			}
			copy.setCapabilitySets(sets);
			return copy;
		}
		// Anything that is not a role is taken to be a capability set; any other type throws
		// ClassCastException here.
		CapabilitySet set = (CapabilitySet) entity;
		CapabilitySet copy = new CapabilitySet();
		copyKey(set, copy);
		copy.setName(set.getName());
		copy.setDescription(set.getDescription());
		copy.setCapabilities(capabilities(set.getCapabilities()));
		return copy;
	}

	private static void copyKey(AbstractKeyedEntity from, AbstractKeyedEntity to) {
		// Identifier and version are carried over so the copy names the same row and version as
		// the entity.
		to.setIdentifier(from.getIdentifier());
		to.setVersion(from.getVersion());
	}

	private static Set capabilities(Set capabilities) {
		Set copy = new HashSet();
		for (Iterator iter = capabilities.iterator(); iter.hasNext();) {
			// Capabilities are unproxied but not copied; only the collection holding them is new.
			copy.add(Hibernate.unproxy(iter.next()));
		}
		return copy;
	}
}
