package gov.va.med.esr.service;

import gov.va.med.fw.service.pagination.SearchQueryInfo;

/**
 * Criteria of a paged HL7 message log search (live or archived); the DAO builds its where clause
 * from them.
 */
public class MessageLogCriteria extends SearchQueryInfo
{
	private static final long serialVersionUID = 1L;
}
