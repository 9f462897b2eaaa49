package gov.va.med.esr.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.SystemUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EnvPropertyFileUtil {
	public static final String USE_MVI_PROPERTY_NAME = "esr.useMVI";

	public static final String DEPLOY_ENV_PROPERTY_FILENAME = "deployenv.properties";

	// initiate logger via log4j
	protected static Logger logger = LogManager.getLogger(EnvPropertyFileUtil.class);

	/**
	 * Copies only esr.useMVI from deployenv.properties at the classpath root into the system
	 * properties. A missing file just logs a warning and leaves them untouched.
	 */
	public static void loadDeployEnvProperties() {
		InputStream input = null;
		String useMVIProperty = null;

		Properties properties = new Properties();
		logger.debug("in loadDeployEnvProperties");

		try {
			// check classpath directly under classes directory for deployenv property file.
			input = EnvPropertyFileUtil.class.getClassLoader().getResourceAsStream(DEPLOY_ENV_PROPERTY_FILENAME);
			if (input == null) {
				logger.warn("Can't find: " + DEPLOY_ENV_PROPERTY_FILENAME);
				return;
			}
			// load a properties file
			properties.load(input);

			// get the property value and set as Java environment property
			useMVIProperty = properties.getProperty(USE_MVI_PROPERTY_NAME);
			if (useMVIProperty != null) {
				logger.debug(USE_MVI_PROPERTY_NAME + " property found in " + DEPLOY_ENV_PROPERTY_FILENAME + ", setting java property");
				// Overwrites any value already set, for example one given with -D on the command
				// line.
				System.setProperty(USE_MVI_PROPERTY_NAME, useMVIProperty);
			}

		} catch (IOException ex) {
			logger.error(ex);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}

	} // end loadDeployEnvProperties()

	/**
	 * Acts only when esr.useMVI is still unset: on Unix-like systems it becomes "true", elsewhere
	 * it stays unset. Running loadDeployEnvProperties first lets the file's value win over this
	 * default.
	 */
	public static void setUseMVIProperty() {
		logger.debug("in setUseMVIProperty...");

		String useMVIStr = System.getProperty(USE_MVI_PROPERTY_NAME);

		if (useMVIStr != null) {
			logger.debug("useMVI property is: " + useMVIStr.toString());
		} else {
			logger.debug("useMVI property is null, using os.name property");

			// not set, check the OS...
			if (SystemUtils.IS_OS_UNIX) { // if this is a Unix-like OS
				// override and set to true
				logger.debug("setting useMVI property to true");
				System.setProperty(USE_MVI_PROPERTY_NAME, "true");
			} else {
				// not Unix, just log the OS name
				String osName = System.getProperty("os.name");
				logger.debug("os.name is: " + osName);
			}
		}
	}
}
