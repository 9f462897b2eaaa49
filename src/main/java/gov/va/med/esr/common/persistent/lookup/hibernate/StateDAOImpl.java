package gov.va.med.esr.common.persistent.lookup.hibernate;

import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.config.SingletonApplicationContext;

import org.hibernate.SessionFactory;
import org.springframework.context.ApplicationContext;

/**
 * Reads US states. Callers may create it with new: it then takes the bean "sessionFactory" from
 * the application context held by SingletonApplicationContext.
 */
public class StateDAOImpl extends LookupsDAOImpl {

	private static final long serialVersionUID = -4718526356530384093L;

	/** The state with the given postal abbreviation, or null. */
	public State getStateByCode(String code) throws DAOException {
		// An instance made with new has no session factory injected, so it is fetched before the
		// read.
		ensureSessionFactory();
		return (State) getByCode(State.class, code);
	}

	private void ensureSessionFactory() throws DAOException {
		// A template is already there when it was injected or set by an earlier call.
		if (getHibernateTemplate() != null) {
			return;
		}
		SessionFactory sessionFactory;
		try {
			ApplicationContext context = SingletonApplicationContext.getInstance().getSingletonContext();
			// The context is null when no singleton context has been built. getBean throws if the
			// bean is missing or of another type, and the catch below wraps that.
			sessionFactory = context == null ? null : context.getBean("sessionFactory", SessionFactory.class);
		} catch (Exception e) {
			throw new DAOException("Cannot get the session factory from the application context", e);
		}
		if (sessionFactory == null) {
			throw new DAOException("No application context holds a session factory");
		}
		setSessionFactory(sessionFactory);
	}
}
