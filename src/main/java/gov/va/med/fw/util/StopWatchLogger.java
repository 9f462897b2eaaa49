package gov.va.med.fw.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Times a task and logs its name with the elapsed milliseconds.
 */
public class StopWatchLogger {

	private static final Logger LOGGER = LogManager.getLogger(StopWatchLogger.class);

	private final String name;

	/**
	 * -1 marks "not started"; stopAndLog sets it back, so a second stop logs nothing.
	 */
	private long startTime = -1;

	public StopWatchLogger(String name) {
		this.name = name;
	}

	public void start() {
		// Calling start again restarts the timing from now.
		startTime = System.currentTimeMillis();
	}

	/** Logs the time since start(); does nothing if it was never started. */
	public void stopAndLog() {
		if (startTime < 0) {
			return;
		}
		long elapsed = System.currentTimeMillis() - startTime;
		startTime = -1;
		LOGGER.info(name + ": " + elapsed + " ms");
	}
}
