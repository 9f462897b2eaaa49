package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

/**
 * Enrollment group threshold settings.
 */
public interface EGTService
{
	/** The setting in force on the given effective date. */
	EGTSetting getActiveEGTSetting(Date effectiveDate) throws ServiceException;
}
