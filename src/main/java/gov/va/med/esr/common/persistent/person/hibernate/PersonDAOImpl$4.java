package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.io.Serializable;
import java.util.Map;

import org.hibernate.Session;

/**
 * AbstractDAOAction implementation that saves the entity found in the context data and returns its generated
 * identifier.
 */
class PersonDAOImpl$4 extends AbstractDAOAction {
	final PersonDAOImpl owner;

	PersonDAOImpl$4(PersonDAOImpl owner, Map contextData) {
		super(contextData);
		this.owner = owner;
	}

	@Override
	public Object execute(Session session) {
		Serializable res = session.save(getContextData().get("VPIDValue"));
		// Flushing at once sends the insert now, so database errors surface inside this action
		// rather than at a later flush.
		session.flush();
		return res;
	}
}
