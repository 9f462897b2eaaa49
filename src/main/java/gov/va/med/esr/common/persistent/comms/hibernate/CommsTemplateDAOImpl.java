/*
 * Lists the templates whose form number equals the given one, ordered by identifier so repeated
 * calls see a stable order; an unknown number gives an empty list.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.persistent.comms.CommsTemplateDAO;
import gov.va.med.fw.persistent.DAOException;

import java.util.List;

/**
 * Letter and handbook templates (CommsTemplate), found by their form number.
 */
public class CommsTemplateDAOImpl extends AbstractCommsDAO implements CommsTemplateDAO {

	public List findTemplateListByFormNumber(String formNumber) throws DAOException {
		return list("from CommsTemplate t where t.formNumber = :form order by t.identifier", "form", formNumber);
	}
}
