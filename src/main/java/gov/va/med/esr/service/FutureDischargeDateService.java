package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.fdd.FutureDischargeHistory;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Future discharge dates of persons still in military service.
 */
public interface FutureDischargeDateService
{
	/**
	 * The key is that of the military service site record, not of the person.
	 */
	List<FutureDischargeHistory> getFutureDischargeFromHistoryByMilitaryServiceId(EntityKey militaryServiceSiteRecordKey)
			throws ServiceException;
}
