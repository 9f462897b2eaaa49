package gov.va.med.esr.common.persistent.messaging.hibernate;

import gov.va.med.esr.common.model.lookup.TransmissionStatus;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogDetailEntry;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.persistent.messaging.IrsTransmissionLogDetailEntryDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Per-person entries of IRS transmissions (IRS.hbm.xml). Most recent first: by transmission date, then id.
 */
public class IrsTransmissionLogDetailEntryDAOImpl extends GenericDAOImpl implements IrsTransmissionLogDetailEntryDAO {

	/**
	 * Transmission code bound as the named query's "original" parameter; only details of
	 * transmissions with this code match.
	 */
	private static final String ORIGINAL = "O";

	/**
	 * Returns null when no detail has the id; Hibernate failures come back as a DAOException.
	 */
	public IrsTransmissionLogDetailEntry getById(BigDecimal id) throws DAOException {
		try {
			return getHibernateTemplate().get(IrsTransmissionLogDetailEntry.class, id);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to get IRS transmission detail " + id, e);
		}
	}

	/** The latest detail of the identifier in an original transmission of the year, whatever its status. */
	public IrsTransmissionLogDetailEntry findOriginalForYear(String ien, String taxYear) throws DAOException {
		// The named query lists matches most recent first, so the first row is the latest one; no
		// match gives null.
		return first(findByNamedQueryAndNamedParam("irsTransmissionLogDetail_originalForYear",
				new String[] {"ien", "taxYear", "original"}, new Object[] {ien, taxYear, ORIGINAL}));
	}

	/**
	 * Latest detail of the person for the tax year, or null. The key must not be null.
	 */
	public IrsTransmissionLogDetailEntry findMostRecentEntry(PersonEntityKey personKey, String taxYear) throws DAOException {
		return first(findByNamedQueryAndNamedParam("irsTransmissionLogDetail_byPersonForYear",
				new String[] {"personId", "taxYear"}, new Object[] {personKey.getKeyValue(), taxYear}));
	}

	public List<IrsTransmissionLogDetailEntry> findByPersonId(PersonEntityKey personKey) throws DAOException {
		return findByNamedQueryAndNamedParam("irsTransmissionLogDetail_byPerson", "personId", personKey.getKeyValue());
	}

	/** The person's details in transmissions the authority accepted (with or without errors). */
	public List<IrsTransmissionLogDetailEntry> findAllowedCorrectionYears(PersonEntityKey personKey) throws DAOException {
		return findByNamedQueryAndNamedParam("irsTransmissionLogDetail_correctable", new String[] {"personId", "codes"},
				new Object[] {personKey.getKeyValue(), Arrays.asList(TransmissionStatus.ACCEPTED.getCode(),
						TransmissionStatus.ACCEPTED_WITH_ERRORS.getCode())});
	}

	/** Person details with an error of their own, or in a FAILED or REJECTED transmission. */
	public List<IrsTransmissionLogDetailEntry> getFailedPersonTransmissions() throws DAOException {
		return findByNamedQueryAndNamedParam("irsTransmissionLogDetail_failed", "codes",
				Arrays.asList(TransmissionStatus.FAILED.getCode(), TransmissionStatus.REJECTED.getCode()));
	}

	/**
	 * Null for an empty list, else the first row; the callers rely on the query's
	 * most-recent-first order.
	 */
	private IrsTransmissionLogDetailEntry first(List found) {
		return found.isEmpty() ? null : (IrsTransmissionLogDetailEntry) found.get(0);
	}
}
