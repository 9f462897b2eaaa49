package gov.va.med.esr.common.persistent.messaging;

import gov.va.med.esr.common.model.messaging.IrsTransmissionLogDetailEntry;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reads the per-person entries of IRS transmissions.
 */
public interface IrsTransmissionLogDetailEntryDAO {

	/**
	 * The entry with the primary key.
	 */
	IrsTransmissionLogDetailEntry getById(BigDecimal id) throws DAOException;

	/** The accepted original transmission entry for the identifier (ICN) and tax year, or null. */
	IrsTransmissionLogDetailEntry findOriginalForYear(String ien, String taxYear) throws DAOException;

	/** The person's latest entry for the tax year, or null. */
	IrsTransmissionLogDetailEntry findMostRecentEntry(PersonEntityKey personKey, String taxYear) throws DAOException;

	/**
	 * Every entry of the person.
	 */
	List<IrsTransmissionLogDetailEntry> findByPersonId(PersonEntityKey personKey) throws DAOException;

	/** The person's entries of the tax years that can still be corrected. */
	List<IrsTransmissionLogDetailEntry> findAllowedCorrectionYears(PersonEntityKey personKey) throws DAOException;

	/** Per-person entries whose transmission failed. */
	List<IrsTransmissionLogDetailEntry> getFailedPersonTransmissions() throws DAOException;
}
