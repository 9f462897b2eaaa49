/*
 * Records outbound and acknowledged message log entries, reads archived log entries, works out
 * which sites hold a person's record, and raises retransmit and QRYZ07 query trigger events.
 * Collaborators are injected through setters, and several are checked in afterPropertiesSet before
 * any call is served. New and acknowledged entries are written through messageLogEntryDAO, while
 * every read goes through archivedMessageLogEntryDAO. Each DAOException is wrapped in a
 * ServiceException, usually with the key in the message. Trigger events go either to triggerRouter
 * for dispatch after commit or, for QRYZ07 with handleAfterCommit set, into
 * triggerEventCacheManager.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntry;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntryLite;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.messaging.ArchivedMessageLogEntryDAO;
import gov.va.med.esr.common.persistent.messaging.MessageLogEntryDAO;
import gov.va.med.esr.service.ArchivedMessagingService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.UniqueIdentifierGenerator;
import gov.va.med.esr.service.trigger.CommonTrigger;
import gov.va.med.esr.service.trigger.IncomeYearTriggerEvent;
import gov.va.med.esr.service.trigger.PersonTrigger;
import gov.va.med.esr.service.trigger.RetransmitTriggerEvent;
import gov.va.med.fw.cache.EntityCacheManager;
import gov.va.med.fw.cache.TriggerEventCacheManager;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.service.trigger.TriggerRouter;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;

/**
 * A Messaging Service
 * 
 */
