package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.IncomingMessageInfo;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntryLite;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.PaginatedSearchService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * Service to perform all messaging-related activities.
 */
public interface MessagingService extends PaginatedSearchService {

    /**
     * Interface fields are implicitly final, so these are constants even without the final
     * keyword.
     */
    public static String VOA_SUBMISSION = "VOA_SUBMISSION";
    public static String MSDS_QUERY_RESPONSE = "MSDS_QUERY_RESPONSE";   //Site based query Response
    public static String VBA_QUERY_RESPONSE = "VBA_QUERY_RESPONSE";     //VBA (Corp) based query response

    /**
     * Used to expose the algorithm used to generate the control identifier for outbound HL7 messages.
     * 
     * @return the control identifier
     * @throws gov.va.med.fw.service.ServiceException
     */
    String generateControlIdentifier() throws ServiceException;

    /**
     * Returns the SiteIdentity for the person and facility in question. 
     *
     * @param person
     * @param site
     * @return The SiteIdentity for the person and facility in question.
     * @throws gov.va.med.fw.service.ServiceException
     */
    SiteIdentity getIdentity(Person person, VAFacility site) throws ServiceException;

    /**
     * Returns the Set of Person Identity Traits associated with the provided criteria
     *
     * @param criteria
     * @return
     * @throws gov.va.med.fw.service.ServiceException
     */
    Set getMatchingTraits(PersonIdentityTraits criteria) throws ServiceException;

    /**
     * Returns the MessageLogEntry corresponding to the provided Id
     *
     * @param id
     * @return
     * @throws gov.va.med.fw.service.ServiceException
     */
    MessageLogEntry getMessageLogEntryById(BigDecimal id) throws ServiceException;

    /**
     * Returns the MessageLogEntryLite corresponding to the provided Id
     *
     * @param id
     * @return
     * @throws gov.va.med.fw.service.ServiceException
     */
    MessageLogEntryLite getMessageLogEntryLiteById(BigDecimal id) throws ServiceException;


    /**
     * Returns the MessageLogEntry for the key provided.
     *
     * @param controlIdentifier
     * @return
     * @throws gov.va.med.fw.service.ServiceException
     */
    MessageLogEntry getMessageLogEntry(String controlIdentifier) throws ServiceException;

    /**
     * Returns the MessageLogEntry for the batch control number.
     *
     * @param batchControlNumber, the key for retrieving the MessageLogEntry
     * @return MessageLogEntry, the corresponding object
     * @throws gov.va.med.fw.service.ServiceException
     */
    public MessageLogEntry getMessageLogEntryByBatchControlNumber(String batchControlNumber) throws ServiceException;


    /**
     * Find the sites who have transmitted messages about this person
     *
     * @param person
     * @return
     * @throws gov.va.med.fw.service.ServiceException
     */
    Set findSitesOfRecord(Person person) throws ServiceException;
    
    /**
     * Logs an outbound message.
     *
     * @param messageLogEntry
     * @throws gov.va.med.fw.service.ServiceException
     */
    void logMessage(MessageLogEntry messageLogEntry) throws ServiceException;

    /**
     * Processes receipt of an addition message
     * @param site
     */
    Person processAddPerson(Person person, VAFacility site, VerificationInfo verificationInfo) throws ServiceException;

    /**
     * Processes receipt of a Z07 message.
     * @param person
     * @param verificationInfo The status of the HL7 processing
     * @param site the originating site of this Z07
     * @throws gov.va.med.fw.service.ServiceException
     */
    public Person processZ07(Person person, VAFacility site, VerificationInfo verificationInfo) throws ServiceException;

    /**
     * Processes an ORU.Z05 message.
     * 
     * @param person the person entity wrapped within the incoming message.
     * @throws gov.va.med.fw.service.ServiceException
     */
    Person processORUZ05(Person person) throws ServiceException;
    /**
     * Takes only the person. Unlike processZ07 or processORUZ12, no originating site or
     * verification info is passed.
     */
    Person processECIS(Person person) throws ServiceException;
    
    /**
     * Processes an ORU.Z04 message.
     * @param person
     */
    Person processORUZ04(Person person) throws ServiceException;

