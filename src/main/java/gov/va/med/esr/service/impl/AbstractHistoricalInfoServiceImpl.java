package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.service.HistoricalInfoService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Base of the rule-aware services that answer history questions. The history of an entity is read
 * through the HistoryDAO registered in historyDAOs under the entity's fully qualified class name.
 * Also gives subclasses other beans of the application context by name (getComponent).
 */
public abstract class AbstractHistoricalInfoServiceImpl extends AbstractRuleAwareServiceImpl
		implements HistoricalInfoService, ApplicationContextAware
{
	/**
	 * Keys are entity class names as Class.getName() gives them; a map set through setHistoryDAOs
	 * must use the same form.
	 */
	private Map historyDAOs = new HashMap();
	private ApplicationContext applicationContext = null;

	public Set getHistoryChangeTimes(EntityKey entityKey) throws ServiceException
	{
		// A null entityKey throws NullPointerException here; a missing DAO fails before any read
		// is tried.
		HistoryDAO historyDAO = getHistoryDAO(entityKey.getEntityClass());
		try
		{
			return historyDAO.getHistoryChangeTimes(entityKey);
		}
		catch (DAOException e)
		{
			// DAOException is wrapped with its cause kept, so callers only handle
			// ServiceException.
			throw new ServiceException("Failed to get the change times of " + entityKey.getKeyValueAsString(), e);
		}
	}

	public HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws ServiceException
	{
		HistoryDAO historyDAO = getHistoryDAO(event.getEntityKey().getEntityClass());
		try
		{
			return historyDAO.getHistoryByChangeTime(event);
		}
		catch (DAOException e)
		{
			throw new ServiceException("Failed to get the history at " + event.getTimeStamp(), e);
		}
	}

	/** The HistoryDAO registered for the entity class; a ServiceException if there is none. */
	protected HistoryDAO getHistoryDAO(Class entityClass) throws ServiceException
	{
		// A null class is handled like an unregistered one, giving ServiceException instead of
		// NullPointerException.
		HistoryDAO historyDAO = entityClass == null ? null : (HistoryDAO) historyDAOs.get(entityClass.getName());
		if (historyDAO == null)
		{
			throw new ServiceException("No history DAO registered for " + (entityClass == null ? null : entityClass.getName()));
		}
		return historyDAO;
	}

	public Map getHistoryDAOs()
	{
		return historyDAOs;
	}

	public void setHistoryDAOs(Map historyDAOs)
	{
		this.historyDAOs = historyDAOs;
	}

	/** The bean of that name from the application context. */
	protected Object getComponent(String name)
	{
		// Works only after setApplicationContext has run; until then applicationContext is null
		// and this throws NullPointerException.
		return applicationContext.getBean(name);
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
	{
		this.applicationContext = applicationContext;
	}
}
