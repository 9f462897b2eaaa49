package gov.va.med.fw.service.config;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Holds the application's Spring context for code that is not itself a Spring bean. The context
 * is set by the program's start (setSingletonContext) or, when this class is declared as a bean,
 * by Spring.
 */
public class SingletonApplicationContext implements ApplicationContextAware {

	private static final SingletonApplicationContext INSTANCE = new SingletonApplicationContext();

	/**
	 * Static and volatile, so a context set on one thread is seen by every other.
	 */
	private static volatile ApplicationContext context;

	public static SingletonApplicationContext getInstance() {
		return INSTANCE;
	}

	public void setSingletonContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public ApplicationContext getSingletonContext() {
		return context;
	}

	/**
	 * Spring calls this when the class is a bean; it overwrites any context set before.
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		setSingletonContext(applicationContext);
	}

	/** The bean factory of the held context; fails when no context has been set. */
	public BeanFactory getSingletonBeanFactory() {
		// Read once, so the null check and the use see the same context.
		ApplicationContext ctx = context;
		if (ctx == null) {
			throw new IllegalStateException("No application context has been set");
		}
		// A configurable context hands out its underlying factory; any other context is itself a
		// BeanFactory.
		return (ctx instanceof ConfigurableApplicationContext) ? ((ConfigurableApplicationContext) ctx).getBeanFactory() : ctx;
	}
}
