package gov.va.med.esr.service.external;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.security.EEServiceRequestLite;
import gov.va.med.esr.common.model.security.EEServiceUser;
import gov.va.med.esr.common.model.security.EEServiceUserRequest;
import gov.va.med.esr.service.trigger.CommonTriggerEvent;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.service.trigger.TriggerEventHandler;
import gov.va.med.fw.service.trigger.TriggerRouter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.interceptor.InvocationContext;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.junit.Test;

/**
 * Example: the EJB container's part for a session bean built on ExternalServiceBean. It creates the
 * bean, runs CustomSpringBeanAutowiringInterceptor on it as @PostConstruct, hands it a session
 * context, calls ejbCreate, and serves java:comp/env from a JNDI context of its own.
 */
public class ExternalServiceBeanExampleTest extends IVMTestSupport {

	/** A session bean as the web services write them, on the protected jobs of the base. */
	public static class EESummaryBean extends ExternalServiceBean {
		private static final long serialVersionUID = 1L;

		public String requestSummary(String account, String request) throws Exception {
			processAuthenticate(account);
			processAuthorize(account, request);
			publishExternalEventForInternalProcessing("EESummaryRequested", account);
			return getEnvEntry("esr/serviceName");
		}
	}

	/** The container's naming context: the environment entries by name. */
	public static class EnvContextFactory implements InitialContextFactory {
		static final Map<String, Object> ENTRIES = new HashMap<String, Object>();

		public Context getInitialContext(Hashtable<?, ?> environment) {
			return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
					(proxy, method, args) -> {
						if ("lookup".equals(method.getName()) && ENTRIES.containsKey(String.valueOf(args[0]))) {
							return ENTRIES.get(String.valueOf(args[0]));
						}
						if ("close".equals(method.getName())) {
							return null;
						}
						throw new NameNotFoundException(method.getName() + " " + (args == null ? "" : args[0]));
					});
		}
	}

	private static <T extends ExternalServiceBean> T deploy(T bean) throws Exception {
		InvocationContext postConstruct = (InvocationContext) Proxy.newProxyInstance(
				InvocationContext.class.getClassLoader(), new Class[] { InvocationContext.class },
				(proxy, method, args) -> "getTarget".equals(method.getName()) ? bean : null);
		new CustomSpringBeanAutowiringInterceptor().autowireBean(postConstruct);
		bean.setSessionContext(null);
		bean.ejbCreate();
		return bean;
	}

	@Test
	public void sessionBeanAuthenticatesAuthorizesAndPublishes() throws Exception {
		DAOOperations dao = bean("genericDAO");
		EEServiceRequestLite request = new EEServiceRequestLite();
		request.setName("getEESummary");
		dao.saveObject(request);
		EEServiceUser account = new EEServiceUser();
		account.setName("acct" + System.nanoTime());
		EEServiceUserRequest allowed = new EEServiceUserRequest();
		allowed.setEeServiceUser(account);
		allowed.setEeServiceRequestLite(request);
		account.getEeServiceUserRequests().add(allowed);
		dao.saveObject(account);

		final List<CommonTriggerEvent> published = new ArrayList<CommonTriggerEvent>();
		TriggerEventHandler recorder = new TriggerEventHandler() {
			public boolean handles(Object event) {
				return event instanceof CommonTriggerEvent && "EESummaryRequested".equals(((CommonTriggerEvent) event).getName());
			}

			public void handle(Object event) {
				published.add((CommonTriggerEvent) event);
			}
		};
		TriggerRouter router = bean("triggerRouter");
		router.getHandlers().add(recorder);
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, EnvContextFactory.class.getName());
		EnvContextFactory.ENTRIES.put("java:comp/env/esr/serviceName", "EE Summary");
		try {
			EESummaryBean bean = deploy(new EESummaryBean());
			assertEquals("EE Summary", bean.requestSummary(account.getName(), "GETEESUMMARY"));
			assertEquals(account.getName(), SecurityContextHelper.getSecurityContext().getUserPrincipal().getName());
			assertEquals(1, published.size());
			assertEquals(account.getName(), published.get(0).getPayload());
			try {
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
