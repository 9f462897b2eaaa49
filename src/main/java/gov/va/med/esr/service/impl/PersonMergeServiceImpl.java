/*
 * Answers whether a person was merged away, by asking the merge DAO for merge info that names the
 * person's key as the deprecated id; any result at all means yes, and DAO failures are rethrown as
 * ServiceException with the key in the message.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.persistent.person.PersonMergeDAO;
import gov.va.med.esr.service.PersonMergeService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

/**
 * Person merges.
 */
public class PersonMergeServiceImpl extends AbstractComponent implements PersonMergeService {
	/**
	 * Setter-injected with no start-up check, so if it is never set the first call fails with a
	 * NullPointerException.
	 */
	private PersonMergeDAO personMergeDAO;

	/** True when a merge recorded the person as the deprecated one. */
	public boolean hasDeprecatedRecord(PersonIdEntityKey personKey) throws ServiceException {
		try {
			return personMergeDAO.getPersonMergeInfoByDeprecatedId(personKey) != null;
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the merges of person " + personKey.getKeyValueAsString(), e);
		}
	}

	public void setPersonMergeDAO(PersonMergeDAO personMergeDAO) {
		this.personMergeDAO = personMergeDAO;
	}
}
