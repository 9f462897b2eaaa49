/*
 * Stores each person's delivery preference and keeps its history: saveObject also stores a fresh
 * copy of the preference, with its email, under the history entity name. The history readers
 * rebuild change events and before/after pairs from those copies, ordered by change date.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.model.comms.DeliveryPreferenceEmail;
import gov.va.med.esr.common.persistent.comms.DeliveryPreferenceDAO;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Delivery preferences of persons. Every save also writes the preference as it then is to its
 * history (entity DeliveryPreferenceHistory), keyed by the person and the change date.
 */
public class DeliveryPreferenceDAOImpl extends AbstractCommsDAO implements DeliveryPreferenceDAO, HistoryDAO {
	private static final String HISTORY = "DeliveryPreferenceHistory";

	public DeliveryPreference findDeliveryPreferenceByPersonId(BigDecimal personId) throws DAOException {
		return (DeliveryPreference) first("from DeliveryPreference d where d.personId = :personId", "personId", personId);
	}

	public void saveObject(Object entity) throws DAOException {
		// A missing change date is set before the save, so the live row and its history copy carry
		// the same instant that getHistoryByChangeTime later matches.
		if (entity instanceof DeliveryPreference && ((DeliveryPreference) entity).getChangeDate() == null) {
			((DeliveryPreference) entity).setChangeDate(new Date());
		}
		super.saveObject(entity);
		if (entity instanceof DeliveryPreference) {
			DeliveryPreference saved = (DeliveryPreference) entity;
			DeliveryPreference copy = new DeliveryPreference();
			copy.setPersonId(saved.getPersonId());
			copy.setDeliveryPreferenceType(saved.getDeliveryPreferenceType());
			copy.setSourceOfChange(saved.getSourceOfChange());
			copy.setChangeDate(saved.getChangeDate());
			copy.setModifiedBy(saved.getModifiedBy());
			DeliveryPreferenceEmail email = saved.getEmail();
			if (email != null) {
				DeliveryPreferenceEmail emailCopy = new DeliveryPreferenceEmail();
				emailCopy.setAddress(email.getAddress());
				emailCopy.setType(email.getType());
				copy.setEmail(emailCopy);
			}
			saveAs(HISTORY, copy);
		}
	}

	/** The changes (ChangeEvent) of the delivery preference of the person with that key, in time order. */
	public Set getHistoryChangeTimes(EntityKey personKey) throws DAOException {
		// The TreeSet orders events by their natural ordering and drops any that compare equal, so
		// ChangeEvent must be Comparable.
		Set events = new TreeSet();
		for (Iterator i = history(personKey).iterator(); i.hasNext();) {
			events.add(new ChangeEvent(((DeliveryPreference) i.next()).getChangeDate(), personKey));
		}
		return events;
	}

	/** The preference as the change made it, and as it was before; null when there is no such change. */
	public HistoricalInfo getHistoryByChangeTime(ChangeEvent event) throws DAOException {
		// Rows are walked oldest first with the prior row remembered: for rows at t1, t2 and t3,
		// an event at t2 returns the t2 row with the t1 row as previous, and an event at t1 has a
		// null previous.
		DeliveryPreference previous = null;
		for (Iterator i = history(event.getEntityKey()).iterator(); i.hasNext();) {
			DeliveryPreference state = (DeliveryPreference) i.next();
			// Comparing getTime values lets a Date match a Timestamp of the same instant; a row
			// with no change date is never matched, yet it still becomes the previous state.
			if (state.getChangeDate() != null && state.getChangeDate().getTime() == event.getTimeStamp().getTime()) {
				return new HistoricalInfo(event, state, previous);
			}
			previous = state;
		}
		return null;
	}

	public List getDeletedEntities(Class entityClass) throws DAOException {
		throw new UnsupportedOperationException("DeliveryPreferenceDAOImpl.getDeletedEntities");
	}

	private List history(EntityKey personKey) throws DAOException {
		// The key's string is parsed as a BigDecimal, so a non-numeric key throws
		// NumberFormatException; identifier orders rows that share a change date.
		return list("from " + HISTORY + " h where h.personId = :personId order by h.changeDate, h.identifier",
				"personId", new BigDecimal(personKey.getKeyValueAsString()));
	}
}
