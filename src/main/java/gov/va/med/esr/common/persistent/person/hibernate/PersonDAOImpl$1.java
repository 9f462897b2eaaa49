package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * AbstractDAOAction implementation that takes a VPIDEntityKey from the context data and returns the list of persons
 * matching that key.
 */
class PersonDAOImpl$1 extends AbstractDAOAction {
	final PersonDAOImpl owner;

	PersonDAOImpl$1(PersonDAOImpl owner, Map contextData) {
		super(contextData);
		this.owner = owner;
	}

	@Override
	public Object execute(Session session) {
		Query dataQuery = PersonDAOImpl._buildKeyQuery(this.owner, session,
				(VPIDEntityKey) getContextData().get("key"));
		// Starting at row 0 with a cap of Integer.MAX_VALUE returns every matching person in one
		// list, without paging.
		dataQuery.setFirstResult(0);
		dataQuery.setMaxResults(0x7fffffff);
		return dataQuery.list();
	}
}
