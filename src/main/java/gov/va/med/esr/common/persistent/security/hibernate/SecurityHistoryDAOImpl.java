package gov.va.med.esr.common.persistent.security.hibernate;

import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRRolePrincipalImpl;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.SerializationUtils;
import org.hibernate.Hibernate;
import org.springframework.dao.DataAccessException;

/**
 * History of roles and capability sets: each saved or deleted version is kept as a serialized,
 * detached copy in the SecurityHistory table, stamped with the time of the change.
 */
public class SecurityHistoryDAOImpl extends GenericDAOImpl implements HistoryDAO {
	private static final String[] HISTORY_PARAMS = { "entityClass", "entityId" };

	/** Records the entity as it is now (or as it was when it is being deleted). */
	public void recordChange(AbstractKeyedEntity entity, boolean deleted) throws DAOException {
		List earlier = historyOf(entity.getClass(), entity.getIdentifier());
		Date changeDate = new Date();
		if (!earlier.isEmpty()) {
			Date last = (Date) ((Map) earlier.get(earlier.size() - 1)).get("changeDate");
			if (!changeDate.after(last)) {
				changeDate = new Date(last.getTime() + 1);
			}
		}
		Map row = new HashMap();
		row.put("entityClass", entity.getClass().getName());
		row.put("entityId", toId(entity.getIdentifier()));
		row.put("changeDate", changeDate);
		row.put("deleted", Boolean.valueOf(deleted));
		row.put("snapshot", SerializationUtils.serialize((Serializable) copyOf(entity)));
		try {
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

	public HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws DAOException {
		Object previous = null;
		long time = event.getTimeStamp().getTime();
		for (Iterator iter = historyOf(event.getEntityKey().getEntityClass(), event.getEntityKey().getKeyValue()).iterator(); iter.hasNext();) {
			Map row = (Map) iter.next();
			Object version = SerializationUtils.deserialize((byte[]) row.get("snapshot"));
			if (((Date) row.get("changeDate")).getTime() == time) {
				return new HistoricalInfo(event, version, previous);
			}
			previous = version;
		}
		return null;
	}

	public List getDeletedEntities(Class entityClass) throws DAOException {
		List deleted = new ArrayList();
		for (Iterator iter = findByNamedQueryAndNamedParam("security_deletedOf", "entityClass", entityClass.getName()).iterator(); iter.hasNext();) {
			deleted.add(SerializationUtils.deserialize((byte[]) ((Map) iter.next()).get("snapshot")));
		}
		return deleted;
	}

	private List historyOf(Class entityClass, Serializable id) throws DAOException {
		return findByNamedQueryAndNamedParam("security_historyOf", HISTORY_PARAMS, new Object[] { entityClass.getName(), toId(id) });
	}

	private static EntityKey keyOf(Map row, Class entityClass) {
		return new BaseEntityKey((BigDecimal) row.get("entityId"), entityClass);
	}

	private static BigDecimal toId(Serializable id) {
		return id instanceof BigDecimal ? (BigDecimal) id : new BigDecimal(String.valueOf(id));
	}

	/** A copy free of the session: plain sets, no proxies. */
	private static Object copyOf(Object entity) {
		if (entity instanceof ESRRolePrincipalImpl) {
			ESRRolePrincipalImpl role = (ESRRolePrincipalImpl) entity;
			ESRRolePrincipalImpl copy = new ESRRolePrincipalImpl();
			copyKey(role, copy);
			copy.setName(role.getName());
			copy.setDescription(role.getDescription());
			copy.setActive(role.isActive());
			copy.setCapabilities(capabilities(role.getCapabilities()));
			Set sets = new HashSet();
			for (Iterator iter = role.getCapabilitySets().iterator(); iter.hasNext();) {
				sets.add(copyOf(Hibernate.unproxy(iter.next())));
			}
			copy.setCapabilitySets(sets);
			return copy;
		}
		CapabilitySet set = (CapabilitySet) entity;
		CapabilitySet copy = new CapabilitySet();
		copyKey(set, copy);
		copy.setName(set.getName());
		copy.setDescription(set.getDescription());
		copy.setCapabilities(capabilities(set.getCapabilities()));
		return copy;
	}

	private static void copyKey(AbstractKeyedEntity from, AbstractKeyedEntity to) {
		to.setIdentifier(from.getIdentifier());
		to.setVersion(from.getVersion());
	}

	private static Set capabilities(Set capabilities) {
		Set copy = new HashSet();
		for (Iterator iter = capabilities.iterator(); iter.hasNext();) {
			copy.add((Capability) Hibernate.unproxy(iter.next()));
		}
		return copy;
	}
}
