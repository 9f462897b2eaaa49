package gov.va.med.esr.common.persistent.person;

import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reads a person's minimum essential coverage periods (MECPeriod).
 */
public interface MECPeriodDAO {

	/**
	 * Coverage periods of the person; the Hibernate implementation returns them earliest first.
	 */
	List getByPersonId(BigDecimal personId) throws DAOException;
}