    /**
     * Processes an ORU.Z12 message.
     * @param person
     * @param site
     */
    Person processORUZ12(Person person, VAFacility site) throws ServiceException;

    /**
     * Processes an ORU.Z13 message.
     * @param person
     * @param site
     */
    Person processORUZ13(Person person, VAFacility site) throws ServiceException;
    
    /**
     * Processes a non-query Z11 message
     * @param person
     * @param verificationInfo
     */
    Person processNonQueryZ11(Person person, VerificationInfo verificationInfo) throws ServiceException;
    
    /**
     * Processes a query Z11 message
     * @param person
     * @param messageInfo
     * @throws gov.va.med.fw.service.ServiceException
     */
    void processQRYZ11(Person person, IncomingMessageInfo messageInfo) throws ServiceException;

    /**
     * Processes a query Z10 message
     * @param recipientId
     * @param queryResultCount
     * @param messageInfo
     * @throws ServiceException
     */
    void processQRYZ10(Person recipientId, Integer queryResultCount, IncomingMessageInfo messageInfo) throws ServiceException;
    
    /**
     * Triggers a QRY.Z07 request.
     * @param person
     * @throws ServiceException
     */
    void triggerQRYZ07(Person person, VAFacility facility, Integer seq) throws ServiceException;
    
    /**
     * Triggers a QRY.Z07 request.
     * @param person
     * @param isRetriggered
     * @throws ServiceException
     */
    void triggerQRYZ07(Person person, VAFacility facility, Integer seq, boolean isRetriggered) throws ServiceException;

    /**
     * Finds the site which last transmitted a message for the given person
     * @param key
     * @return
     * @throws ServiceException
     */
    VAFacility findSiteLastTransmittedMsg(EntityKey key) throws ServiceException;

    /**
     * Called when the recipient has indicated a retransmission is required
     * @param controlId
     * @throws ServiceException
     */
    void triggerRetransmission(BigDecimal controlId) throws ServiceException;

    /**
     * Returns boolean indicating that this message has already been processed
     * 
     * @param messageControlId  Unique Id for the message
     * @param receivingSite     Site from which the message was received
     */
    boolean hasProcessedInboundMessage(String messageControlId, String receivingSite) throws ServiceException;

    /**
     * Obtain the Voa Aa Acknowledgement log entries for the provided person
     * @param key   The person to search against
     */
    List findVoaAaAckLogEntryByPersonId(EntityKey key) throws ServiceException;
    
    /**
     * Triggers a QRY.Z21 for the given person
     * 
     * @param personKey
     * @param medicalTwoDays_class_iii_authId
     */
    void triggerQRYZ21(PersonEntityKey personKey, String medicalTwoDays_class_iii_authId) throws ServiceException;

    /**
     * Has the same argument shape as processZ07 and processAddPerson: the person, the facility it
     * came from and the verification info for the message.
     */
    Person processK21(Person person, VAFacility facility, VerificationInfo verificationInfo) throws ServiceException;

    /**
     * Processes a VOA submission.
     * @param person
     * @param facility
     * @param verificationInfo
     * @param forceProcess
     * @return
     * @throws ServiceException
     */
    Person processVOA(Person person, VAFacility facility, VerificationInfo verificationInfo, boolean forceProcess) throws ServiceException;

	/**
	 * Processes the broker trigger for the given person.
	 * @param person
     */
    public void processTriggerBroker(Person person) throws ServiceException;
    /**
     * A second broker entry point beside processTriggerBroker. Its parameter is named as the
     * recipient rather than the person.
     */
    public void processTriggerBrokerOnUpdatedPerson(Person recipient) throws ServiceException;

	/**
	 * Processes the CD conversion for the given person.
	 * 
	 * @param person
	 */
    boolean processCDConversion(Person person) throws ServiceException;
    /**
     * Companion to processCDConversion, with the same person argument and a boolean result.
     */
    boolean convertCDOnly(Person person) throws ServiceException;

    /**
     * Returns nothing, so the outcome is not reported to the caller. Both boolean flags have no
     * defaults and must always be given.
     */
    void processTriggerECIS(Person person, boolean isEspta, boolean brokerFromSite) throws ServiceException;
}
