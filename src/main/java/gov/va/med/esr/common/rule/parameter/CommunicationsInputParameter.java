package gov.va.med.esr.common.rule.parameter;

import gov.va.med.esr.common.model.person.Person;

import java.io.Serializable;

/**
 * Input of the communication rules: the incoming, pristine (as first loaded) and result person,
 * and the letters explicitly requested.
 */
public class CommunicationsInputParameter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Person incomingData;
	private Person pristineData;
	private Person resultData;
	/**
	 * False until trigger623RLetter is called.
	 */
	private boolean trigger623RLetter;

	public Person getIncomingData()
	{
		return incomingData;
	}

	public void setIncomingData(Person incomingData)
	{
		this.incomingData = incomingData;
	}

	public Person getPristineData()
	{
		return pristineData;
	}

	public void setPristineData(Person pristineData)
	{
		this.pristineData = pristineData;
	}

	public Person getResultData()
	{
		return resultData;
	}

	public void setResultData(Person resultData)
	{
		this.resultData = resultData;
	}

	/** Requests the 623R letter for the person. */
	public void trigger623RLetter()
	{
		// One-way: nothing here clears the request once it is made.
		this.trigger623RLetter = true;
	}

	public boolean is623RLetterTriggered()
	{
		return trigger623RLetter;
	}
}
