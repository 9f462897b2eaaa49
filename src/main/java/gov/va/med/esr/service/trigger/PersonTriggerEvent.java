package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.PersonIdentityTraits;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Trigger event about a person that results in HL7 messages: which data of the person it sends
 * (data type), the person, the person's identity traits and the sites (VAFacility) it goes to.
 * Its name is the identity's name followed by the data type (e.g. "MESSAGING-VISTA-QUERY-FULL_DATA").
 */
public class PersonTriggerEvent extends CommonTriggerEvent
{
	private static final long serialVersionUID = 1L;

	private PersonTrigger.DataType dataType = null;
	private PersonEntityKey personId = null;
	private PersonIdentityTraits identityTraits = null;
	/**
	 * Starts empty; setTargetSites keeps the given set itself, not a copy.
	 */
	private Set targetSites = new HashSet();

	public PersonTriggerEvent(CommonTrigger.DestinationType destinationType, CommonTrigger.TargetType targetType,
			CommonTrigger.DispatchType dispatchType, PersonTrigger.DataType dataType)
	{
		// The identity carries only the three types; the data type is added to the name by
		// getName.
		super(new CommonTriggerIdentity(destinationType, targetType, dispatchType));
		this.dataType = dataType;
	}

	public String getName()
	{
		String name = super.getName();
		// The data type is appended only while the name is still the identity's, so an explicitly
		// set name is returned unchanged.
		if (name != null && dataType != null && name.equals(getTriggerIdentity().getName()))
		{
			name = name + "-" + dataType.getName();
		}
		return name;
	}

	public PersonTrigger.DataType getDataType()
	{
		return dataType;
	}

	public PersonEntityKey getPersonId()
	{
		return personId;
	}

	public void setPersonId(PersonEntityKey personId)
	{
		this.personId = personId;
	}

	public PersonIdentityTraits getIdentityTraits()
	{
		return identityTraits;
	}

	public void setIdentityTraits(PersonIdentityTraits identityTraits)
	{
		this.identityTraits = identityTraits;
	}

	public Set getTargetSites()
	{
		return targetSites;
	}

	public void setTargetSites(Set targetSites)
	{
		this.targetSites = targetSites;
	}

	protected void buildContextString(ToStringBuilder builder)
	{
		super.buildContextString(builder);
		// Only the person id is added to the context; the data type and sites appear only in
		// toString.
		builder.append("personId", personId == null ? null : personId.getKeyValueAsString());
	}

	protected void buildToString(ToStringBuilder builder)
	{
		super.buildToString(builder);
		builder.append("dataType", dataType);
		builder.append("personId", personId == null ? null : personId.getKeyValueAsString());
		builder.append("targetSites", targetSites);
	}
}
