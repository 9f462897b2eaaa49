package gov.va.med.fw.service.trigger;

import gov.va.med.fw.service.ServiceException;

/**
 * Publishes trigger events for processing.
 */
public interface PublishTriggerableService {
	/**
	 * Handling may come later than this call, e.g. once the transaction commits.
	 */
	public void publishTriggerEvent(TriggerEvent triggerEvent) throws ServiceException;
}
