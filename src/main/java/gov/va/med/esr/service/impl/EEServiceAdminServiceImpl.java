/*
 * Looks up the accounts of external EE services by name through a named query on the generic DAO,
 * and wraps DAO failures in ServiceException.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.security.EEServiceUser;
import gov.va.med.esr.service.EEServiceAdminService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * The accounts of the external EE services and the requests each may make, over the generic DAO.
 */
public class EEServiceAdminServiceImpl extends AbstractComponent implements EEServiceAdminService {

	private DAOOperations genericDAO;

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		// A missing DAO fails at startup with IllegalArgumentException rather than on the first
		// lookup.
		Validate.notNull(genericDAO, "genericDAO is required");
	}

	/** The account of that name, or null. */
	public EEServiceUser getEEServiceUser(String name) throws ServiceException {
		try {
			List list = genericDAO.findByNamedQueryAndNamedParam("eeServiceUserQuery_GetByName", "name", name);
			// When several rows match the name, the first one in the query's order wins.
			return list.isEmpty() ? null : (EEServiceUser) list.get(0);
		} catch (DAOException e) {
			// The name goes into the message so the failing lookup can be told apart from others.
			throw new ServiceException("Failed to get EE service user " + name, e);
		}
	}

	public DAOOperations getGenericDAO() {
		return genericDAO;
	}

	public void setGenericDAO(DAOOperations genericDAO) {
		this.genericDAO = genericDAO;
	}
}
