/*
 * Serializable bean holding a person's VPID key, legal name, SSN, birth record, gender lookup and
 * EDIPI. PSDelegateService returns it from getIdentityTraits and takes it as the match input of
 * unattendedSearch.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.fw.model.lookup.Lookup;

import java.io.Serializable;

/**
 * The identity of a person as the person identity service knows it.
 */
public class PersonIdentityTraits implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Each getter returns the stored object itself and each setter keeps the given reference.
	 * Changes to a returned Name, SSN or BirthRecord therefore show in this object.
	 */
	private VPIDEntityKey vpid;
	private Name legalName;
	private SSN ssn;
	private BirthRecord birthRecord;
	/**
	 * Typed as the general Lookup, not a specific lookup class, so any lookup instance can be
	 * stored.
	 */
	private Lookup gender;
	/**
	 * A plain String, stored with no format check.
	 */
	private String edipi;

	public VPIDEntityKey getVpid()
	{
		return vpid;
	}

	public void setVpid(VPIDEntityKey vpid)
	{
		this.vpid = vpid;
	}

	public Name getLegalName()
	{
		return legalName;
	}

	public void setLegalName(Name legalName)
	{
		this.legalName = legalName;
	}

	public SSN getSsn()
	{
		return ssn;
	}

	public void setSsn(SSN ssn)
	{
		this.ssn = ssn;
	}

	public BirthRecord getBirthRecord()
	{
		return birthRecord;
	}

	public void setBirthRecord(BirthRecord birthRecord)
	{
		this.birthRecord = birthRecord;
	}

	public Lookup getGender()
	{
		return gender;
	}

	public void setGender(Lookup gender)
	{
		this.gender = gender;
	}

	public String getEdipi()
	{
		return edipi;
	}

	public void setEdipi(String edipi)
	{
		this.edipi = edipi;
	}
}
