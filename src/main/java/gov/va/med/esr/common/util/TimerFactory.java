package gov.va.med.esr.common.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Creates a daemon timer per scheduled task; the caller cancels the returned timer when done.
 */
public class TimerFactory {

	/**
	 * Runs the task after delay milliseconds, then every period milliseconds.
	 */
	public Timer scheduleTimerTask(TimerTask task, long delay, long period) {
		// A daemon thread, so the timer never keeps the JVM from exiting.
		Timer timer = new Timer(true);
		// Fixed-delay: a late run pushes back the later runs.
		timer.schedule(task, delay, period);
		return timer;
	}
}
