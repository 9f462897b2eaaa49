package gov.va.med.esr.service;

import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;

/**
 * Criteria of a CCN service log search: the person by ICN, or by person id once the ICN is
 * resolved.
 */
public class CCNServiceLogCriteria extends SearchQueryInfo
{
	private static final long serialVersionUID = 1L;

	/**
	 * Either field may be null; this criteria class does no checks of its own.
	 */
	private String icn;
	private BigDecimal personId;

	public String getIcn()
	{
		return icn;
	}

	public void setIcn(String icn)
	{
		this.icn = icn;
	}

	public BigDecimal getPersonId()
	{
		return personId;
	}

	public void setPersonId(BigDecimal personId)
	{
		this.personId = personId;
	}
}
