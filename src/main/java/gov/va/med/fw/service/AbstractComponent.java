package gov.va.med.fw.service;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;

/**
 * Base of Spring-managed components: a logger named after the concrete class and an
 * initialisation hook that subclasses override to check their properties.
 */
public abstract class AbstractComponent implements InitializingBean {

	/**
	 * getClass() is the subclass, so log lines carry the concrete component's name.
	 */
	protected Logger logger = LogManager.getLogger(getClass());

	/**
	 * Overriders call super first, as PublishTriggerableServiceImpl does.
	 */
	public void afterPropertiesSet() throws Exception {
	}
}
