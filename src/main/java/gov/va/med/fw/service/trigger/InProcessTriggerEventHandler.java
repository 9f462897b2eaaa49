/*
 * Bridges TriggerRouter to an ordinary bean method. handles() tests the event's class, and
 * handle() fetches the named bean from the injected BeanFactory and reflectively calls the named
 * method with the event as its single argument. The event class, bean name, method name and bean
 * factory must all be set before the first event arrives, because both methods use them without
 * checks.
 */
package gov.va.med.fw.service.trigger;

import gov.va.med.fw.service.ServiceException;

import java.lang.reflect.InvocationTargetException;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.util.MethodInvoker;

/**
 * Hands the events of one class to a method of a bean of this program (looked up by name when the
 * first event comes), e.g. a Log4jTriggerEvent to Log4jConfigService.updateLogLevel.
 */
public class InProcessTriggerEventHandler implements TriggerEventHandler, BeanFactoryAware {

	private Class eventClass;

	private String targetBeanName;

	private String targetMethod;

	private BeanFactory beanFactory;

	public boolean handles(Object triggerEvent) {
		// Subclasses of the configured class match too, since isInstance accepts any instance
		// assignable to it.
		return eventClass.isInstance(triggerEvent);
	}

	public void handle(Object triggerEvent) throws ServiceException {
		MethodInvoker invoker = new MethodInvoker();
		// The bean is looked up again on every event, so a prototype-scoped bean gives a fresh
		// target each time.
		invoker.setTargetObject(beanFactory.getBean(targetBeanName));
		invoker.setTargetMethod(targetMethod);
		invoker.setArguments(new Object[] { triggerEvent });
		try {
			invoker.prepare();
			invoker.invoke();
		} catch (InvocationTargetException e) {
			// Unwrapping the reflective wrapper makes the target method's own failure the cause.
			// Any other exception, such as a missing method or an argument of the wrong type, is
			// reported as being unable to reach the target.
			throw new ServiceException("Failed to handle " + triggerEvent, e.getTargetException());
		} catch (Exception e) {
			throw new ServiceException("Cannot hand " + triggerEvent + " to " + targetBeanName + "." + targetMethod, e);
		}
	}

	public void setEventClass(Class eventClass) {
		this.eventClass = eventClass;
	}

	public void setTargetBeanName(String targetBeanName) {
		this.targetBeanName = targetBeanName;
	}

	public void setTargetMethod(String targetMethod) {
		this.targetMethod = targetMethod;
	}

	public void setBeanFactory(BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}
}
