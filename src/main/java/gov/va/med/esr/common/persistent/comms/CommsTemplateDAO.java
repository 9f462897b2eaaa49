package gov.va.med.esr.common.persistent.comms;

import gov.va.med.fw.persistent.DAOException;

import java.util.List;

/**
 * Reads letter templates (CommsTemplate).
 */
public interface CommsTemplateDAO {

	/** The templates of a letter form number (List of CommsTemplate). */
	List findTemplateListByFormNumber(String formNumber) throws DAOException;
}
