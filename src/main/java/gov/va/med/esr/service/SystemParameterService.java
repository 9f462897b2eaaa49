package gov.va.med.esr.service;

import gov.va.med.esr.common.model.SystemParameter;
import gov.va.med.fw.service.ServiceException;

/**
 * System parameters, read by name.
 */
public interface SystemParameterService
{
	SystemParameter getByName(String name) throws ServiceException;

	/** The current handbook release control code. */
	String getHandBookReleaseCtl() throws ServiceException;

	/**
	 * A yes-or-no answer, where getHandBookReleaseCtl returns the control code itself.
	 */
	boolean isHandBookRollOutOver() throws ServiceException;
}
