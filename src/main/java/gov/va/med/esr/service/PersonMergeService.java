package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.fw.service.ServiceException;

/**
 * Merging of duplicate person records.
 */
public interface PersonMergeService
{
	/** Whether the person record was deprecated by a merge. */
	boolean hasDeprecatedRecord(PersonIdEntityKey personKey) throws ServiceException;
}
