package gov.va.med.esr.common.persistent.history.hibernate;

import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.BaseEntityKey;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.SerializationUtils;
import org.springframework.dao.DataAccessException;

/**
 * History of an entity type: each saved or deleted version is kept as a serialized, detached copy
 * in the SecurityHistory table, stamped with the time of the change.
 */
public abstract class EntityHistoryDAOImpl extends GenericDAOImpl implements HistoryDAO {
	/**
	 * Parameter names, in the same order as the values historyOf passes.
	 */
	private static final String[] HISTORY_PARAMS = { "entityClass", "entityId" };

	/** Records the entity as it is now (or as it was when it is being deleted). */
	public void recordChange(AbstractKeyedEntity entity, boolean deleted) throws DAOException {
		// The last row is taken as the latest version, so security_historyOf must order by
		// changeDate ascending.
		List earlier = historyOf(entity.getClass(), entity.getIdentifier());
		Date changeDate = new Date();
		if (!earlier.isEmpty()) {
			Date last = (Date) ((Map) earlier.get(earlier.size() - 1)).get("changeDate");
			// Change times stay strictly increasing for each entity. If the clock has not passed
			// the last stamp, the new one is the last plus 1 ms: a last stamp of 12:00:00.500 and
			// a now of 12:00:00.500 give 12:00:00.501. Each time then picks exactly one version.
			if (!changeDate.after(last)) {
				changeDate = new Date(last.getTime() + 1);
			}
		}
		Map row = new HashMap();
		row.put("entityClass", entity.getClass().getName());
		row.put("entityId", toId(entity.getIdentifier()));
		row.put("changeDate", changeDate);
		row.put("deleted", Boolean.valueOf(deleted));
		// The snapshot is taken from the detached copy, so it holds no session proxies. The copy
		// must be Serializable, or this cast throws ClassCastException.
		row.put("snapshot", SerializationUtils.serialize((Serializable) copyOf(entity)));
		try {
			// Saved as the dynamic-map entity "SecurityHistory", with no mapped class.
			getHibernateTemplate().execute(session -> session.save("SecurityHistory", row));
		} catch (DataAccessException e) {
			throw new DAOException("Failed to record the history of " + entity.getEntityKey(), e);
		}
	}

	public Set getHistoryChangeTimes(EntityKey entityKey) throws DAOException {
		Set events = new TreeSet();
		for (Iterator iter = historyOf(entityKey.getEntityClass(), entityKey.getKeyValue()).iterator(); iter.hasNext();) {
			Map row = (Map) iter.next();
			events.add(new ChangeEvent((Date) row.get("changeDate"), keyOf(row, entityKey.getEntityClass())));
		}
		return events;
	}

	/** The newest version recorded at or before the event's time, and the one before it; null if none. */
	public HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws DAOException {
		Object current = null;
		Object previous = null;
		long time = event.getTimeStamp().getTime();
		for (Iterator iter = historyOf(event.getEntityKey().getEntityClass(), event.getEntityKey().getKeyValue()).iterator(); iter.hasNext();) {
			Map row = (Map) iter.next();
			// The rows come oldest first. The loop stops at the first row after the event, so
			// current ends as the newest version at or before the event and previous as the
			// version before it.
			if (((Date) row.get("changeDate")).getTime() > time) {
				break;
			}
			previous = current;
			current = SerializationUtils.deserialize((byte[]) row.get("snapshot"));
		}
		return current == null ? null : new HistoricalInfo(event, current, previous);
	}

	public List getDeletedEntities(Class entityClass) throws DAOException {
		List deleted = new ArrayList();
		for (Iterator iter = findByNamedQueryAndNamedParam("security_deletedOf", "entityClass", entityClass.getName()).iterator(); iter.hasNext();) {
			deleted.add(SerializationUtils.deserialize((byte[]) ((Map) iter.next()).get("snapshot")));
		}
		return deleted;
	}

	/** A copy of the entity free of the session (plain sets, no proxies), to be serialized. */
	protected abstract Object copyOf(Object entity);

	private List historyOf(Class entityClass, Serializable id) throws DAOException {
		return findByNamedQueryAndNamedParam("security_historyOf", HISTORY_PARAMS, new Object[] { entityClass.getName(), toId(id) });
	}

	private static EntityKey keyOf(Map row, Class entityClass) {
		return new BaseEntityKey((BigDecimal) row.get("entityId"), entityClass);
	}

	private static BigDecimal toId(Serializable id) {
		// Ids are turned into BigDecimal to match the stored entityId; a Long 42 becomes 42. An id
		// whose string form is not a number throws NumberFormatException.
		return id instanceof BigDecimal ? (BigDecimal) id : new BigDecimal(String.valueOf(id));
	}
}
