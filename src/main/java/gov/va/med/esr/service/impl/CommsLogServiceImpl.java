/*
 * Keeps a person's communications log entries through the generic DAO. Reads go by a named query
 * on the person id, and every write goes through update, which stamps the modification time before
 * saving. The two application methods share one path: they read the target mailing status by code,
 * fetch the person's entries, drop those whose form number differs from a given subject, then
 * change and save each remaining entry one at a time.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * The communications log over the generic DAO.
 */
public class CommsLogServiceImpl extends AbstractComponent implements CommsLogService {

	/**
	 * These codes are resolved through the lookup service before the loop starts, so a failed
	 * lookup leaves every entry as it was.
	 */
	private static final String APPLICATION_CLOSED = "AC";
	private static final String MAILED = "MA";

	private DAOOperations genericDAO;
	private LookupService lookupService;

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		// A missing DAO fails at startup with an IllegalArgumentException instead of a
		// NullPointerException on first use.
		Validate.notNull(genericDAO, "genericDAO is required");
	}

	public void update(CommsLogEntry entry) throws ServiceException {
		Validate.notNull(entry, "A comms log entry must not be null");
		// The timestamp is set on the caller's entry before saving, so it stays set even when the
		// save fails.
		entry.setModifiedOn(new Date());
		try {
			genericDAO.saveObject(entry);
		} catch (DAOException e) {
			throw new ServiceException("Failed to update comms log entry " + entry.getCommsLogIdString(), e);
		}
	}

	public List findLogEntriesByPersonId(Serializable personId) throws ServiceException {
		try {
			return genericDAO.findByNamedQueryAndNamedParam("commsLogEntry_FindByPersonId", "personId", personId);
		} catch (DAOException e) {
			throw new ServiceException("Failed to find the comms log entries of person " + personId, e);
		}
	}

	public void insert(CommsLogEntry entry) throws ServiceException {
		// Inserts take update's path, so new entries also get their modification time.
		update(entry);
	}

	/** Every entry of the person (of form subject, if given) not yet closed gets the status "Application closed". */
	public void closeApplicationProcess(BigDecimal personId, Clock.Type clockType, String subject) throws ServiceException {
		AbstractLookup closed = lookupService.getComMailingStatusTypeByCode(APPLICATION_CLOSED);
		for (CommsLogEntry entry : applicationEntries(personId, subject)) {
			// Entries that already carry the closed status are skipped, so running this twice adds
			// no second status and saves nothing more.
			if (entry.getMailingStatusLinks().stream().noneMatch(l -> closed.equals(l.getMailingStatus()))) {
				entry.addMailingStatus(closed);
				update(entry);
			}
		}
	}

	/** The entries of the person (of form subject, if given) not mailed yet are mailed now. */
	public void processPendingApplicationRequests(BigDecimal personId, Clock.Type clockType, String subject)
			throws ServiceException {
		AbstractLookup mailed = lookupService.getComMailingStatusTypeByCode(MAILED);
		for (CommsLogEntry entry : applicationEntries(personId, subject)) {
			// A set mailing date marks an entry as already mailed; only entries without one get
			// today's date and the mailed status.
			if (entry.getMailingDate() == null) {
				entry.setMailingDate(new Date());
				entry.addMailingStatus(mailed);
				update(entry);
			}
		}
	}

	private List<CommsLogEntry> applicationEntries(BigDecimal personId, String subject) throws ServiceException {
		List<CommsLogEntry> entries = findLogEntriesByPersonId(personId);
		// A null subject keeps every entry. Otherwise only entries whose form number equals the
		// subject remain, and an entry with a null form number is dropped. The list the DAO
		// returned is filtered in place.
		entries.removeIf(e -> subject != null && !subject.equals(e.getFormNumber()));
		return entries;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	public DAOOperations getGenericDAO() {
		return genericDAO;
	}

	public void setGenericDAO(DAOOperations genericDAO) {
		this.genericDAO = genericDAO;
	}
}
