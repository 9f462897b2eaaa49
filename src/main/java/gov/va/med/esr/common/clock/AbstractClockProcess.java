package gov.va.med.esr.common.clock;

import java.math.BigDecimal;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base of the handlers of expired per-person clocks. When a clock fires, processExpiredClock is
 * called with the person id, the clock type name and the subject the clock was started with, and
 * passes them to processClock; a clock type this handler does not know is logged first, and
 * processClock decides what it does with it.
 */
public abstract class AbstractClockProcess
{
	/**
	 * Created with the runtime class, so messages are logged under the subclass's name.
	 */
	protected Logger logger = LogManager.getLogger(getClass());

	public void processExpiredClock(BigDecimal personId, String clockType, String subject) throws Exception
	{
		// An unknown type is only warned about, not rejected; processClock is still called with
		// the raw name.
		if (convertStrToClockType(clockType) == null)
		{
			logger.warn("Clock type " + clockType + " is not one of " + getClass().getName());
		}
		processClock(personId, clockType, subject);
	}

	/** Handles one expired clock. */
	protected abstract void processClock(BigDecimal personId, String clockType, String subject) throws Exception;

	/** The clock type of the given name if this handler handles it, else null. */
	protected abstract Clock.Type convertStrToClockType(String type);
}
