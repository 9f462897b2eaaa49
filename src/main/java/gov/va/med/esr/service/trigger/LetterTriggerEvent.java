/*
 * Pairs a letter identity with the person the letter is for. The person key is set after
 * construction and is written as its key string into both the context string and toString.
 */
package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.person.id.PersonEntityKey;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Trigger event asking for a letter to a person; what letter is given by its LetterTriggerIdentity.
 */
public class LetterTriggerEvent extends CommonTriggerEvent
{
	private static final long serialVersionUID = 1L;

	private PersonEntityKey personId = null;

	public LetterTriggerEvent(LetterTriggerIdentity identity)
	{
		super(identity);
	}

	public PersonEntityKey getPersonId()
	{
		return personId;
	}

	public void setPersonId(PersonEntityKey personId)
	{
		this.personId = personId;
	}

	protected void buildContextString(ToStringBuilder builder)
	{
		super.buildContextString(builder);
		// The null check lets an event with no person still be logged, as personId=<null>.
		builder.append("personId", personId == null ? null : personId.getKeyValueAsString());
	}

	protected void buildToString(ToStringBuilder builder)
	{
		super.buildToString(builder);
		builder.append("personId", personId == null ? null : personId.getKeyValueAsString());
	}
}
