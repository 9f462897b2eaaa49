package gov.va.med.esr.service;

import gov.va.med.esr.common.model.security.EEServiceUser;
import gov.va.med.fw.service.ServiceException;

/**
 * Administration of the users of the external EE services.
 */
public interface EEServiceAdminService
{
	/**
	 * Looks up a service user by name.
	 */
	EEServiceUser getEEServiceUser(String name) throws ServiceException;
}
