package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.fw.service.ServiceException;

/**
 * Merge rules: how incoming data is merged into the record on file.
 */
public interface MergeRuleService
{
	/** Merges the incoming user account into the on-file one. */
	void mergeUserAccount(ESRUserPrincipalImpl incoming, ESRUserPrincipalImpl onFile) throws ServiceException;
}
