/*
 * Runs a session bean that extends ExternalServiceBean without an EJB container by doing the
 * container's work by hand. The bean is autowired through the Spring interceptor, given a null
 * session context and has ejbCreate called on it, while JNDI lookups are answered from the static
 * ENV map through a proxy Context factory. The test seeds a service user who is allowed one
 * request and records published trigger events with a temporary handler. It then checks that
 * authentication sets the security principal, that the env entry is returned, that one event is
 * published and that a request the user lacks is refused. The system property, the handler and the
 * security context are global state, so all three are undone in finally.
 */
package gov.va.med.esr.service.external;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.security.*;
import gov.va.med.esr.service.trigger.CommonTriggerEvent;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.service.trigger.*;

import java.lang.reflect.Proxy;
import java.util.*;

import javax.interceptor.InvocationContext;
import javax.naming.*;
import javax.naming.spi.InitialContextFactory;

import org.junit.Test;

/** Example: the EJB container's part for a session bean (see README). */
public class ExternalServiceBeanExampleTest extends gov.va.med.esr.ContextTestSupport {
	/**
	 * Static so that EnvContextFactory, which JNDI creates by class name, can see the entries the
	 * test puts in. Keys are full names such as java:comp/env/esr/serviceName.
	 */
	static final Map<String, Object> ENV = new HashMap<String, Object>();

	public static class EnvContextFactory implements InitialContextFactory {
		public Context getInitialContext(Hashtable<?, ?> environment) {
			return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Context.class },
					(proxy, method, args) -> {
						// Only a lookup by a name held in ENV succeeds. Every other Context
						// method, and a lookup by an unknown name, throws NameNotFoundException.
						if ("lookup".equals(method.getName()) && ENV.containsKey(args[0])) {
							return ENV.get(args[0]);
						}
						throw new NameNotFoundException(method.getName());
					});
		}
	}

	public static class EESummaryBean extends ExternalServiceBean {
		public String requestSummary(String account, String request) throws Exception {
			processAuthenticate(account);
			processAuthorize(account, request);
			publishExternalEventForInternalProcessing("EESummaryRequested", account);
			// The test expects this relative name to resolve to the java:comp/env/ entry in ENV.
			return getEnvEntry("esr/serviceName");
		}
	}

	static <T extends ExternalServiceBean> T deploy(T bean) throws Exception {
		// The InvocationContext proxy answers getTarget with the bean and returns null for any
		// other call.
		new CustomSpringBeanAutowiringInterceptor().autowireBean((InvocationContext) Proxy.newProxyInstance(
				InvocationContext.class.getClassLoader(), new Class[] { InvocationContext.class },
				(proxy, method, args) -> "getTarget".equals(method.getName()) ? bean : null));
		// Autowiring, then the session context, then ejbCreate: the order a container would use.
		bean.setSessionContext(null);
		bean.ejbCreate();
		return bean;
	}

	@Test
	public void sessionBeanAuthenticatesAuthorizesAndPublishes() throws Exception {
		DAOOperations dao = bean("genericDAO");
		EEServiceUserRequest allowed = new EEServiceUserRequest();
		allowed.setEeServiceRequestLite(new EEServiceRequestLite());
		allowed.getEeServiceRequestLite().setName("getEESummary");
		// The request is saved on its own first. The account is then saved holding a user request
		// that links the two, set on both sides.
		dao.saveObject(allowed.getEeServiceRequestLite());
		EEServiceUser account = new EEServiceUser();
		account.setName("acct" + System.nanoTime());
		allowed.setEeServiceUser(account);
		account.getEeServiceUserRequests().add(allowed);
		dao.saveObject(account);

		List<Object> published = new ArrayList<Object>();
		TriggerEventHandler recorder = new TriggerEventHandler() {
			public boolean handles(Object event) {
				return event instanceof CommonTriggerEvent && "EESummaryRequested".equals(((CommonTriggerEvent) event).getName());
			}

			public void handle(Object event) {
				published.add(((CommonTriggerEvent) event).getPayload());
			}
		};
		TriggerRouter router = bean("triggerRouter");
		router.getHandlers().add(recorder);
		// Set before the bean is deployed, so any InitialContext created after this point uses
		// EnvContextFactory.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, EnvContextFactory.class.getName());
		ENV.put("java:comp/env/esr/serviceName", "EE Summary");
		try {
			EESummaryBean bean = deploy(new EESummaryBean());
			// The saved request name is "getEESummary" but "GETEESUMMARY" is asked for, so the
			// test expects authorization to ignore case.
			assertEquals("EE Summary", bean.requestSummary(account.getName(), "GETEESUMMARY"));
			assertEquals(account.getName(), SecurityContextHelper.getSecurityContext().getUserPrincipal().getName());
			// The recorder must have seen exactly one event, whose payload is the account name.
			assertEquals(Collections.singletonList(account.getName()), published);
			try {
				// "deletePerson" is not among the account's requests, so an ESRException is
				// expected.
				bean.requestSummary(account.getName(), "deletePerson");
				fail("a request the account does not have is refused");
			} catch (ESRException expected) {
			}
		} finally {
			router.getHandlers().remove(recorder);
			System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
			SecurityContextHelper.clearSecurityContext();
		}
	}
}
