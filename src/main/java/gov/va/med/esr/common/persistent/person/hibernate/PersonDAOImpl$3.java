package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * AbstractDAOAction implementation that takes a VPID string and returns the entity with the same VPID.
 */
class PersonDAOImpl$3 extends AbstractDAOAction {
	final PersonDAOImpl owner;

	PersonDAOImpl$3(PersonDAOImpl owner, Map contextData) {
		super(contextData);
		this.owner = owner;
	}

	@Override
	public Object execute(Session session) {
		Query query = session.getNamedQuery("personVPID_GetByVPID");
		session.createQuery(query.getQueryString());
		query.setString("VPIDValue", (String) getContextData().get("VPIDValue"));
		// Capping at one row lets uniqueResult return that row, or null when nothing matches,
		// instead of failing on duplicates.
		return query.setMaxResults(1).uniqueResult();
	}
}
