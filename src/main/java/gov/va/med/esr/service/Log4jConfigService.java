/*
 * Caches the configured levels of loggers whose names begin with "gov" and applies level changes
 * carried by trigger events. An UPDATE event supplies a map in its payload; RESET_TO_DEFAULT
 * reuses the cached defaults. updateLogLevel(TriggerEvent) runs init lazily while the cache is
 * null, then passes the chosen map to updateLogLevel(Map). That method changes only loggers whose
 * current level differs from the one requested.
 */
package gov.va.med.esr.service;

import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.trigger.Log4jTriggerEvent;
import gov.va.med.fw.service.trigger.TriggerEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.LoggerConfig;

/** This service will handle the
 *  change in log levels for the 
 *  log4j loggers.
 */
public class Log4jConfigService extends AbstractComponent {

    /**
     * Used for this service's own reports. Inside init a local LoggerConfig variable shadows it,
     * which is why init writes this.logger.
     */
    protected Logger logger = LogManager.getLogger("ALWAYS_LOGGER");

    /**
     * Maps logger name to a lower-case level string. It stays null until init runs, and
     * updateLogLevel(TriggerEvent) uses that null to decide whether to initialize.
     */
    private Map loggerLogLevels = null;
    
	public Log4jConfigService() {
		super();
	}
    
    public void init() {
        loggerLogLevels = new HashMap();
        // Walks only the LoggerConfig entries of the active configuration, so loggers created at
        // runtime without their own configuration are not cached.
        Iterator it = LoggerContext.getContext().getConfiguration().getLoggers().values().iterator();

        LoggerConfig logger = null;
        while(it.hasNext()) {
            logger = (LoggerConfig)it.next();
            System.out.println("Log4jConfigService: " + logger.getName() + "  " + logger.getLevel());
            if(logger.getName().startsWith("gov")) {
                // Storing lower case is harmless: the comparison below ignores case and the new
                // level is upper-cased, so "DEBUG" cached as "debug" restores DEBUG.
                loggerLogLevels.put(logger.getName(), logger.getLevel().toString().toLowerCase());
            }
        }

        this.logger.info("Cached : " + loggerLogLevels.size() + " Logger log default levels.");
    }

    public void updateLogLevel(TriggerEvent triggerEvent) {

        if(loggerLogLevels == null) {
            init();
        }

        Log4jTriggerEvent log4jTriggerEvent = (Log4jTriggerEvent)triggerEvent;

        Map logLevels = null;

        if(Log4jTriggerEvent.UPDATE.equals(log4jTriggerEvent.getTriggerEventType())) {
            Object[] payLoad = (Object[])log4jTriggerEvent.getPayload();
            // A null or empty payload, or any other event type, leaves logLevels null, and
            // updateLogLevel(Map) then returns without changes.
            logLevels = (payLoad != null && payLoad.length > 0) ? (Map)payLoad[0] : null ;
        } else if(Log4jTriggerEvent.RESET_TO_DEFAULT.equals(log4jTriggerEvent.getTriggerEventType())) {
            logLevels = loggerLogLevels;
        }

        updateLogLevel(logLevels);
    }

    /** Sets each named logger to the given level when it differs
     * from the current level.
     */
    public void updateLogLevel(Map logConfigs) {

        Logger selectedLogger = null;
        String loggerName = null;
        String logLevel = null;
        int noLoggers = 0;

        if(logConfigs == null) {
            return;
        }

        Iterator it = logConfigs.keySet().iterator();
        while(it.hasNext()) {
            loggerName = (String)it.next();
            // Each value must be a non-null String naming a level, because the value is
            // upper-cased below.
            logLevel = (String)logConfigs.get(loggerName);

            selectedLogger = LogManager.getLogger(loggerName);

            // determine if the new level is same as the old 
            // prevent unnecessary update of the log level
            Level currentLevel = selectedLogger.getLevel();

            if(!(currentLevel.toString().equalsIgnoreCase(logLevel))) {
                // Level.toLevel falls back to DEBUG for a name it does not recognize.
                Configurator.setLevel(loggerName, Level.toLevel(logLevel.toUpperCase()));
                noLoggers++;

                logger.info("Updated Logger: " + loggerName + " from log level " + currentLevel + "  to log level " + logLevel.toUpperCase());
            }
        }

        logger.info("Updated : " + noLoggers + " Logger log levels.");
    }

}
