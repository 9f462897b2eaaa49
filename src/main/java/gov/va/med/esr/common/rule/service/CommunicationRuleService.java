package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

/**
 * Communication rules: which letters and handbook actions follow from a person's data.
 */
public interface CommunicationRuleService
{
	/**
	 * Acts on a handbook mailing from the queue that came back undeliverable.
	 */
	void handleUndeliverableHandbook(HandBookMailQueue mailQueue) throws ServiceException;

	/**
	 * Acts on the response to a queued handbook mailing.
	 */
	void handleHandbookMailingResponse(HandBookMailQueue mailQueue) throws ServiceException;

	/**
	 * Triggers the letters due for the person. pristinePerson is the person before the change (null
	 * when none), sendingFacility the site the data came from (null for none).
	 */
	void triggerAutomaticLetters(Person person, Person pristinePerson, boolean isDataFromGUI,
			VAFacility sendingFacility) throws ServiceException;
}
