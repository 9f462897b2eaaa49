package gov.va.med.esr.service;

import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.fw.service.ServiceException;

import java.util.Map;

/**
 * Sends e-mail bulletins of a given kind.
 */
public interface CommsEmailBulletinService
{
	/** Sends the bulletin to one e-mail address. */
	void sendEmailBulletin(BulletinTrigger.DataType type, String emailAddress) throws ServiceException;

	/** Sends the bulletin to its usual recipients, filled from the data map; recipients may add addresses. */
	void sendEmailBulletin(BulletinTrigger.DataType type, Map bulletinData, String recipients) throws ServiceException;
}
