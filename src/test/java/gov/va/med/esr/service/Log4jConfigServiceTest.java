/*
 * Checks that log levels set through the config service, and through Log4j trigger events sent via
 * the router, reach the Log4j loggers, and that a reset brings back the configured level.
 */
package gov.va.med.esr.service;

import static org.junit.Assert.assertEquals;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.fw.service.trigger.Log4jTriggerEvent;
import gov.va.med.fw.service.trigger.TriggerRouter;

import java.util.Collections;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.junit.Test;

public class Log4jConfigServiceTest extends ContextTestSupport {

	@Test
	public void levelsAreUpdatedAndResetToTheConfiguredOnes() throws Exception {
		Log4jConfigService service = bean("log4jConfigService");
		TriggerRouter router = bean("triggerRouter");
		// The level is set on the gov.va.med package and read back from the child logger
		// gov.va.med.esr.Sample. INFO is the level that logger has after a reset.
		Map levels = Collections.singletonMap("gov.va.med", "warn");
		try {
			service.updateLogLevel(levels);
			assertEquals(Level.WARN, LogManager.getLogger("gov.va.med.esr.Sample").getLevel());
			// RESET_TO_DEFAULT carries no payload.
			router.processTriggerAware(new Log4jTriggerEvent(Log4jTriggerEvent.RESET_TO_DEFAULT, null));
			assertEquals(Level.INFO, LogManager.getLogger("gov.va.med.esr.Sample").getLevel());

			// An UPDATE event carries the same map, as the only element of its argument array.
			router.processTriggerAware(new Log4jTriggerEvent(Log4jTriggerEvent.UPDATE, new Object[] { levels }));
			assertEquals(Level.WARN, LogManager.getLogger("gov.va.med.esr.Sample").getLevel());
		} finally {
			// Resetting in finally keeps the warn level from leaking into later tests when an
			// assertion fails.
			router.processTriggerAware(new Log4jTriggerEvent(Log4jTriggerEvent.RESET_TO_DEFAULT, null));
		}
		assertEquals(Level.INFO, LogManager.getLogger("gov.va.med.esr.Sample").getLevel());
	}
}
