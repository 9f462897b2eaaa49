package gov.va.med.fw.service.trigger;

import gov.va.med.fw.service.ServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Routes trigger events to the configured handlers: each handler that handles an event gets it.
 */
public class TriggerRouter {
	private final Logger logger = LogManager.getLogger(getClass());

	private List handlers = new ArrayList();

	/**
	 * Routes the event once the current transaction commits (never if it rolls back); routes it
	 * at once when no transaction synchronization is active.
	 */
	public void triggerEventAfterTransactionCommits(final TriggerEvent triggerEvent) throws ServiceException {
		// A null event is dropped without routing or warning.
		if (triggerEvent == null) {
			return;
		}
		// Without an active synchronization there is no commit to wait for, so routing is
		// immediate and its ServiceException reaches the caller.
		if (TransactionSynchronizationManager.isSynchronizationActive()) {
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
				public void afterCommit() {
					// A failure after commit can neither reach the caller nor undo the commit, so
					// it is only logged.
					try {
						route(triggerEvent);
					} catch (ServiceException ex) {
						logger.error("Unable to route " + triggerEvent + " after commit", ex);
					}
				}
			});
		} else {
			route(triggerEvent);
		}
	}

	/**
	 * Routes the trigger events the object is or holds (a TriggerEvent, or a collection of
	 * them); any other object is handed as it is to the handlers that handle it.
	 */
	public void processTriggerAware(Object triggerAware) throws ServiceException {
		// Collections are unpacked recursively, so nested lists reach every element; null elements
		// are skipped.
		if (triggerAware instanceof Collection) {
			for (Iterator iter = ((Collection) triggerAware).iterator(); iter.hasNext();) {
				processTriggerAware(iter.next());
			}
		} else if (triggerAware != null) {
			route(triggerAware);
		}
	}

	/** Hands the event or object to each handler that handles it. */
	public void route(Object triggerEvent) throws ServiceException {
		boolean handled = false;
		for (Iterator iter = handlers.iterator(); iter.hasNext();) {
			TriggerEventHandler handler = (TriggerEventHandler) iter.next();
			if (handler.handles(triggerEvent)) {
				// Every matching handler gets the object; an exception stops the loop and later
				// handlers miss it.
				handler.handle(triggerEvent);
				handled = true;
			}
		}
		// Only a warning: an unhandled object is not an error.
		if (!handled && logger.isWarnEnabled()) {
			logger.warn("No handler for " + triggerEvent);
		}
	}

	public List getHandlers() {
		return handlers;
	}

	public void setHandlers(List handlers) {
		// Null becomes an empty list, so route() never meets a null list.
		this.handlers = (handlers != null) ? handlers : new ArrayList();
	}
}
