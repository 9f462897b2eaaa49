/*
 * Stand-in for the rules engine behind EventRuleService, which can't be had here. It evaluates no
 * rules: the post events asked for a person are one notification of the person's full data to the
 * sites, handed to the trigger router (the messaging channel's stand-in writes it out) after commit.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.service.EventRuleService;
import gov.va.med.esr.service.trigger.CommonTrigger;
import gov.va.med.esr.service.trigger.PersonTrigger;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerRouter;

public class EventRuleServiceImpl implements EventRuleService {

	private TriggerRouter triggerRouter;

	public void handleCommonPostEvents(Person person, boolean isDataFromGUI) throws ServiceException {
		PersonTriggerEvent event = new PersonTriggerEvent(CommonTrigger.DestinationType.MESSAGING,
				CommonTrigger.TargetType.VISTA, CommonTrigger.DispatchType.NOTIFY, PersonTrigger.DataType.FULL_DATA);
		event.setPersonId(person.getPersonEntityKey());
		event.setIdentityTraits(person.getIdentityTraits());
		triggerRouter.triggerEventAfterTransactionCommits(event);
	}

	public void setTriggerRouter(TriggerRouter triggerRouter) {
		this.triggerRouter = triggerRouter;
	}
}
