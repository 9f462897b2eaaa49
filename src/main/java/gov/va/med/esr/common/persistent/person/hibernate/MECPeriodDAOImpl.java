/*
 * Reads a person's minimum essential coverage periods by binding the person id to the mapped named
 * query mecPeriod_byPersonId, which sets the filter and the ordering.
 */
package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.persistent.person.MECPeriodDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.List;

/**
 * A person's minimum essential coverage periods, earliest first (IRS.hbm.xml).
 */
public class MECPeriodDAOImpl extends GenericDAOImpl implements MECPeriodDAO {

	public List getByPersonId(BigDecimal personId) throws DAOException {
		return findByNamedQueryAndNamedParam("mecPeriod_byPersonId", "personId", personId);
	}
}
