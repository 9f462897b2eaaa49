package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.SystemParameter;
import gov.va.med.esr.service.SystemParameterService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * System parameters: named settings kept in the database (table system_parameter).
 */
public class SystemParameterServiceImpl extends AbstractComponent implements SystemParameterService {
	/**
	 * These are the name values looked up through the systemParameter.byName query.
	 */
	public static final String HANDBOOK_RELEASE_CONTROL = "Handbook Release Control";
	public static final String HANDBOOK_ROLLOUT_OVER = "Handbook Rollout Over";

	private DAOOperations dao;

	/**
	 * Only dao is checked.
	 */
	public void afterPropertiesSet() throws Exception {
		Validate.notNull(dao, "A dao is needed");
	}

	/** The parameter of that name; a ServiceException when there is none. */
	public SystemParameter getByName(String name) throws ServiceException {
		try {
			List found = dao.findByNamedQueryAndNamedParam("systemParameter.byName", "name", name);
			if (found.isEmpty()) {
				// Thrown inside the try, but it is not a DAOException. So it leaves unwrapped,
				// with this message.
				throw new ServiceException("No system parameter named " + name);
			}
			// When several rows match, the first in query order is returned.
			return (SystemParameter) found.get(0);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the system parameter " + name, e);
		}
	}

	/** The code of the current handbook release control. */
	public String getHandBookReleaseCtl() throws ServiceException {
		// Returns the stored value as is, which may be null.
		return getByName(HANDBOOK_RELEASE_CONTROL).getValue();
	}

	/** True when the handbook rollout is over (value Y or true). */
	public boolean isHandBookRollOutOver() throws ServiceException {
		String value = getByName(HANDBOOK_ROLLOUT_OVER).getValue();
		// Case is ignored, so "y" and "TRUE" count. Null or any other value gives false.
		return "Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
	}

	public DAOOperations getDao() {
		return dao;
	}

	public void setDao(DAOOperations dao) {
		this.dao = dao;
	}
}
