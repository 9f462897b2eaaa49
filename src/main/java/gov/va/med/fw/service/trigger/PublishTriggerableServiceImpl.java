/*
 * Service front for TriggerRouter. Publishing checks the event and passes it to the router, which
 * routes it after the caller's transaction commits, or at once when no transaction is active.
 */
package gov.va.med.fw.service.trigger;

import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import org.apache.commons.lang.Validate;

/**
 * Publishes trigger events for internal processing: each goes to the trigger router once the
 * caller's transaction commits.
 */
public class PublishTriggerableServiceImpl extends AbstractComponent implements PublishTriggerableService {

	private TriggerRouter triggerRouter;

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		// Spring calls this after injection, so a missing router stops the context from starting
		// instead of failing at the first publish.
		Validate.notNull(triggerRouter, "triggerRouter is required");
	}

	public void publishTriggerEvent(TriggerEvent triggerEvent) throws ServiceException {
		// Validate throws IllegalArgumentException here, so a null event is refused, although the
		// router itself would quietly ignore it.
		Validate.notNull(triggerEvent, "A trigger event must not be null");
		triggerRouter.triggerEventAfterTransactionCommits(triggerEvent);
	}

	public TriggerRouter getTriggerRouter() {
		return triggerRouter;
	}

	public void setTriggerRouter(TriggerRouter triggerRouter) {
		this.triggerRouter = triggerRouter;
	}
}
