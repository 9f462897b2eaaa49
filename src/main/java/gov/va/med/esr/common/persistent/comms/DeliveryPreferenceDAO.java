package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.math.BigDecimal;

/**
 * Reads and saves persons' handbook delivery preferences.
 */
public interface DeliveryPreferenceDAO extends DAOOperations {

	/** The person's delivery preference, or null. */
	DeliveryPreference findDeliveryPreferenceByPersonId(BigDecimal personId) throws DAOException;
}
