/*
 * Everything here that works is processTriggerBroker, which builds a PersonTriggerEvent from the
 * person's key and identity traits and passes it to the injected trigger router. The router is the
 * only state; setTriggerRouter has to run before afterPropertiesSet, which refuses to start the
 * component without it. Every other method throws the UnsupportedOperationException that the
 * private unsupported helper builds. That exception is unchecked, so callers that catch only the
 * declared ServiceException will not catch it and it propagates up to them.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.IncomingMessageInfo;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntryLite;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.MessagingService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.trigger.CommonTrigger;
import gov.va.med.esr.service.trigger.PersonTrigger;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.service.trigger.TriggerRouter;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;

/**
 * The program's MessagingService. Only the military service broker query is sent from here (through
 * the trigger router, after the transaction commits); the inbound HL7 processing and the other
 * calls belong to the messaging engine and are not supported.
 */
public class MessagingServiceImpl extends AbstractComponent implements MessagingService {

	/**
	 * The one collaborator, injected through setTriggerRouter and checked at startup;
	 * processTriggerBroker uses it without a null check for that reason.
	 */
	private TriggerRouter triggerRouter;

	/**
	 * Container start-up hook: the base class's own checks run first, then a missing router stops
	 * start-up here instead of surfacing later as a NullPointerException in processTriggerBroker.
	 */
	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(triggerRouter, "triggerRouter is required");
	}

	/** Queries the military service broker (MSDS) for the person's full data. */
	public void processTriggerBroker(Person person) throws ServiceException {
		// A null person is rejected with an IllegalArgumentException from Validate before any of
		// its fields are read.
		Validate.notNull(person, "Person can not be null");
		// The event does not receive the Person object itself; the person is identified only by
		// the key and identity traits set on the next two lines.
		PersonTriggerEvent event = new PersonTriggerEvent(CommonTrigger.DestinationType.MESSAGING,
				CommonTrigger.TargetType.MSDS, CommonTrigger.DispatchType.QUERY, PersonTrigger.DataType.FULL_DATA);
		// The entity key is what lets the dispatched query be tied back to this person's record.
		event.setPersonId(person.getPersonEntityKey());
		event.setIdentityTraits(person.getIdentityTraits());
		// Dispatch is handed to the router for after the current transaction commits, so this
		// method only registers the event and returns; nothing is sent while the caller's
		// transaction is still open.
		triggerRouter.triggerEventAfterTransactionCommits(event);
	}

	public String generateControlIdentifier() throws ServiceException {
		// Like every method below, this throws the helper's exception; the method name in the
		// message tells callers which entry point they hit.
		throw unsupported("generateControlIdentifier");
	}

	public SiteIdentity getIdentity(Person person, VAFacility site) throws ServiceException {
		throw unsupported("getIdentity");
	}

	public Set getMatchingTraits(PersonIdentityTraits criteria) throws ServiceException {
		throw unsupported("getMatchingTraits");
	}

	public MessageLogEntry getMessageLogEntryById(BigDecimal id) throws ServiceException {
		throw unsupported("getMessageLogEntryById");
	}

	public MessageLogEntryLite getMessageLogEntryLiteById(BigDecimal id) throws ServiceException {
		throw unsupported("getMessageLogEntryLiteById");
	}

	public MessageLogEntry getMessageLogEntry(String controlIdentifier) throws ServiceException {
		throw unsupported("getMessageLogEntry");
	}

	public MessageLogEntry getMessageLogEntryByBatchControlNumber(String batchControlNumber) throws ServiceException {
		throw unsupported("getMessageLogEntryByBatchControlNumber");
	}

	public Set findSitesOfRecord(Person person) throws ServiceException {
		throw unsupported("findSitesOfRecord");
	}

	public void logMessage(MessageLogEntry messageLogEntry) throws ServiceException {
		throw unsupported("logMessage");
	}

	public Person processAddPerson(Person person, VAFacility site, VerificationInfo verificationInfo) throws ServiceException {
		throw unsupported("processAddPerson");
	}

	public Person processZ07(Person person, VAFacility site, VerificationInfo verificationInfo) throws ServiceException {
		throw unsupported("processZ07");
	}

	public Person processORUZ05(Person person) throws ServiceException {
		throw unsupported("processORUZ05");
	}

	public Person processECIS(Person person) throws ServiceException {
		throw unsupported("processECIS");
	}

	public Person processORUZ04(Person person) throws ServiceException {
		throw unsupported("processORUZ04");
	}

	public Person processORUZ12(Person person, VAFacility site) throws ServiceException {
		throw unsupported("processORUZ12");
	}

	public Person processORUZ13(Person person, VAFacility site) throws ServiceException {
		throw unsupported("processORUZ13");
	}

	public Person processNonQueryZ11(Person person, VerificationInfo verificationInfo) throws ServiceException {
		throw unsupported("processNonQueryZ11");
	}

	public void processQRYZ11(Person person, IncomingMessageInfo messageInfo) throws ServiceException {
		throw unsupported("processQRYZ11");
	}

	public void processQRYZ10(Person recipientId, Integer queryResultCount, IncomingMessageInfo messageInfo) throws ServiceException {
		throw unsupported("processQRYZ10");
	}

	/**
	 * Both triggerQRYZ07 overloads use the same name in the message, so the message alone does not
	 * show which one was called.
	 */
	public void triggerQRYZ07(Person person, VAFacility facility, Integer seq) throws ServiceException {
		throw unsupported("triggerQRYZ07");
	}

	public void triggerQRYZ07(Person person, VAFacility facility, Integer seq, boolean isRetriggered) throws ServiceException {
		throw unsupported("triggerQRYZ07");
	}

	public VAFacility findSiteLastTransmittedMsg(EntityKey key) throws ServiceException {
		throw unsupported("findSiteLastTransmittedMsg");
	}

	public void triggerRetransmission(BigDecimal controlId) throws ServiceException {
		throw unsupported("triggerRetransmission");
	}

	public boolean hasProcessedInboundMessage(String messageControlId, String receivingSite) throws ServiceException {
		throw unsupported("hasProcessedInboundMessage");
	}

	public List findVoaAaAckLogEntryByPersonId(EntityKey key) throws ServiceException {
		throw unsupported("findVoaAaAckLogEntryByPersonId");
	}

	public void triggerQRYZ21(PersonEntityKey personKey, String medicalTwoDays_class_iii_authId) throws ServiceException {
		throw unsupported("triggerQRYZ21");
	}

	public Person processK21(Person person, VAFacility facility, VerificationInfo verificationInfo) throws ServiceException {
		throw unsupported("processK21");
	}

	public Person processVOA(Person person, VAFacility facility, VerificationInfo verificationInfo, boolean forceProcess) throws ServiceException {
		throw unsupported("processVOA");
	}

	/**
	 * Unlike processTriggerBroker above, this variant for an updated person throws; callers that
	 * need the MSDS query have to use processTriggerBroker.
	 */
	public void processTriggerBrokerOnUpdatedPerson(Person recipient) throws ServiceException {
		throw unsupported("processTriggerBrokerOnUpdatedPerson");
	}

	public boolean processCDConversion(Person person) throws ServiceException {
		throw unsupported("processCDConversion");
	}

	public boolean convertCDOnly(Person person) throws ServiceException {
		throw unsupported("convertCDOnly");
	}

	public void processTriggerECIS(Person person, boolean isEspta, boolean brokerFromSite) throws ServiceException {
		throw unsupported("processTriggerECIS");
	}

	public List search(SearchQueryInfo searchQueryInfo) throws ServiceException {
		throw unsupported("search");
	}

	/**
	 * Returns the exception rather than throwing it, so each method can write "throw
	 * unsupported(...)" and the compiler accepts the method as ending in a throw with no dummy
	 * return; for example unsupported("logMessage") gives the message "MessagingService.logMessage
	 * is not supported".
	 */
	private static UnsupportedOperationException unsupported(String method) {
		return new UnsupportedOperationException("MessagingService." + method + " is not supported");
	}

	public TriggerRouter getTriggerRouter() {
		return triggerRouter;
	}

	/**
	 * Must be called with a non-null router before afterPropertiesSet, or start-up fails.
	 */
	public void setTriggerRouter(TriggerRouter triggerRouter) {
		this.triggerRouter = triggerRouter;
	}
}
