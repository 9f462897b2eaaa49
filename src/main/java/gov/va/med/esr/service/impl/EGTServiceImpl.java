package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.service.EGTService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;
import java.util.List;

/**
 * Enrollment group threshold settings over the generic DAO.
 */
public class EGTServiceImpl implements EGTService {

	private DAOOperations genericDAO;

	/** The setting with the latest effective date on or before the given date, or null. */
	public EGTSetting getActiveEGTSetting(Date effectiveDate) throws ServiceException {
		try {
			List found = genericDAO.findByNamedQueryAndNamedParam("egtSetting_FindActive", "date", effectiveDate);
			// The first row is taken, so the named query's order decides which setting counts as
			// active. No row gives null.
			return found.isEmpty() ? null : (EGTSetting) found.get(0);
		} catch (DAOException e) {
			throw new ServiceException("Failed to find the EGT setting active on " + effectiveDate, e);
		}
	}

	public void setGenericDAO(DAOOperations genericDAO) {
		this.genericDAO = genericDAO;
	}
}
