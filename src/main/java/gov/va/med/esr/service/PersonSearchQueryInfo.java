package gov.va.med.esr.service;

import gov.va.med.fw.service.pagination.SearchQueryInfo;

/**
 * Criteria of a paged person search; the person DAO builds its count and data queries from them.
 */
public class PersonSearchQueryInfo extends SearchQueryInfo
{
	private static final long serialVersionUID = 1L;
}
