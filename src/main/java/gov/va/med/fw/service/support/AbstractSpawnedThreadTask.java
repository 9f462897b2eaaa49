package gov.va.med.fw.service.support;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A unit of work run on a thread of its own; anything the task throws is logged.
 */
public abstract class AbstractSpawnedThreadTask implements Runnable {
	protected Logger logger = LogManager.getLogger(getClass());

	public void run() {
		try {
			executeTask();
		} catch (Throwable t) {
			logger.error("Spawned task " + getClass().getName() + " failed", t);
		}
	}

	public abstract void executeTask() throws Throwable;
}