public class ArchivedMessagingServiceImpl extends AbstractRuleAwareServiceImpl implements
        ArchivedMessagingService {

    private static final long serialVersionUID = -1936162067559837119L;

    /**
     * Name given to every retransmit event before it is handed to the trigger router.
     */
    private static final String RETRANSMIT_EVENT = "messaging.retransmit";

    private UniqueIdentifierGenerator generator = null;

    private MessageLogEntryDAO messageLogEntryDAO = null;

    private ArchivedMessageLogEntryDAO archivedMessageLogEntryDAO = null;

    private TriggerRouter triggerRouter = null;

    private TriggerEventCacheManager triggerEventCacheManager;

    private EntityCacheManager entityCacheManager;

    public TriggerEventCacheManager getTriggerEventCacheManager() {
        return triggerEventCacheManager;
    }

    public void setTriggerEventCacheManager(
            TriggerEventCacheManager triggerEventCacheManager) {
        this.triggerEventCacheManager = triggerEventCacheManager;
    }

    public EntityCacheManager getEntityCacheManager() {
        return entityCacheManager;
    }

    public void setEntityCacheManager(EntityCacheManager entityCacheManager) {
        this.entityCacheManager = entityCacheManager;
    }

    /**
     * @return the triggerRouter
     */
    public TriggerRouter getTriggerRouter() {
        return triggerRouter;
    }

    /**
     * @param triggerRouter
     *            the triggerRouter to set
     */
    public void setTriggerRouter(TriggerRouter triggerRouter) {
        this.triggerRouter = triggerRouter;
    }

    /**
     * @return the generator
     */
    public UniqueIdentifierGenerator getGenerator() {
        return generator;
    }

    /**
     * @param generator
     *            the generator to set
     */
    public void setGenerator(UniqueIdentifierGenerator generator) {
        this.generator = generator;
    }

    /**
     * @return the messageLogEntryDAO
     */
    public MessageLogEntryDAO getMessageLogEntryDAO() {
        return messageLogEntryDAO;
    }

    /**
     * @param archivedMessageLogEntryDAO
     *            the archivedMessageLogEntryDAO to set
     */
    public void setArchivedMessageLogEntryDAO(
            ArchivedMessageLogEntryDAO archivedMessageLogEntryDAO) {
        this.archivedMessageLogEntryDAO = archivedMessageLogEntryDAO;
    }

    /**
     * @return the archivedMessageLogEntryDAO
     */
    public ArchivedMessageLogEntryDAO getArchivedMessageLogEntryDAO() {
        return archivedMessageLogEntryDAO;
    }

    /**
     * @param messageLogEntryDAO
     *            the messageLogEntryDAO to set
     */
    public void setMessageLogEntryDAO(MessageLogEntryDAO messageLogEntryDAO) {
        this.messageLogEntryDAO = messageLogEntryDAO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        super.afterPropertiesSet();
        // Validate.notNull throws IllegalArgumentException with the given message, so a missing
        // collaborator stops initialization; the base class checks run first through super.
        Validate.notNull(this.messageLogEntryDAO,
                "MessageLogEntryDAO is required");
        Validate.notNull(triggerRouter, "triggerRouter is required");
        Validate.notNull(triggerEventCacheManager,
                "triggerEventCacheManager is required");
        Validate.notNull(entityCacheManager, "entityCacheManager is required");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String generateControlIdentifier() throws ServiceException {
        // The caller gets the string form of whatever the generator returns, so the generator's
        // toString decides the format of the control identifier.
        return generator.generate().toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SiteIdentity getIdentity(Person person, VAFacility vaFacility)
            throws ServiceException {

        // Only the facility is required; a null person skips the site search and falls through to
        // a fresh identity.
        Validate.notNull(vaFacility, "VAFacility can not be null");

        SiteIdentity siteId = null;
        Set sites = null;
        if (person != null) {
            // Sites are matched on facility code, not object identity, so an existing site whose
            // facility has the same code is returned as stored, with its other fields; the first
            // match in the set's iteration order wins.
            sites = this.findSitesOfRecord(person);
            for (Iterator iterator = sites.iterator(); iterator.hasNext();) {
                siteId = (SiteIdentity) iterator.next();
                if (siteId.getVaFacility().getCode().equals(
                        vaFacility.getCode())) {
                    return siteId;
                }
            }
        }
        // No matching site of record; return a new identity for the facility
        siteId = new SiteIdentity();
        // The new identity carries only the facility; nothing else is set on it.
        siteId.setVaFacility(vaFacility);
        return siteId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set getMatchingTraits(PersonIdentityTraits identityTraits)
            throws ServiceException {

        // The traits go unchanged into the delegate's unattended search, and its result set is
        // returned as is.
        Set matchedPersons = getPsDelegateService().unattendedSearch(
                identityTraits);

        return matchedPersons;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void logMessage(MessageLogEntry entry) throws ServiceException {

        try {

            // First time messages are always inserted, ack messages get sent an
            // EntityKey, at that point we get the original
            // in, update it, and re-persist it
            if (entry.getEntityKey() == null) {
                messageLogEntryDAO.saveObject(entry);
            } else {
                // The stored entry is loaded and updated in place; only ack date, ack type, error
                // text, internal error text and status are copied from the incoming entry, so any
                // other field set on it is ignored.
                MessageLogEntry cachedEntry = (MessageLogEntry) messageLogEntryDAO
                        .getByKey(entry.getEntityKey());
                cachedEntry.setAckDate(entry.getAckDate());
                cachedEntry.setAckType(entry.getAckType());
                cachedEntry.setErrorText(entry.getErrorText());
                cachedEntry.setInternalErrorText(entry.getInternalErrorText());
                cachedEntry.setStatus(entry.getStatus());

                // The loaded instance is saved rather than the incoming one, so fields that were
                // not copied keep their stored values.
                messageLogEntryDAO.saveObject(cachedEntry);
            }
        } catch (DAOException ex) {
            // A DAO failure in either branch, the insert or the load-and-update, ends up here.
            throw new ServiceException("Failed to log message ", ex);
        }
    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public ArchivedMessageLogEntry getMessageLogEntryById(BigDecimal id)
            throws ServiceException {
        ArchivedMessageLogEntry mle = null;
        try {
            // Looks up by the numeric database id in the archived log; on failure the id is
            // included in the exception message.
            mle = archivedMessageLogEntryDAO.getById(id);
        } catch (DAOException e) {
            throw new ServiceException("Failed to get message log entry by id "
                    + id, e);
        }

        return mle;
    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public ArchivedMessageLogEntryLite getMessageLogEntryLiteById(BigDecimal id)
            throws ServiceException {
        ArchivedMessageLogEntryLite mle = null;
        try {
            // Same numeric lookup as getMessageLogEntryById, but through the DAO's lite query,
            // which returns the lighter ArchivedMessageLogEntryLite type.
            mle = archivedMessageLogEntryDAO.getMessageLogEntryLiteById(id);
        } catch (DAOException e) {
            throw new ServiceException(
                    "Failed to get message log entry lite by id " + id, e);
        }

        return mle;
    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public ArchivedMessageLogEntry getMessageLogEntry(String id)
            throws ServiceException {
        ArchivedMessageLogEntry mle = null;
        try {
            // Here the String id is taken as a message control id, unlike the numeric id used by
            // getMessageLogEntryById.
            mle = archivedMessageLogEntryDAO.getByControlId(id);
        } catch (DAOException e) {
            throw new ServiceException("Failed to get message log entry by id "
                    + id, e);
        }

        return mle;

    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public ArchivedMessageLogEntry getMessageLogEntryByBatchControlNumber(
            String id) throws ServiceException {
        ArchivedMessageLogEntry mle = null;
        try {
            // The String id is taken as a batch control id, so this finds the entry for a batch
            // rather than a single message.
            mle = archivedMessageLogEntryDAO.getByBatchControlId(id);
        } catch (DAOException e) {
            throw new ServiceException(
                    "Failed to get message log entry by batch id " + id, e);
        }

        return mle;

    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public Set findSitesOfRecord(Person person) throws ServiceException {
        // A null person yields a new empty HashSet without calling the delegate; otherwise sites
        // are looked up by the person's VPID entity key.
        return person == null ? new HashSet() : getPsDelegateService()
                .getSites(person.getVPIDEntityKey());
    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public List search(SearchQueryInfo criteria) throws ServiceException {
        List list = null;
        try {
            // The criteria go straight to the DAO, which does the matching and any paging.
            list = archivedMessageLogEntryDAO.find(criteria);
        } catch (DAOException ex) {
            throw new ServiceException(
                    "Failed to get the Messages matchong the criteria", ex);
        }
        return list;
    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public void triggerRetransmission(BigDecimal identifier)
            throws ServiceException {
        // The event wraps the given identifier and is named RETRANSMIT_EVENT before it goes to
        // triggerEventAfterTransactionCommits.
        RetransmitTriggerEvent event = new RetransmitTriggerEvent(identifier,
                true);

        event.setName(RETRANSMIT_EVENT);

        this.triggerRouter.triggerEventAfterTransactionCommits(event);
    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public void triggerQRYZ07(final Person person, final VAFacility facility,
            final Integer incomeYear, boolean handleAfterCommit)
            throws ServiceException {

        // All three arguments are checked before the event is built, so nothing is stored or
        // routed on null input.
        Validate.notNull(facility, "Facility can not be null");
        Validate.notNull(incomeYear, "Income Year can not be null");
        Validate.notNull(person, "Person can not be null");

        // send the QRYZ07 query to the given facility for this income year
        Set sites = new HashSet(1);
        // The target set holds just this one facility.
        sites.add(facility);

        // The event is addressed to messaging, targets VistA, is dispatched as a query and asks
        // for full data.
        IncomeYearTriggerEvent incomeEvent = new IncomeYearTriggerEvent(
                CommonTrigger.DestinationType.MESSAGING,
                CommonTrigger.TargetType.VISTA, CommonTrigger.DispatchType.QUERY, 
                PersonTrigger.DataType.FULL_DATA);
        incomeEvent.setIncomeYear(incomeYear);
        // The event carries the person's entity key and identity traits, not the Person object
        // itself.
        incomeEvent.setPersonId(person.getPersonEntityKey());
        incomeEvent.setIdentityTraits(person.getIdentityTraits());
        incomeEvent.setTargetSites(sites);

        // With handleAfterCommit true the event is only stored in triggerEventCacheManager as a
        // one-element set; with false it goes to the router's after-commit dispatch.
        if (handleAfterCommit) {
            Set events = new HashSet(1);
            events.add(incomeEvent);
            triggerEventCacheManager.storeTriggerEvents(events);
        } else {
            triggerRouter.triggerEventAfterTransactionCommits(incomeEvent);
        }

    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public void triggerQRYZ07(Person person, VAFacility facility,
            Integer incomeYear) throws ServiceException {
        // This overload always passes false, so the event goes through triggerRouter rather than
        // the event cache.
        this.triggerQRYZ07(person, facility, incomeYear, false);
    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public VAFacility findSiteLastTransmittedMsg(EntityKey personId)
            throws ServiceException {
        try {
            // The DAO yields a site code; null means no site was found and null is returned
            // without a lookup, otherwise the code is resolved to a VAFacility through the lookup
            // service.
            String siteCode = archivedMessageLogEntryDAO
                    .findSiteLastTransmittedMsg(personId);

            if (siteCode == null) {
                return null;
            }

            return getLookupService().getVaFacilityByCode(siteCode);

        } catch (DAOException e) {
            // Only DAOException is wrapped here; a ServiceException from the facility lookup
            // propagates as thrown.
            throw new ServiceException(
                    "Failed to Retrieve the Site that last trsmitted the Message",
                    e);
        }
    }

    /*
     * 
     * {@inheritDoc}
     */
    @Override
    public boolean hasProcessedInboundMessage(String messageControlNumber,
            String stationNumber) throws ServiceException {

        try {
            // Passes both keys to the DAO and returns its answer directly.
            return archivedMessageLogEntryDAO.hasProcessedInboundMessage(
                    messageControlNumber, stationNumber);
        } catch (DAOException e) {
            throw new ServiceException("Unable to execute DAO", e);
        }
    }

    /**
     * Returns the DAO's list for the given person key; a DAO failure is wrapped with a generic
     * message.
     */
    @Override
    public List findVoaAaAckLogEntryByPersonId(EntityKey personId)
            throws ServiceException {
        try {
            return archivedMessageLogEntryDAO
                    .findVoaAaAckLogEntryByPersonId(personId);
        } catch (DAOException e) {
            throw new ServiceException("Unable to execute DAO", e);
        }
    }

}
