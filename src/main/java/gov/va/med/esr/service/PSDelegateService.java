package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.List;
import java.util.Set;

/**
 * Delegate to the person identity service.
 */
public interface PSDelegateService
{
	/**
	 * Traits of the one person the VPID names, where unattendedSearch may return several persons.
	 */
	PersonIdentityTraits getIdentityTraits(VPIDEntityKey vpid) throws ServiceException;

	/** The sites (SiteIdentity) where the person is known. */
	Set getSites(VPIDEntityKey vpid) throws ServiceException;

	/** Persons whose traits match, searched without user interaction. */
	Set unattendedSearch(PersonIdentityTraits traits) throws ServiceException;

	/** The person's identifiers at other assigning authorities (PatientIdentifier), e.g. a DOD member id. */
	List getCorrelations(VPIDEntityKey vpid) throws ServiceException;
}
