package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.PersonSearchQueryInfo;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes persons and their VPID (person identifier at the identity service) records.
 */
public interface PersonDAO extends DAOOperations {

	/** The person with the VPID (a full VPID or a bare ICN), or null. */
	Person getByVPID(VPIDEntityKey key) throws DAOException;

	/** Person ids (BigDecimal) by the given VPIDs or bare ICNs (String); unknown ones are left out. */
	Map getIdsByVPIDs(List vpids) throws DAOException;

	/** Paged person search. */
	List find(PersonSearchQueryInfo searchQueryInfo) throws DAOException;

	/** The person's VPID, or null. */
	String getVPIDByPersonId(BigDecimal personId) throws DAOException;

	/** The VPID record with the VPID value, or null. */
	Object getPersonVPID(String VPIDValue) throws DAOException;

	/**
	 * Saves the person: a new one (no identifier yet) gets its identifier, one already on file is
	 * merged into the session; returns the saved person.
	 */
	Person savePerson(Person person) throws DAOException;

	/** Saves a new VPID record and returns its identifier. */
	Serializable addPersonVPID(Object personVPID) throws DAOException;
}
