/*
 * Builds person entity keys bound to the Person class, with or without a version, and returns the
 * stored id as a BigDecimal.
 */
package gov.va.med.esr.common.model.person.id;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.BaseEntityKey;

import java.io.Serializable;
import java.math.BigDecimal;

public class PersonIdEntityKeyImpl extends BaseEntityKey implements PersonIdEntityKey
{
	private static final long serialVersionUID = -4903476594739088061L;

	public PersonIdEntityKeyImpl(Serializable id)
	{
		super(id, Person.class);
	}
	
	public PersonIdEntityKeyImpl(Serializable id, Integer version)
	{
		super(id, version, Person.class);
	}

	public BigDecimal getPersonId()
	{
		// Converts through the id's string form, so any Serializable id whose text is numeric
		// works, e.g. Long 42 gives 42; non-numeric text throws NumberFormatException.
		return new BigDecimal((super.getKeyValue()).toString());
	}

	public BigDecimal getKeyValue()
	{
		return getPersonId();
	}
}
