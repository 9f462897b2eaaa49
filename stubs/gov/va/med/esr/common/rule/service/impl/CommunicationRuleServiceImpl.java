/*
 * Stand-in for the rules engine behind CommunicationRuleService, which can't be had here. It
 * evaluates no rules: a handbook the post office returned is set "Rejected Address by CMS", a CMS
 * mailing response is saved as the reply file left it, automatic letters asked for are logged, and
 * a letter a communications parameter requests (623R) is put in the person's comms log, not yet mailed.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.comms.HandBookMailQueueDAO;
import gov.va.med.esr.common.rule.parameter.CommunicationsInputParameter;
import gov.va.med.esr.common.rule.service.CommunicationRuleService;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommunicationRuleServiceImpl implements CommunicationRuleService {
	private static final Logger logger = LogManager.getLogger(CommunicationRuleServiceImpl.class);

	private static final String FORM_623R = "623R";

	private HandBookMailQueueDAO mailQueueDAO;
	private LookupService lookupService;
	private CommsLogService commsLogService;

	public void handleUndeliverableHandbook(HandBookMailQueue mailQueue) throws ServiceException {
		mailQueue.getHandBookMailStatus().setStatusType(
				lookupService.getHandBookMailingStatusTypeByCode(HandBookMailStatusType.REJECTED_ADDRESS_BY_CMS.getCode()));
		save(mailQueue);
	}

	public void handleHandbookMailingResponse(HandBookMailQueue mailQueue) throws ServiceException {
		save(mailQueue);
	}

	public void triggerAutomaticLetters(Person person, Person pristinePerson, boolean isDataFromGUI,
			VAFacility sendingFacility) throws ServiceException {
		logger.info("Automatic letters asked for person " + (person == null ? null : person.getIdentifier()));
	}

	public void triggerRequestedLetters(CommunicationsInputParameter input) throws ServiceException {
		if (input.is623RLetterTriggered()) {
			CommsLogEntry entry = new CommsLogEntry();
			entry.setPersonId((BigDecimal) input.getResultData().getIdentifier());
			entry.setFormNumber(FORM_623R);
			commsLogService.insert(entry);
		}
	}

	private void save(HandBookMailQueue mailQueue) throws ServiceException {
		try {
			mailQueueDAO.saveObject(mailQueue);
		} catch (DAOException e) {
			throw new ServiceException("Failed to save handbook mail queue entry " + mailQueue.getIdentifier(), e);
		}
	}

	public void setMailQueueDAO(HandBookMailQueueDAO mailQueueDAO) {
		this.mailQueueDAO = mailQueueDAO;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	public void setCommsLogService(CommsLogService commsLogService) {
		this.commsLogService = commsLogService;
	}
}
