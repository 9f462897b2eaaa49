package gov.va.med.esr.common.persistent.history;

import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;

import java.util.List;
import java.util.Set;

/**
 * Reads the recorded versions of an entity type.
 */
public interface HistoryDAO {

	/** The times (ChangeEvent) at which the entity changed. */
	Set getHistoryChangeTimes(EntityKey entityKey) throws DAOException;

	/** The entity's version before and after the change. */
	HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws DAOException;

	/** The deleted entities of the class. */
	List getDeletedEntities(Class entityClass) throws DAOException;
}
