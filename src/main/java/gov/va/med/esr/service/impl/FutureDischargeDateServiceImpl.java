/*
 * Reads the future discharge histories of one military service site record through a named query
 * on the generic DAO, and turns DAO failures into ServiceException.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.fdd.FutureDischargeHistory;
import gov.va.med.esr.service.FutureDischargeDateService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Future discharge dates over the generic DAO.
 */
public class FutureDischargeDateServiceImpl implements FutureDischargeDateService {

	private DAOOperations genericDAO;

	/** The histories of the military service site record, newest first. */
	public List<FutureDischargeHistory> getFutureDischargeFromHistoryByMilitaryServiceId(EntityKey militaryServiceSiteRecordKey)
			throws ServiceException {
		try {
			// The key's value is the query parameter, so a null key fails with a
			// NullPointerException before the DAO is called. The DAO's list is returned as is,
			// with whatever order the named query gives it.
			return genericDAO.findByNamedQueryAndNamedParam("futureDischargeHistory_FindByMilitaryServiceSiteRecordId",
					"militaryServiceSiteRecordId", militaryServiceSiteRecordKey.getKeyValue());
		} catch (DAOException e) {
			throw new ServiceException("Failed to find the future discharge history of "
					+ militaryServiceSiteRecordKey.getKeyValueAsString(), e);
		}
	}

	public void setGenericDAO(DAOOperations genericDAO) {
		this.genericDAO = genericDAO;
	}
}
