package gov.va.med.fw.service.trigger;

import gov.va.med.fw.service.ServiceException;

/**
 * Handles the trigger events (or other trigger-aware objects) that TriggerRouter routes to it.
 */
public interface TriggerEventHandler {
	/** True when this handler takes the given event or object. */
	public boolean handles(Object triggerEvent);

	/**
	 * TriggerRouter calls this only after handles() returned true for the same object.
	 */
	public void handle(Object triggerEvent) throws ServiceException;
}
