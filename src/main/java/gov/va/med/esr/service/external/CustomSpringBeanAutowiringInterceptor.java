/*
 * getAutowireCapableBeanFactory prefers the application context's factory and falls back to the
 * raw bean factory, returning null when neither is usable. autowireBean uses the result for one
 * injection pass on the target, then proceeds whether or not a factory was found.
 */
package gov.va.med.esr.service.external;

import gov.va.med.fw.service.config.SingletonApplicationContext;

import javax.annotation.PostConstruct;
import javax.interceptor.InvocationContext;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.AutowiredAnnotationBeanPostProcessor;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;

/**
 * EJB interceptor that autowires a session bean's @Autowired fields from the Spring context held by
 * SingletonApplicationContext, right after the bean is constructed.
 */
public class CustomSpringBeanAutowiringInterceptor {

	@PostConstruct
	public void autowireBean(InvocationContext invocationContext) throws Exception {
		Object target = invocationContext.getTarget();
		AutowireCapableBeanFactory factory = getAutowireCapableBeanFactory();
		// When the target or the factory is null, injection is skipped without error and the bean
		// continues with its annotated fields unset.
		if (target != null && factory != null) {
			// A new processor per call, given the factory so it can resolve dependencies;
			// processInjection fills the target's annotated fields and methods.
			AutowiredAnnotationBeanPostProcessor processor = new AutowiredAnnotationBeanPostProcessor();
			processor.setBeanFactory(factory);
			processor.processInjection(target);
		}
		// If processInjection throws, the exception propagates and this call to proceed is not
		// reached.
		invocationContext.proceed();
	}

	protected AutowireCapableBeanFactory getAutowireCapableBeanFactory() {
		SingletonApplicationContext holder = SingletonApplicationContext.getInstance();
		// The holder may be null or may hold no context; each case is checked, so the method
		// returns null rather than throwing.
		ApplicationContext context = holder == null ? null : holder.getSingletonContext();
		if (context != null) {
			return context.getAutowireCapableBeanFactory();
		}
		BeanFactory beanFactory = holder == null ? null : holder.getSingletonBeanFactory();
		// Only a bean factory that is itself autowire-capable can be used; any other type, or
		// null, gives null.
		return beanFactory instanceof AutowireCapableBeanFactory ? (AutowireCapableBeanFactory) beanFactory : null;
	}
}
