package gov.va.med.esr.service;

import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.Set;

/**
 * History of an entity: the times it changed, and its version at one of those times.
 */
public interface HistoricalInfoService
{
	/** The change events (ChangeEvent) recorded for the entity. */
	Set getHistoryChangeTimes(EntityKey entityKey) throws ServiceException;

	/** The entity as it was at the given change. */
	HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws ServiceException;
}
