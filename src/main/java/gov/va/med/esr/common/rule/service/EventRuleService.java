package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

/**
 * Event rules: the messages and events that follow a change to a person.
 */
public interface EventRuleService
{
	/**
	 * isDataFromGUI marks data that was entered on screens.
	 */
	void handleCommonPostEvents(Person person, boolean isDataFromGUI) throws ServiceException;
}
