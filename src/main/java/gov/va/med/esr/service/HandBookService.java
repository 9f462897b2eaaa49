/*
 * Declares the contract for handbook work over HandBookMailQueue entries, HandBookBatchRequest
 * records, DocumentReceipt records and DeliveryPreference entities, mostly keyed by BigDecimal
 * person ids, String identifiers or EntityKey. Because it extends HistoricalInfoService, any
 * implementation must also supply that interface's methods. Many finders return a raw List, so
 * element types are set by the implementation rather than by this contract. Most methods declare
 * ServiceException. The DocumentReceiptDAO and HandbookBatchRequestDAO accessors let the data
 * access objects an implementation holds be read or replaced from outside.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.batchprocess.HealthBenefitPlanData;
import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.model.comms.Directory;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.esr.common.model.comms.FileInfo;
import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandbookBatchFileProcessStatistics;
import gov.va.med.esr.common.model.comms.HandbookBatchRequestStatistics;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.HandBookReleaseControl;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.comms.DocumentReceiptDAO;
import gov.va.med.esr.common.persistent.comms.HandbookBatchRequestDAO;
import gov.va.med.esr.service.external.person.DeliveryPreferenceInfo;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.esr.service.trigger.LetterTriggerIdentity;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

public interface HandBookService extends HistoricalInfoService {

    /**
     * Unlike most methods here, this one and the next also declare DAOException, so callers must
     * handle persistence failures apart from ServiceException.
     */
    public List getHandbookInformation(String iEN)throws ServiceException, DAOException;

    public List getLatestHandbookInformation(String iEN) throws ServiceException, DAOException;

    /**
     * The profile type is a plain int, so the values it accepts are fixed by the implementation,
     * not by this contract.
     */
    public List getRawProfileData(String iEN, int profileType) throws ServiceException;

    public List findHandbookEntriesByPersonId(BigDecimal personId) throws ServiceException;

    /**
     * The status filter is a String rather than a HandBookMailStatusType, so nothing here checks
     * that its value is a valid status.
     */
    public List findHandbookEntriesInSendStatusByPersonId(BigDecimal personId, String handbookStatus) throws ServiceException;
    
    /**
     * Takes the whole Person and a template type rather than a person id, unlike the neighbouring
     * finders.
     */
    public List findHandbookEntriesInSendToCMSByPersonByTemp(Person person, ComLetterTemplateType handbookTemplateType) throws ServiceException;
    
    public List lastHandbookReturnPostOffice(BigDecimal personId) throws ServiceException;  

    public void triggerHandBookPFInsert(BigDecimal personId)throws ServiceException;  

    public List findHandbookTemplate()throws ServiceException;  

    /**
     * Declares the broad Exception, so callers must catch or rethrow every checked exception.
     */
    public void recordDocumentAccess(BigDecimal iEN)throws Exception;

    public HandBookMailQueue getHandbookMailQueueEntry(EntityKey entityKey) throws ServiceException;

    public void updateRemarks(HandBookMailQueue mailQueue) throws ServiceException;

    /**
     * Returns a primitive boolean, so callers always get a definite answer rather than null.
     */
    public boolean verifyDocumentReceipt(String identifier, String dgnType) throws ServiceException;

    public void saveHandBookBatchRequest(HandBookBatchRequest batchRequest) throws ServiceException;

    public List getHandBookBatchRequests() throws ServiceException;

    /**
     * One of the few typed lists in this contract. The raw Lists elsewhere force callers to cast
     * each element.
     */
    public List<HandbookBatchRequestStatistics> getHandbookBatchRequestStatistics(Date pBatchRequestDateFrom) throws ServiceException;

    public List getHandbookBatchFileStatistics(Date pBatchRequestDate) throws ServiceException;
    
    /**
     * Takes three dates: two bounding the report period and a separate bound for job start times.
     */
    public HandbookBatchFileProcessStatistics getHandbookBatchFileProcessStatistics(Date pReportFromDT, Date pReportToDT, Date pJobFromDT) throws ServiceException;
    
    public List<Date> getHandbookBatchFileProcessDateList() throws ServiceException;

    public Date getHandbookBatchFileProcessMaxJobEndDate(Date pReportFromDT) throws ServiceException;

    public Date getHandbookBatchFileProcessMinJobStartDate(Date pReportFromDT) throws ServiceException;

    public List getNewHandBookBatchRequestIds() throws ServiceException;

    public void saveHandBookMailQueue(HandBookMailQueue mailQueue) throws ServiceException;

    public List getHandbookMailQueueHistory(BigDecimal personId)throws ServiceException;   

	public List getHandbookMailQueueCommentHistory(BigDecimal personId)throws ServiceException;   

    public List getHandBookMailStatusHistory(BigDecimal personId)throws ServiceException;

    public void updateHandBookBatchRequestStatus(HandBookBatchRequest batchRequest, HandBookRequestStatusType newStatus) throws ServiceException;
    
    public HandBookBatchRequest getHandbookBatchRequestEntry(EntityKey entityKey) throws ServiceException;

    public void changeHandbookMailingStatus(HandBookMailQueue hbQueue, HandBookMailStatusType handBookMailingStatus)throws ServiceException;
    
    public HandBookMailQueue findHandBookByIdentifier(String handbookIdentifier)throws ServiceException;

    public void saveHandbookMailStatus(HandBookMailQueue mailQueue, HandBookMailStatusType newStatus) throws ServiceException;
    
    /**
     * These DAO accessors and getVBRFileLocation, getEstRecordCountForBatch and
     * updateBatchRequestEstCountRecord are the only methods here that declare no checked
     * exception.
     */
    public DocumentReceiptDAO getDocumentReceiptDao();

    public void setDocumentReceiptDao(DocumentReceiptDAO documentReceiptDao);

    public List findDocumentReceipts(String identifier) throws ServiceException;

    public Directory findActiveVBRDirectory() throws ServiceException;

    public String getVBRFileLocation(Directory vbrDir);

    public void deleteDocumentReceipt(DocumentReceipt docReceipt) throws ServiceException;

    public void saveDocumentReceipt(DocumentReceipt dr) throws ServiceException;
    
    public void processHealthBenefitsPlanRecord(HealthBenefitPlanData bdnRecord, String reportName, DataFileProcessExecutionContext context) throws ServiceException;

    public List requestHandBook(BigDecimal personId, LetterTriggerIdentity tempType)throws ServiceException;
    
    /**
     * The next method takes the same arguments except the ComLetterTemplateType, so callers choose
     * between them by whether they pass a template type.
     */
    public void requestHandBookMail(BigDecimal personId, ComLetterTemplateType pType, String handbookIdentifier, String bulletinSSN, BigDecimal compLetterQueueIen) throws ServiceException;
    public void request400HHandBookMail(BigDecimal personId, String handbookIdentifier,  String bulletinSSN, BigDecimal compLetterQueueIen) throws ServiceException;

    public Address getHandBookMailingAddress(HandBookMailQueue mailQueue)throws ServiceException;    

    public List checkHandbookMailValidation(Person person) throws ServiceException;

    /**
     * Takes the batch request id as a String and returns a primitive int. The other batch methods
     * take HandBookBatchRequest objects instead.
     */
    public int getEstRecordCountForBatch(final String batchRequestId);

    /**
     * @return the handbookBatchRequestDAO
     */
    public HandbookBatchRequestDAO getHandbookBatchRequestDAO();

    /**
     * @param handbookBatchRequestDAO the handbookBatchRequestDAO to set
     */
    public void setHandbookBatchRequestDAO(HandbookBatchRequestDAO handbookBatchRequestDAO);

    public Address getHandbookAddress(BigDecimal personId) throws ServiceException;

    public String getICNChecksumForVpid(String vpidAsCorrectLengthString) throws ServiceException;

    public void processUndeliverableHandbook(HandBookMailQueue mailQueue)throws ServiceException;

    public void handleMailingResponse(HandBookMailQueue mailQueue)throws ServiceException;

    public void updateBatchRequestEstCountRecord(HandBookBatchRequest batchRequest);

    public void addHandBookBatchRequest(HandBookBatchRequest hb) throws ServiceException;

	public List findAnyHandbookSentOrMailedForPersonId(BigDecimal personId) throws ServiceException;

	/**
	 * @return the deliveryPreference entity, null if not found
	 * @throws ServiceException
	 */
	public DeliveryPreference findDeliveryPreferenceByPersonId(BigDecimal personId) throws ServiceException;

	public List findDeliveryPreferenceEditableStatusByPersonId(BigDecimal personId) throws ServiceException;

	public void saveDeliveryPreference(DeliveryPreference deliveryPreference) throws ServiceException;
	
	public HistoricalInfo getDeliveryPreferencesHistoryByChangeTime(ChangeEvent changeEvent) throws ServiceException;
	
	public Set getDeliveryPreferencesChangeTimes(EntityKey key) throws ServiceException;

    public void buildDeliveryPreference(DeliveryPreferenceInfo info, DeliveryPreference deliveryPreference) throws ServiceException;

    public FileInfo getFileInfoById(BigDecimal id) throws ServiceException;

    /**
     * Returns the PDF as a ByteArrayInputStream, so the whole converted document is held in
     * memory.
     */
    public ByteArrayInputStream convertXmlHandBookToPDF(File xmlFile) throws ServiceException;

    public void saveOnlineDocumentReceipt(DocumentReceipt dr) throws ServiceException;
    
    public HandBookReleaseControl getHandBookReleaseControl(String esrApplicationname) throws ServiceException;
}
