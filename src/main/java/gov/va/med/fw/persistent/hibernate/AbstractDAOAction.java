package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.persistent.DAOException;

import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate5.HibernateCallback;

/**
 * A unit of work run in a Hibernate session, with its arguments passed as context data. A
 * DAOException from execute leaves doInHibernate wrapped in a HibernateException (which Spring
 * turns into a HibernateSystemException); GenericDAOImpl unwraps it again.
 */
public abstract class AbstractDAOAction implements HibernateCallback<Object> {

	private final Map contextData;

	public AbstractDAOAction(Map contextData) {
		// Kept as given. The action reads its arguments from this map.
		this.contextData = contextData;
	}

	public Map getContextData() {
		return contextData;
	}

	public abstract Object execute(Session session) throws DAOException;

	public Object doInHibernate(Session session) throws HibernateException {
		try {
			return execute(session);
		} catch (DAOException e) {
			// HibernateCallback may throw only HibernateException, so the DAOException travels as
			// its cause for GenericDAOImpl to unwrap.
			throw new HibernateException(e.getMessage(), e);
		}
	}
}
