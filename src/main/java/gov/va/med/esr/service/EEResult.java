/*
 * Carries the outcome of a calculation for one person: the updated person, the calculated and
 * EE-change flags, and three lists of trigger events that are filled one event at a time through
 * the add methods. The getters return the lists themselves, so a change a caller makes to a
 * returned list changes the result. A setCalculated call made after setUpdatedPerson overrides the
 * flag; one made before it is overwritten.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.trigger.BulletinTriggerEvent;
import gov.va.med.esr.service.trigger.LetterTriggerEvent;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Result of an eligibility and enrollment (EE) calculation for a migrated person: the updated
 * person, whether EE data changed, and the bulletin, letter and HL7 message events it raised.
 */
public class EEResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	private PersonEntityKey personEntityKey;
	private Person updatedPerson;
	private boolean calculated;
	private boolean eeChange;
	/**
	 * The event lists are created empty here, so their getters never return null and the add
	 * methods need no null check.
	 */
	private List bulletinTriggerEvents = new ArrayList();
	private List letterTriggerEvents = new ArrayList();
	private List hl7MessageTriggerEvents = new ArrayList();

	public EEResult()
	{
	}

	/**
	 * Leaves updatedPerson null, so isCalculated stays false until a person is set.
	 */
	public EEResult(PersonEntityKey personEntityKey)
	{
		this.personEntityKey = personEntityKey;
	}

	public PersonEntityKey getPersonEntityKey()
	{
		return personEntityKey;
	}

	public void setPersonEntityKey(PersonEntityKey personEntityKey)
	{
		this.personEntityKey = personEntityKey;
	}

	public Person getUpdatedPerson()
	{
		return updatedPerson;
	}

	/** Setting the updated person marks the result as calculated. */
	public void setUpdatedPerson(Person updatedPerson)
	{
		this.updatedPerson = updatedPerson;
		// A null person clears the flag: setUpdatedPerson(null) makes isCalculated false even
		// after an earlier setCalculated(true).
		this.calculated = updatedPerson != null;
	}

	public boolean isCalculated()
	{
		return calculated;
	}

	public void setCalculated(boolean calculated)
	{
		this.calculated = calculated;
	}

	public boolean isEeChange()
	{
		return eeChange;
	}

	public void setEeChange(boolean eeChange)
	{
		this.eeChange = eeChange;
	}

	public void addBulletinTriggerEvent(BulletinTriggerEvent event)
	{
		bulletinTriggerEvents.add(event);
	}

	public List getBulletinTriggerEvents()
	{
		return bulletinTriggerEvents;
	}

	public void addLetterTriggerEvent(LetterTriggerEvent event)
	{
		letterTriggerEvents.add(event);
	}

	public List getLetterTriggerEvents()
	{
		return letterTriggerEvents;
	}

	public void addHL7MessageTriggerEvent(PersonTriggerEvent event)
	{
		hl7MessageTriggerEvents.add(event);
	}

	/**
	 * The list holds PersonTriggerEvent objects, the type that addHL7MessageTriggerEvent accepts.
	 */
	public List getHL7MessageTriggerEvents()
	{
		return hl7MessageTriggerEvents;
	}
}
