package gov.va.med.esr.service;

import gov.va.med.fw.service.pagination.SearchQueryInfo;

/**
 * Criteria of a paged person search; the person DAO builds its count and data queries from them.
 * Each criterion left empty is not applied; the VPID and the legal-name parts match as prefixes.
 */
public class PersonSearchQueryInfo extends SearchQueryInfo
{
	private static final long serialVersionUID = 1L;

	/**
	 * A String rather than a VPIDEntityKey because it is matched as a prefix, not as a whole key.
	 */
	private String vpid;
	private String lastName;
	private String firstName;

	public String getVpid()
	{
		return vpid;
	}

	public void setVpid(String vpid)
	{
		this.vpid = vpid;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}
}
