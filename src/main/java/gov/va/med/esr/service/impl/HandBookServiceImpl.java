/*
 * Manages veteran handbook and benefits-profile documents and the queue of handbook mailings.
 * Imported batch rows go through processHealthBenefitsPlanRecord. It finds or creates a
 * DocumentReceipt for each request id, copies two PDFs into the active VBR directory, and prunes
 * older receipts and their files. Mail requests go through the private requestHandBookMail. It
 * refuses a person who already has a pending send-to-CMS entry for the same template and release
 * control, then inserts a new queue entry built by createMailQueue. Most other methods wrap one
 * DAO call and rethrow its failure as ServiceException. The remaining methods cover batch
 * statistics, delivery preferences from self service, and XML-to-PDF conversion through a web
 * service.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.batchprocess.HandBookBatchRequestConsumerProcess;
import gov.va.med.esr.common.batchprocess.HealthBenefitPlanData;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.CommsTemplate;
import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.model.comms.DeliveryPreferenceEmail;
import gov.va.med.esr.common.model.comms.Directory;
import gov.va.med.esr.common.model.comms.Document;
import gov.va.med.esr.common.model.comms.DocumentAccessLog;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.esr.common.model.comms.FileInfo;
import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandBookMailStatus;
import gov.va.med.esr.common.model.comms.HandbookBatchFileProcessStatistics;
import gov.va.med.esr.common.model.comms.HandbookBatchRequestStatistics;
import gov.va.med.esr.common.model.comms.HealthBenefitPlan;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.lookup.DeliveryPreferenceSourceOfChange;
import gov.va.med.esr.common.model.lookup.DeliveryPreferenceType;
import gov.va.med.esr.common.model.lookup.DocumentType;
import gov.va.med.esr.common.model.lookup.EmailType;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.HandBookReleaseControl;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.model.lookup.VeteranIdentifierType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.persistent.comms.CommsTemplateDAO;
import gov.va.med.esr.common.persistent.comms.DeliveryPreferenceDAO;
import gov.va.med.esr.common.persistent.comms.DocumentReceiptDAO;
import gov.va.med.esr.common.persistent.comms.FileInfoDAO;
import gov.va.med.esr.common.persistent.comms.HandBookMailQueueDAO;
import gov.va.med.esr.common.persistent.comms.HandbookBatchFileProcessStatisticsDAO;
import gov.va.med.esr.common.persistent.comms.HandbookBatchRequestDAO;
import gov.va.med.esr.common.persistent.comms.HandbookBatchStatisticsDAO;
import gov.va.med.esr.common.persistent.demographic.AddressDAO;
import gov.va.med.esr.common.persistent.history.HandBookHistoryDAO;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.common.util.CommonNameHelper;
import gov.va.med.esr.service.CommsLetterRequestService;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.esr.service.DuplicatePrintRequestServiceException;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.PersonHelperService;
import gov.va.med.esr.service.SystemParameterService;
import gov.va.med.esr.service.external.person.DeliveryPreferenceInfo;
import gov.va.med.esr.service.trigger.LetterTrigger;
import gov.va.med.esr.service.trigger.LetterTriggerIdentity;
import gov.va.med.esr.vcg.webservice.generated.GetHandbookRequest;
import gov.va.med.esr.vcg.webservice.generated.GetHandbookResponse;
import gov.va.med.esr.vcg.webservice.generated.HandbookServicePortType;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.HealthBenefitsPlanProcessStatistics;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.security.Principal;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.Validate;
import org.springframework.util.FileCopyUtils;

/**
 * Handles management of Mailing Handbooks.
 *
 */
@SuppressWarnings(value = {"unchecked"})
public class HandBookServiceImpl extends AbstractHistoricalInfoServiceImpl implements HandBookService {
  
	private static final long serialVersionUID = 1267686755986748702L;

public static final String DUPE_CHECK_DELIMITER = ":";
// Principal stamped as modifier on every delivery preference that buildDeliveryPreference fills
// from self-service data; the field is static, so all instances share the same principal object.
private static Principal USER_SERVICE_DP = new UserPrincipalImpl("Veteran Self Service"); 

// Source of document receipt reads and writes; processHealthBenefitsPlanRecord,
// verifyDocumentReceipt and the receipt save and delete wrappers all go through it.
private DocumentReceiptDAO documentReceiptDao = null;
private CommsTemplateDAO templDAO = null;
// Backs the mail queue methods: entry lookups, inserts of new send-to-CMS entries, status and
// remark saves, document access logging, and the status type lookups in
// getHandBookMailStatusHistory.
private HandBookMailQueueDAO mailQueueDAO = null;
private CommsLetterRequestService letterRequestService = null;
private PersonHelperService personHelperService = null;
private HandbookBatchRequestDAO handbookBatchRequestDAO = null;
private HandbookBatchStatisticsDAO handbookBatchStatisticsDAO = null;
private HandbookBatchFileProcessStatisticsDAO handbookBatchFileProcessStatisticsDAO = null;
private HandBookHistoryDAO mailQueueHistoryDAO = null;
private HistoryDAO addressHistoryDAO = null;
private AddressDAO addressDAO = null;
private DemographicService demographicService = null;
// Compared with "Local" by getVBRFileLocation; any other value, including null, makes file paths
// come from the directory's mount point and name instead of localVBRLocation.
private String environmentName=null;
// Base folder for every VBR path when the environment is "Local"; callers append file names
// straight onto it, so it has to end with a path separator.
private String localVBRLocation;
// Receives each newly inserted batch request from addHandBookBatchRequest, wrapped in a
// one-element list.
private HandBookBatchRequestConsumerProcess processInvoker;
private DeliveryPreferenceDAO deliveryPreferenceDAO= null;
private HistoryDAO deliveryPreferenceHistoryDAO = null;
// Lazily filled by getCommsTemplate400H on first use and then reused for the life of this
// instance, so later template changes in the database are not seen.
private CommsTemplate commsTemplate400H = null;
private FileInfoDAO fileInfoDAO;

// Together with the service name and namespace below, identifies the endpoint that
// convertXmlHandBookToPDF builds afresh on every call.
private String vcgWsdlLocation;
private String vcgWsdlServiceName;
private String vcgWsdlServiceNamespace;

/**
 * This method returns the handbook versions.
 *
 * @param vpid - Veteran's person identifier.
 * @return List - List of metadata in DocumentReceipt object associated to the vpid.
 * @throws ServiceException
 * @throws DAOException
 */
public List getHandbookInformation(String vpid) 
	throws ServiceException, DAOException   {  

		// Returns the DAO result as is and lets DAOException escape unwrapped, unlike
		// findDocumentReceipts, which makes the same DAO call but wraps the failure.
		List results = getDocumentReceiptDao().findDocumentReceipts(vpid);
		return results;
	}


	public FileInfoDAO getFileInfoDAO() {
		return fileInfoDAO;
	}


	public void setFileInfoDAO(FileInfoDAO fileInfoDAO) {
		this.fileInfoDAO = fileInfoDAO;
	}
	/**
	 * This method returns the latest handbook version.
	 *
	 * @param vpid - Veteran's person identifier.
	 * @return List - List of metadata in DocumentReceipt object associated to the vpid.
	 * @throws ServiceException
	 * @throws DAOException
	 */
	public List getLatestHandbookInformation(String vpid) 
		throws ServiceException, DAOException   {  
	
			// Same shape as getHandbookInformation, but uses the DAO's latest-receipt query; which
			// receipts count as latest is decided in the DAO.
			List results = getDocumentReceiptDao().findLatestDocumentReceipts(vpid);
			return results;
		}
	/**
	 * This method finds the Directory that is currently marked as active
	 *
	 * @return Directory - the active VBR directory.
	 * @throws ServiceException
	 */
	public Directory findActiveVBRDirectory() throws ServiceException {
		try{
			// DAO failures are wrapped so callers see only ServiceException;
			// processHealthBenefitsPlanRecord passes the result to getVBRFileLocation to decide
			// where new PDFs go.
			return getDocumentReceiptDao().getActiveVBRDirectoty();
		}catch(DAOException e){
			throw new ServiceException(e);
		}
	}
	
	/**
	 * This method saves the given document receipt.
	 *
	 * @param documentReceipt - the document receipt to save.
	 * @throws ServiceException
	 */
	public void saveDocumentReceipt(DocumentReceipt documentReceipt) throws ServiceException {
		try{
			// Both processHealthBenefitsPlanRecord and saveOnlineDocumentReceipt persist receipts
			// through this method, so the DAOException wrapping here is what they see on failure.
			getDocumentReceiptDao().saveObject(documentReceipt);
		}catch(DAOException e){
			throw new ServiceException(e);
		}
	}
	
	public void deleteDocumentReceipt(DocumentReceipt documentReceipt) throws ServiceException {
		try{
			
			// Removes only the database record; processHealthBenefitsPlanRecord reads the
			// receipt's documents before calling this so it can still delete the matching files
			// afterwards.
			getDocumentReceiptDao().deleteDocumentReceipt(documentReceipt);
		}catch(DAOException e){
			throw new ServiceException(e);
		}
	}
	/**
	 * This method receives the directory and uses that if not in local 
	 * otherwise it will use the local location on the server
	 *
	 * @param Directory Object
	 * @return String location of the given Directory
	 */
	public String getVBRFileLocation(Directory dir){
		  // In "Local" mode the directory argument is never read, so it may then be null; in every
		  // other mode a null directory or mount point throws NullPointerException.
		  if ("Local".equals(this.getEnvironmentName())) {
			  return this.getLocalVBRLocation();
		  }
		  // Joins the two names with no separator, so for mount point "/vbr/" and directory
		  // "dirA/" the result is "/vbr/dirA/"; file names are appended directly after this.
		  return dir.getMountPoint().getName()+dir.getName();
	}
	/**
	 * Process the record and insert or update a record in database
	 * @param PdfFileLocation
	 * @param HealthBenefitPlan 
	 * @throws ServiceException
	 */
	public void processHealthBenefitsPlanRecord(HealthBenefitPlanData healthBenefitPlanData,String pdfFileLocation,DataFileProcessExecutionContext context) throws ServiceException{
		// Handles one imported data row. The first row for a request id creates a receipt with
		// handbook and benefits-profile documents, copies both PDFs and prunes old versions. Later
		// rows with the same id only add another HealthBenefitPlan. The context must carry
		// HealthBenefitsPlanProcessStatistics or this cast throws ClassCastException.
		HealthBenefitsPlanProcessStatistics stats=(HealthBenefitsPlanProcessStatistics)context.getProcessStatistics();
		// Find the handbook Document Type
		DocumentType handBookFileType= (DocumentType)this.getLookupService().getByCode(DocumentType.class,DocumentType.CODE_HANDBOOK_BY_CMS.getCode());
		
		// Find the BenefitsProfile Document Type
		DocumentType benefitsProfileFileType= (DocumentType)this.getLookupService().getByCode(DocumentType.class,DocumentType.CODE_BENEFITS_PROFILE_BY_CMS.getCode());
		
		// Get the existing list of DOCUMENT RECEIPTS for the current VPID
		// ** includes both HandBook and BenefitsPlofile for that request ***
		List documentReiptList=this.findDocumentReceipts(healthBenefitPlanData.getVpid());
		// Matched against each existing receipt's receipt string to tell a repeat row for a known
		// request from the first row of a new one; a null request id throws NullPointerException
		// in that comparison.
		String receiptNumber=healthBenefitPlanData.getHandbookRequestId();
		
		// Find the active Directory 
		Directory currentDirectory=this.findActiveVBRDirectory();
		
		// find out the active location of the folder to find the the PDF Files
		String vbrFolderName= this.getVBRFileLocation(currentDirectory);
		
		//Create the File Object using the active Directory Location
		File vbrFolder=new File(vbrFolderName);
		
		// Create the VBR Folder, if it does not exist
		if (!vbrFolder.exists() && !vbrFolder.mkdirs()) {
			throw new ServiceException("Unable to Create VBR Folder :" + vbrFolderName);
		}
		DocumentReceipt currentReceipt=null;
		int maxVersion=0;
		List deleteReceipts=new ArrayList();
		
		// Find out the Document Receipt for the current Request Number
		for (int i = 0; i < documentReiptList.size(); i++) {
			DocumentReceipt receipt=(DocumentReceipt)documentReiptList.get(i);
			if (receiptNumber.equals(receipt.getReceiptString()))
			  currentReceipt=receipt;
			// Caclulate the maximum version we have
			if (maxVersion < receipt.getVersionNumber())
				maxVersion=receipt.getVersionNumber();
			
			// for all extra records, we need to delete them;
			if ((i+1) >= handBookFileType.getVersionsKept()) {
				deleteReceipts.add(receipt);
			}
		}
		//increase the version number 
		int newVersionNumber=maxVersion+1;
		
		// Drives the file work below: files are copied and old receipts pruned only when this call
		// created the receipt.
		boolean newDocumentReceipt=false;
		
		
		// if we could not find the receiptNumber, then create a new one
		if (currentReceipt==null) { 
			newDocumentReceipt=true;
			currentReceipt=new DocumentReceipt();
			currentReceipt.setReceiptDate(new Date());
			currentReceipt.setReleaseControlNumber(healthBenefitPlanData.getReleaseControlNumber());
			currentReceipt.setVPIDValue(healthBenefitPlanData.getVpid());
			currentReceipt.setReceiptString(healthBenefitPlanData.getHandbookRequestId());
			currentReceipt.setVersionNumber(newVersionNumber);
			// The identifier type is looked up by its name "VPID" rather than by code.
			currentReceipt.setVeteranIdentifierType((VeteranIdentifierType)this.getLookupService().getByName(VeteranIdentifierType.class,"VPID"));
			
			
			// insert the new Handbook Record
			Document handBookDoc=new Document();
			handBookDoc.setDocumentType(handBookFileType);
			handBookDoc.setCreationDate(new Date());
			FileInfo handBookFile=new FileInfo();
			// For version 3 this yields "<vpid>_HANDBOOK_V3.pdf"; the disk copy made below uses
			// the same pattern, and the two must stay identical so later pruning can find the
			// file.
			handBookFile.setName(healthBenefitPlanData.getVpid()+"_HANDBOOK_V"+newVersionNumber+".pdf");
			handBookFile.setDirectory(currentDirectory);
			handBookDoc.setFileInfo(handBookFile);
			currentReceipt.addDocument(handBookDoc);
			
			// insert the new benefit profile record
			Document benefitsDoc=new Document();
			benefitsDoc.setDocumentType(benefitsProfileFileType);
			FileInfo benefitsFile=new FileInfo();
			benefitsFile.setName(healthBenefitPlanData.getVpid()+"_BENEFITS_PROFILE_V"+newVersionNumber+".pdf");
			benefitsFile.setDirectory(currentDirectory);
			benefitsDoc.setFileInfo(benefitsFile);
			benefitsDoc.setCreationDate(new Date());
			currentReceipt.addDocument(benefitsDoc);
			 
	   	}
		
		// A new plan is attached on every call, so a receipt ends up with one plan per data row
		// carrying its request id.
		HealthBenefitPlan hbPlan= new HealthBenefitPlan();
		hbPlan.setHealthBenefitCategory(healthBenefitPlanData.getCategoryCode());
		hbPlan.setCoveragePlanCode(healthBenefitPlanData.getCoveragePlanCode());
		hbPlan.setHealthBenefitCode(healthBenefitPlanData.getHealthBenefitCode());
		 
		currentReceipt.addHealthBenefitPlan(hbPlan);
		// The receipt is saved before any file is copied, so a copy failure below does not undo
		// this save within this method.
		this.saveDocumentReceipt(currentReceipt);
		
		
		// If we have a new Document Receipt, then there are some new file added
		if (newDocumentReceipt) {
			 
			//files available in the import folder
			File handBookfile=new File(pdfFileLocation+"/"+healthBenefitPlanData.getIcn()+"_HB_"+healthBenefitPlanData.getHandbookRequestId()+".pdf");
			File benefitsProfilefile=new File(pdfFileLocation+"/"+healthBenefitPlanData.getIcn()+"_BP_"+healthBenefitPlanData.getHandbookRequestId()+".pdf");
			
			// prepare for the destination of the files
			File handBookfileAtVBR=new File(this.getVBRFileLocation(currentDirectory)+healthBenefitPlanData.getVpid()+"_HANDBOOK_V"+newVersionNumber+".pdf");
			File benProfilefileAtVBR=new File(this.getVBRFileLocation(currentDirectory)+healthBenefitPlanData.getVpid()+"_BENEFITS_PROFILE_V"+newVersionNumber+".pdf");

			try {
				//copy a file to VBR, if BOTH files exist there
				if (benefitsProfilefile.exists() && handBookfile.exists()) {
					
					FileCopyUtils.copy(handBookfile, handBookfileAtVBR);
					stats.incrementNumHandbooksStored();
					FileCopyUtils.copy(benefitsProfilefile, benProfilefileAtVBR);
					stats.incrementNumBenefitsProfilesStored();
					// A source file that cannot be deleted is only logged; processing continues
					// and the copy at VBR remains in place.
					if (!handBookfile.delete()) { logger.error("Failed to delete file : " + handBookfile.getPath()); }
					if (!benefitsProfilefile.delete()) { logger.error("Failed to delete file : " + benefitsProfilefile.getPath()); }
							    
				}else{
					// a missing file is still handed to the copy, which fails with an IOException
					if (!benefitsProfilefile.exists()) { FileCopyUtils.copy(benefitsProfilefile, benProfilefileAtVBR); }
					if (!handBookfile.exists()) {  FileCopyUtils.copy(handBookfile, handBookfileAtVBR); }
				}
			}catch(IOException ioe){
				throw new  ServiceException(ioe);
			}
			// delete old versions on disk and their metadata in DB
			 for (int j = 0; (deleteReceipts != null && j < deleteReceipts.size()); j++) {
				DocumentReceipt receipt=(DocumentReceipt)deleteReceipts.get(j);
				// Documents are read before the receipt is deleted so their file names and
				// directories are still at hand for the disk clean-up.
				Set delDocs = receipt.getDocuments();
				this.deleteDocumentReceipt(receipt);
				// File Info needs to be deleted, only in disk
				if(delDocs != null && delDocs.size() > 0) {
					Iterator delDocItr = delDocs.iterator();
					while (delDocItr.hasNext()) {
						Document delDoc = (Document)delDocItr.next();
						FileInfo file = delDoc.getFileInfo();
						File phyFile = null;
						try {
							// Any failure while building the path, such as a document without a
							// directory, leaves phyFile null so that file is skipped and the loop
							// moves on.
							phyFile = new File(this.getVBRFileLocation(file.getDirectory()) +
								file.getName());
						} catch (Exception ex) {
							phyFile = null;
						}	
						if (phyFile != null && !phyFile.delete()) {
						}	
					}
				}
			}  
			
		}
	}
	/**
	 * @return Returns the environmentName.
	 */
	public String getEnvironmentName() {
		return environmentName;
	}
	/**
	 * @param environmentName The environmentName to set.
	 */
	public void setEnvironmentName(String environmentName) {
		this.environmentName = environmentName;
	}
	/**
	 * @return Returns the localVBRLocation.
	 */
	public String getLocalVBRLocation() {
		return localVBRLocation;
	}
	/**
	 * @param localVBRLocation The localVBRLocation to set.
	 */
	public void setLocalVBRLocation(String localVBRLocation) {
		this.localVBRLocation = localVBRLocation;
	}
	   
	/*
	* Validate dependencies on start up.
	* @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
	*/
	public void afterPropertiesSet() throws Exception { 
		// The parent's startup checks run first, then this class adds its own.
		super.afterPropertiesSet();
		// Only the mail queue DAO, letter request service and person helper service are checked at
		// startup; the other injected collaborators are not validated here.
		Validate.notNull(this.mailQueueDAO, "dao is required");
		Validate.notNull(this.letterRequestService, "letterRequestService is required");
		Validate.notNull(this.personHelperService, "personHelperService is required");
	}
	   
	/**
	* Gets the  dao that fetches data.
	*
	* @return the  dao that fetches data.
	*/
	public DocumentReceiptDAO getDocumentReceiptDao() {
		return documentReceiptDao;
	}
	/**
	* Sets the  dao that fetches data.
	*
	* @param documentReceiptDao the  dao that fetches data.
	*/
	public void setDocumentReceiptDao(DocumentReceiptDAO documentReceiptDao) {
		this.documentReceiptDao = documentReceiptDao;
	}

	   
	public CommsTemplateDAO getTemplDAO() {
		return templDAO;
	}
	public void setTemplDAO(CommsTemplateDAO templDAO) {
		this.templDAO = templDAO;
	}
	
	public void recordDocumentAccess(BigDecimal fileId)throws Exception{
		// Each call records one access row with the current time, the given file id and the name
		// of the logged-in user.
		DocumentAccessLog documentAccessLog = new DocumentAccessLog();
		documentAccessLog.setAccessDate(new Date());
		documentAccessLog.setFileId(fileId);
		UserPrincipal principal= getLoggedInUser();
		// Needs a security context holding a user principal; getLoggedInUser returns null without
		// one, and the name cannot then be read.
		documentAccessLog.setAccessedBy(principal.getName());
		this.mailQueueDAO.recordDocumentAccess(documentAccessLog);
	}
	
    protected UserPrincipal getLoggedInUser()
    {
        // Returns null when no security context is set for the current thread of work, rather than
        // throwing.
        SecurityContext securityContext = SecurityContextHelper.getSecurityContext();
        return (securityContext != null ?
                securityContext.getUserPrincipal() : null);
    }

public HandBookMailQueueDAO getMailQueueDAO() {
	return mailQueueDAO;
}

public void setMailQueueDAO(HandBookMailQueueDAO mailQueueDAO) {
	this.mailQueueDAO = mailQueueDAO;
}

// This finder and the ones below it catch every exception, runtime ones included, and rethrow it
// as ServiceException carrying the person id in the message.
public List findHandbookEntriesByPersonId(BigDecimal personId) throws ServiceException {
	try{
		return mailQueueDAO.findHandbookListByPersonId(personId);
	}catch(Exception ex){
		throw new ServiceException("Failed to find Handbook by Person Id: "+ personId, ex);
	}
}

public List findAnyHandbookSentOrMailedForPersonId(BigDecimal personId) throws ServiceException {
	try{
		return mailQueueDAO.findAnyHandbookSentOrMailedForPersonId(personId);
	}catch(Exception ex){
		throw new ServiceException("Failed to find Handbook by Person Id: "+ personId, ex);
	}
}

public List findDeliveryPreferenceEditableStatusByPersonId(BigDecimal personId) throws ServiceException {
	try{
		return mailQueueDAO.findDeliveryPreferenceEditableStatusByPersonId(personId);
	}catch(Exception ex){
		throw new ServiceException("Failed to find Handbook by Person Id: "+ personId, ex);
	}
}

public List findHandbookEntriesInSendStatusByPersonId(BigDecimal personId, String releaseCtl) throws ServiceException {
	try{
		// A null release control code falls back to the current system parameter; if no release
		// control is found, reading its identifier throws, and that is wrapped as well.
		HandBookReleaseControl handBookRelaseCtl = getHandBookReleaseControl(releaseCtl);
		return mailQueueDAO.findHandbookSendStatusListByPersonId(personId, handBookRelaseCtl.getIdentifier());
	}catch(Exception ex){
		throw new ServiceException("Failed to find Handbook by Person Id: "+ personId, ex);
	}
}

public List findHandbookEntriesInSendToCMSByPersonByTemp(Person person, ComLetterTemplateType template) throws ServiceException {
	try{
		// A null person yields null rather than an empty list, so callers need to check for null.
		if ( person == null) {
			return null;
		}	
		// Always searches under the current release control taken from the system parameters.
		HandBookReleaseControl handBookRelaseCtl = getHandBookReleaseControl(null);
		HandBookMailStatusType sendToCmsType = (HandBookMailStatusType)this.getLookupService().getByCode(HandBookMailStatusType.class, HandBookMailStatusType.SEND_TO_CMS);
		// The person's key string is turned into a BigDecimal; a non-numeric key throws
		// NumberFormatException, which the catch below wraps.
		List handBookEntries = getMailQueueDAO().findHandBookEntryByPersonByTempOnSendStatus(
					new BigDecimal(person.getEntityKey().getKeyValueAsString()),
					template.getIdentifier(), sendToCmsType.getIdentifier(),
					handBookRelaseCtl.getIdentifier());
		return handBookEntries;
	}catch(Exception ex){
		throw new ServiceException("Failed to find Handbook entries by Person Id: "+ person.getEntityKey().getKeyValueAsString(), ex);
	}
}

public List lastHandbookReturnPostOffice(BigDecimal personId) throws ServiceException {
	try{
		return mailQueueDAO.lastHandbookReturnPostOffice(personId);
	}catch(Exception ex){
		throw new ServiceException("Failed to find Handbook by Person Id: "+ personId, ex);
	}
}

public List getRawProfileData(String vpid,int receipt_id) throws ServiceException {
	try{
		return mailQueueDAO.getRawProfileData(vpid,receipt_id);
	}catch(Exception ex){
		throw new ServiceException("Failed to find Raw Profile Data: ", ex);
	}
}

public void triggerHandBookPFInsert(BigDecimal personId) throws ServiceException {
	try{
		// Looks for entries still waiting to be sent under the current release control.
		List handBookList = findHandbookEntriesInSendStatusByPersonId(personId, null);
		
		// A person who already has such entries gets a 400F letter request, while one without them
		// gets a 400H request only once the system reports the handbook roll-out as over.
		if (handBookList != null && handBookList.size() > 0) {
			ComLetterTemplateType type  = this.getLookupService().getComLetterTemplateTypeByCode(ComLetterTemplateType.FORM_NUMBER_400F.getCode());
			requestHandBook(personId, new LetterTriggerIdentity(type, LetterTrigger.CategoryType.VETERAN_LETTER));
		} else {
			// The system parameter service is fetched by component name on each call rather than
			// injected.
			SystemParameterService systemParameterService = (SystemParameterService)getComponent("systemParameterService");
			if (systemParameterService.isHandBookRollOutOver()) {
				ComLetterTemplateType type  = this.getLookupService().getComLetterTemplateTypeByCode(ComLetterTemplateType.FORM_NUMBER_400H.getCode());
				requestHandBook(personId, new LetterTriggerIdentity(type, LetterTrigger.CategoryType.VETERAN_LETTER));
			}
		}
	}catch(Exception e){
		// Every failure, including a duplicate-request refusal from requestHandBook, is logged and
		// swallowed, so callers never learn that the request did not go through.
		logger.error(" error in triggerHandBookPFInsert", e);
	}
}

public CommsLetterRequestService getLetterRequestService() {
	return letterRequestService;
}

public void setLetterRequestService(CommsLetterRequestService letterRequestService) {
	this.letterRequestService = letterRequestService;
}

public List findHandbookTemplate() throws ServiceException {
	try{
		return mailQueueDAO.findHandbookTemplate();
	}catch(Exception ex){
		throw new ServiceException("Failed to find Handbook Template", ex);
	}
}

public HandBookMailQueue getHandbookMailQueueEntry(EntityKey key)
	throws ServiceException {
	try {
		// The key must identify a HandBookMailQueue, otherwise the cast throws ClassCastException,
		// which is not wrapped.
		return (HandBookMailQueue)mailQueueDAO.getByKey(key);
	}catch(DAOException ex){
		throw new ServiceException("Error getting HandbookMailQueue using key: "+ key, ex);	
	}
}

public void updateRemarks(HandBookMailQueue handbookMailQueue)
	throws ServiceException {
	try {
		// Saves the whole queue entry, so any other field changed on it in memory is persisted
		// along with the remarks.
		this.mailQueueDAO.saveObject(handbookMailQueue);
	}catch(DAOException ex){
		throw new ServiceException("Error updating handbook remarks", ex);	
	}
}

	public List findDocumentReceipts(String vpid) throws ServiceException {
		try {
	    // Same DAO query as getHandbookInformation, but failures are wrapped;
	    // processHealthBenefitsPlanRecord and verifyDocumentReceipt both use this one.
	    return this.documentReceiptDao.findDocumentReceipts(vpid);
		} catch ( DAOException e) {
	    throw new ServiceException(e);
		}
	}
		
	public boolean verifyDocumentReceipt(String vpid, String uid) throws ServiceException {	
		
		// Returns false for an empty receipt list or when no receipt matches with exactly two
		// documents.
		boolean verified = false;
		try {
			 List documentReceiptList = this.findDocumentReceipts(vpid);
		 	 // Find out the Document Receipt for the current vpid
		     for (int i = 0; i < documentReceiptList.size(); i++) {
		     	DocumentReceipt receipt=(DocumentReceipt)documentReceiptList.get(i);
		     	// The id and each receipt string are compared as numbers, so "007" matches "7";
		     	// BigDecimal equality also checks scale, so "7" does not match "7.0".
		     	BigDecimal UID = new BigDecimal(uid);
		     	BigDecimal receiptString = new BigDecimal(receipt.getReceiptString());
		     	if ( UID.equals(receiptString) ) {
		     		Set docList = receipt.getDocuments();
		     		// Only a receipt holding both documents, as created by
		     		// processHealthBenefitsPlanRecord, counts as verified.
		     		if (docList != null && 	docList.size() == 2) {
		     			logger.info("Found verified receipt uid=" + uid + " count=" + i + " receipt.getReceiptString()=" + CommonNameHelper.encode(receipt.getReceiptString()));		     			
		     			verified = true;
		     			break;
		     		}
		     	}
		     }
			return verified;	
		} catch (NumberFormatException nex) {
			// A non-numeric id or receipt string stops the whole check with a ServiceException
			// instead of skipping that receipt.
			logger.error("fatal error in verifyDocumentReceipt : " + nex.getStackTrace());
			throw new ServiceException("fatal error in verifyDocumentReceipt : ", nex);
		} 
	
	}

	/**
	* Gets the dao that fetches data.
	*
	* @return the dao that fetches data.
	*/
	public HandbookBatchRequestDAO getHandbookBatchRequestDAO() {
		return handbookBatchRequestDAO;
	}
	/**
	* Sets the dao that fetches data.
	*
	* @param handbookBatchRequestDAO the dao that fetches data.
	*/
	public void setHandbookBatchRequestDAO(HandbookBatchRequestDAO handbookBatchRequestDAO) {
		this.handbookBatchRequestDAO = handbookBatchRequestDAO;
	}
	
	/**
	* Gets the dao that fetches data.
	*
	* @return the dao that fetches data.
	*/
	public HandbookBatchStatisticsDAO getHandbookBatchStatisticsDAO() {
		return handbookBatchStatisticsDAO;
	}
	/**
	* Sets the dao that fetches data.
	*
	* @param handbookBatchStatisticsDAO the dao that fetches data.
	*/
	public void setHandbookBatchStatisticsDAO(HandbookBatchStatisticsDAO handbookBatchStatisticsDAO) {
		this.handbookBatchStatisticsDAO = handbookBatchStatisticsDAO;
	}

	/**
	 * insert a handbook batch request entry
	 * @param handBookBatchRequest - HandBookBatchRequest object
	 */
	public void addHandBookBatchRequest(HandBookBatchRequest handBookBatchRequest) throws ServiceException {
		
		try {
			// The insert returns the new key, and its string form is used only as a non-null
			// signal that the row was created.
			String batchRequestId = getHandbookBatchRequestDAO().insertObject(handBookBatchRequest).getKeyValueAsString();
			List acquiredData = new ArrayList();
			if ( batchRequestId != null ) {
				acquiredData.add(handBookBatchRequest);
				// The new request is handed straight to the processor with a null first argument;
				// a failure there is wrapped the same way as an insert failure, even though the
				// row already exists.
				this.getProcessInvoker().processEntityData(null, acquiredData);
			}	
		} catch (Exception dex) {
			logger.error("ERROR to insert a new handbookbatch request entry ", dex);
			throw new ServiceException("Excption when inserting a batch request entry!" + dex.getMessage(), dex);
		}	
	}
	
	/**
	 * save a handbook batch request entry
	 * @param handBookBatchRequest - HandBookBatchRequest object
	 */
	public void saveHandBookBatchRequest(HandBookBatchRequest handBookBatchRequest) throws ServiceException {
		
		try {
			
			// Unlike addHandBookBatchRequest, saving does not hand the request to the processor.
			this.getHandbookBatchRequestDAO().saveObject(handBookBatchRequest);
		} catch (Exception dex) {
			logger.error("ERROR to insert a new handbookbatch request entry ", dex);
			throw new ServiceException("Excption when inserting a batch request entry!" + dex.getMessage(), dex);
		}	
	}
	/**
	 * Get a list of handbook batch request entries
	 * @return List of HandBookBatchRequest objects
	 */
	public List getHandBookBatchRequests() throws ServiceException {
		
		List batchRequestList = null;
		try {
			// Returns the DAO list as is; estimated counts and mail queue counters are not filled
			// in here.
			batchRequestList = getHandbookBatchRequestDAO().getHandBookBatchRequests();
		} catch (DAOException daoEx) {
			throw new ServiceException("DAOException:", daoEx);
		}
		return batchRequestList;
	}
	/**
	 * Get a list of handbook batch request statictics entries
	 * @param releaseDate
	 * @return List of HandBookBatchRequestStatistics objects
	 */
	 public List<HandbookBatchRequestStatistics> getHandbookBatchRequestStatistics(Date releaseDate)
			 throws ServiceException{
		 List<HandbookBatchRequestStatistics> batchRequestList = null;
		 try {
			 batchRequestList = getHandbookBatchStatisticsDAO().getHandbookBatchRequestStatistics(releaseDate);
		 } catch (DAOException daoEx) {
			 throw new ServiceException("DAOException:", daoEx);
		 }
		return batchRequestList;
   } 
	 
	 
		/**
		 * Get a list of handbook batch request statictics entries
		 * @return List of HandBookBatchRequestStatistics objects
		 */
	 public List getHandbookBatchFileStatistics(Date startDate)
		 throws ServiceException {
			 // Delegates to the request statistics query, using the start date as the release
			 // date.
			 return getHandbookBatchRequestStatistics(startDate);
	 } 
 /**
  * 
  * @see gov.va.med.esr.service.HandBookService#getHandbookBatchFileProcessDateList()
  */
 public List<Date> getHandbookBatchFileProcessDateList()
		 throws ServiceException {
	 List<Date> hbfDateList = null;
	 try {
		 hbfDateList = getHandbookBatchFileProcessStatisticsDAO().getHandbookBatchFileProcessDateList();
	       } catch (DAOException daoEx) {
		 throw new ServiceException("DAOException:", daoEx);
	 }
	return hbfDateList;
 }

	 /**
	  * Get a list of handbook batch file processing statictics entries
	  * @return List of HandbookBatchFileProcessStatistics objects
	  * @param selectedDate
	  * @param jobStartDate
	  * @param jobEndDate
  */
 public HandbookBatchFileProcessStatistics getHandbookBatchFileProcessStatistics(Date selectedDate, 
		 Date jobStartDate, Date jobEndDate) throws ServiceException {
	 HandbookBatchFileProcessStatistics batchFileProcessStat = null;
	 try {
		 // The three dates go straight to the DAO, which decides how they filter the statistics.
		 batchFileProcessStat = getHandbookBatchFileProcessStatisticsDAO().getHandbookBatchFileProcessStatistics(selectedDate,
				 jobStartDate, jobEndDate);
	       } catch (DAOException daoEx) {
		 throw new ServiceException("DAOException:", daoEx);
	 }
	return batchFileProcessStat;
 }

 /**
  * 
  * @see gov.va.med.esr.service.HandBookService#getHandbookBatchFileProcessMinJobStartDate(Date selectedDate) 
  */
 public Date getHandbookBatchFileProcessMinJobStartDate(Date selectedDate)
 	throws ServiceException {
	 Date minJobStartDate = null;
	 try {
		 minJobStartDate = getHandbookBatchFileProcessStatisticsDAO().getHandbookBatchFileProcessMinJobStartDate(selectedDate);
	       } catch (DAOException daoEx) {
		 throw new ServiceException("DAOException:", daoEx);
	 }
	return minJobStartDate;
 }
 /**
  * 
  * @see gov.va.med.esr.service.HandBookService#getHandbookBatchFileProcessMaxJobEndDate(Date selectedDate) 
  */
 public Date getHandbookBatchFileProcessMaxJobEndDate(Date selectedDate)
 	throws ServiceException {
 	 Date maxJobEndDate = null;
	 try {
		 maxJobEndDate = getHandbookBatchFileProcessStatisticsDAO().getHandbookBatchFileProcessMaxJobEndDate(selectedDate);
	       } catch (DAOException daoEx) {
		 throw new ServiceException("DAOException:", daoEx);
	 }
	return maxJobEndDate;
 }
 
 /**
 * Get a list of the ids of the new handbook batch request data
 * @return List of HandBookBatchRequest objects
 * @throws ServiceException 
 */
	public List getNewHandBookBatchRequestIds() throws ServiceException {
	
	    List newRequestIds = null;
		try {
			// Only ids are returned; callers load the full requests themselves, for example with
			// getHandbookBatchRequestEntry.
			newRequestIds = getHandbookBatchRequestDAO().getNewHandBookBatchRequestIds();
		} catch (DAOException daoEx) {
				throw new ServiceException("DAOException:", daoEx);
		}
	    return newRequestIds;
	}

	private void pupulateEStRecordCount(List batchRequestList){
		// Only NEW requests that have no release size yet get one, so a size set earlier is never
		// recomputed here.
		if (batchRequestList != null && batchRequestList.size() > 0) {
			for (int i = 0; i < batchRequestList.size(); i++) {
				HandBookBatchRequest batchRequest = (HandBookBatchRequest) batchRequestList.get(i);
				if (HandBookRequestStatusType.NEW.getCode().equals(batchRequest.getHandBookRequestStatus().getCode()) &&
						batchRequest.getBatchReleaseSize() == null) {
					// A failed count comes back as 0 from getEstRecordCountForBatch, so a failure
					// is stored as a release size of "0".
					int estCount = getEstRecordCountForBatch(batchRequest.getEntityKey().getKeyValueAsString());
					batchRequest.setBatchReleaseSize(String.valueOf(estCount));
				}
			}	
		}
	}
	
	private void populateMailQueue(List batchRequestList){
		if (batchRequestList != null && batchRequestList.size() > 0) {
			try {
				// The three status types are looked up once before the loop; a lookup failure
				// skips the counters for every request.
				HandBookMailStatusType mailedCmsType = (HandBookMailStatusType)this.getLookupService().getByCode(HandBookMailStatusType.class, HandBookMailStatusType.MAILED_BY_CMS);
				HandBookMailStatusType sentCmsType = (HandBookMailStatusType)this.getLookupService().getByCode(HandBookMailStatusType.class, HandBookMailStatusType.SENT_TO_CMS);
				HandBookMailStatusType onlineType = (HandBookMailStatusType)this.getLookupService().getByCode(HandBookMailStatusType.class, HandBookMailStatusType.ONLINE);
				for (int i = 0; i < batchRequestList.size(); i++) {
					try {
						HandBookBatchRequest batchRequest = (HandBookBatchRequest) batchRequestList.get(i);
						// NEW and CANCELLED requests have no counters filled in; every other
						// status gets three counts from the mail queue.
						if (!HandBookRequestStatusType.NEW.getCode().equals(batchRequest.getHandBookRequestStatus().getCode()) &&
							!HandBookRequestStatusType.CANCELLED.getCode().equals(batchRequest.getHandBookRequestStatus().getCode())) {
							// Each count query takes the request's key as a BigDecimal plus a
							// status type id, and returns a list whose first element is a Long
							// count.
							List mailedCms = getMailQueueDAO().getHandBookMailQueueCountByBatchIdByStatus(
									new BigDecimal(batchRequest.getEntityKey().getKeyValueAsString()), 
									mailedCmsType.getIdentifier());
							int mailedCmsCount = 0;
							if (mailedCms != null) {
								Iterator iter = mailedCms.iterator();
								// The Long is narrowed to int; a null list leaves the counter at
								// 0, and a failure for one request is logged and the loop moves on
								// to the next.
								mailedCmsCount = (int)((Long)iter.next()).longValue();
							}	
							batchRequest.setNumberOfRecordMailedByCMS(mailedCmsCount);
							
							List sentCMS = getMailQueueDAO().getHandBookMailQueueCountByBatchIdByStatus(
									new BigDecimal(batchRequest.getEntityKey().getKeyValueAsString()), 
									sentCmsType.getIdentifier());
							int sentCms = 0;
							if (sentCMS != null) {
								Iterator iter = sentCMS.iterator();
								sentCms = (int)((Long)iter.next()).longValue();
							}	
							batchRequest.setNumberOfRecordSendToCMS(sentCms);
							
							List online = getMailQueueDAO().getHandBookMailQueueCountByBatchIdByStatus(
									new BigDecimal(batchRequest.getEntityKey().getKeyValueAsString()), 
									onlineType.getIdentifier());
							int onlineCnt = 0;
							if (online != null) {
								Iterator iter = online.iterator();
								onlineCnt = (int)((Long)iter.next()).longValue();
							}	
							batchRequest.setNumberOfRecordOnline(onlineCnt);
						}
					} catch (Exception dex) {
						logger.error("ERROR to finding count of record in mail queue ", dex);
					}	
				}
			} catch (Exception dex) {
				logger.error("ERROR to finding count of record in mail queue", dex);
			}	
		}
	}
	/**
	 * update a handbook batch release size
	 * @param batchrequest - HandBookBatchRequest object
	 */
	public void updateBatchRequestEstCountRecord(HandBookBatchRequest batchrequest){
		try {
			// Recomputes the size whatever the request's status or existing size, unlike
			// pupulateEStRecordCount.
			int noOfESTREcord = getEstRecordCountForBatch(batchrequest.getEntityKey().getKeyValueAsString());
			batchrequest.setBatchReleaseSize(String.valueOf(noOfESTREcord));
			// Uses merge, so a request loaded in another session can be passed in; any failure is
			// logged and not rethrown.
			this.getHandbookBatchRequestDAO().merge(batchrequest);
		} catch (Exception dex) {
			logger.error("ERROR to update a new handbookbatch request release size ", dex);
		}		
	}
	
	/**
	 * from EST, get how many record will be created by this release
	 * @param BatchId
	 * @return count of record
	 */
	public int getEstRecordCountForBatch(String  BatchId) {
		int noOfEstRecord = 0;
		try {
			// Any failure is logged and gives 0, so callers cannot tell a failed count from a
			// batch with no records.
			noOfEstRecord = handbookBatchRequestDAO.getEstRecordCountForBatch(BatchId);
		} catch (Exception dex) {
			logger.error("ERROR to insert a new handbookbatch request entry ", dex);
		}	
		return noOfEstRecord;
	}
	
	public HandBookBatchRequest getHandbookBatchRequestEntry(EntityKey key)
		throws ServiceException {
		try {
			return (HandBookBatchRequest)getHandbookBatchRequestDAO().getByKey(key);
		}catch(DAOException ex){
			throw new ServiceException("Error getting HandbookbatchRequest using key: "+ key, ex);	
		}
	}
	
	public void updateHandBookBatchRequestStatus(HandBookBatchRequest handBookBatchRequest, HandBookRequestStatusType newStatus)
		throws ServiceException {
		try {
		  // The new status is set in memory before saving, so if the save fails the object passed
		  // in still carries the new status.
		  handBookBatchRequest.setHandBookRequestStatus(newStatus);
		  handbookBatchRequestDAO.saveObject(handBookBatchRequest);
		}catch(DAOException ex){
			throw new ServiceException("Error updating handbookbatchrequest status " + ex );	
		}
	}
	
	public void saveHandBookMailQueue(HandBookMailQueue mailQueue) throws ServiceException {
		try{
			// Any exception is wrapped, not just DAOException, and the error is also logged here.
			this.getMailQueueDAO().saveObject(mailQueue);

		} catch (Exception dex) {
			logger.error("ERROR saving handbookMailQueue entry ", dex);
			throw new ServiceException("Excption saving a MailQueue entry!" + dex.getMessage(), dex);
		}
	}
	
	   
	public HandBookHistoryDAO getMailQueueHistoryDAO() {
		return mailQueueHistoryDAO;
	}

	public void setMailQueueHistoryDAO(HandBookHistoryDAO mailQueueHistoryDAO) {
		this.mailQueueHistoryDAO = mailQueueHistoryDAO;
	}
	
	  public List getHandbookMailQueueHistory(BigDecimal key)
	    throws ServiceException {
		  
		  try {
			  return mailQueueHistoryDAO.getHandBookMailQueueHistory(key);
		  } catch (DAOException daoEx){
			  throw new ServiceException("DAOException in getHandbookMailQueueHistory:", daoEx);
		  }
		  
	  }

	  public List getHandbookMailQueueCommentHistory(BigDecimal key)
	    throws ServiceException {
		  
		  try {
			  return mailQueueHistoryDAO.getHandBookMailQueueCommentHistory(key);
		  } catch (DAOException daoEx){
			  throw new ServiceException("DAOException in getHandbookMailQueueCommentHistory:", daoEx);
		  }
		  
	  }

	  public List getHandBookMailStatusHistory(BigDecimal key)
	    throws ServiceException {
		  
		  try {
			  // History rows for the same status record can come back more than once in a row;
			  // only the first of each run is kept.
			  List statusList = mailQueueHistoryDAO.getHandBookMailStatusHistory(key);
			  Iterator iter = statusList.iterator();
			  String curStatusId = "";
			  while (iter.hasNext() ) {
				  HandBookMailStatus hbms = (HandBookMailStatus)iter.next();
				  // Only the previous kept row is compared, so keys A, A, B, A become A, B, A; the
				  // list is edited in place, so the DAO has to return a modifiable list.
				  if (hbms.getEntityKey().getKeyValueAsString().equals(curStatusId)) {
					  iter.remove();
				  } else {
					  curStatusId = hbms.getEntityKey().getKeyValueAsString();
					  // The status type is loaded by its id for each kept row, which costs one
					  // lookup per kept row.
					  EntityKey ek = CommonEntityKeyFactory.createHandBookMailStatusTypeEntityKey(hbms.getStatusTypeId().toString());
					  HandBookMailStatusType statusType = (HandBookMailStatusType)mailQueueDAO.getByKey(ek);
					  hbms.setStatusType(statusType);
				  }	  
			  }		  
			  return statusList;
		  } catch (DAOException daoEx){
			  throw new ServiceException("DAOException in getHandBookMailStatusHistory:", daoEx);
		  }
		  
	  }
	  
    public void changeHandbookMailingStatus(HandBookMailQueue handbookMailQueue, HandBookMailStatusType status)
    throws ServiceException {
    	// Changes the status object held by the queue entry and saves that status itself, whereas
    	// saveHandbookMailStatus saves the queue entry instead.
    	HandBookMailStatus hbms = handbookMailQueue.getHandBookMailStatus();
	    hbms.setStatusType(status);

    	try {
        	mailQueueDAO.saveObject(hbms);
    	} catch (DAOException ex) {
    		throw new ServiceException("Error calling changeHandbookMailingStatus", ex);
    	}
    }
	  
	public HandBookMailQueue findHandBookByIdentifier(String uid) throws ServiceException {
		
		HandBookMailQueue mailQueue =  null;
		try {
			// A non-numeric or null uid throws a runtime exception that is not wrapped, since only
			// DAOException is caught.
			BigDecimal UID = new BigDecimal(uid);
			mailQueue = mailQueueDAO.findHandBookByIdentifier(UID);	
			return mailQueue;	
		} catch ( DAOException e) {
			throw new ServiceException(e);
		}	
	}

	public List requestHandBook(BigDecimal personId,
			LetterTriggerIdentity letterType) throws ServiceException {
		// Mail requests made through here always use the current release control from the system
		// parameters.
		HandBookReleaseControl handBookReleaseControl = getHandBookReleaseControl(null);
		ComLetterTemplateType formNum =letterType.getDataType();
		// The letter type must carry a template type with a name; otherwise the request is logged
		// and refused with a ServiceException.
		if(formNum != null && formNum.getName() != null){
			requestHandBookMail(personId, formNum, null, null, handBookReleaseControl.getIdentifier());
		}
		else{
			ServiceException ex = new ServiceException("Can not send a handBook mail with an empty form number!!!");
			logger.error("Error empty form number while requesting an handBook mail ", ex);
			throw ex;
		}
		// Always returns null, so callers get nothing back beyond the absence of an exception.
		return null;
	}
	
	private void requestHandBookMail(BigDecimal personId, CommsTemplate templ, String remark, String batchRequestId, BigDecimal releaseCtl) throws ServiceException {
		try {
			// Duplicate check: a pending entry for the same person, template and release control
			// in send-to-CMS status refuses the new request with
			// DuplicatePrintRequestServiceException.
			HandBookMailStatusType statusType = (HandBookMailStatusType)this.getLookupService().getByCode(HandBookMailStatusType.class, HandBookMailStatusType.SEND_TO_CMS.getCode());
			List handBookEntry = getMailQueueDAO().findHandBookEntryByPersonByTempOnSendStatus(
					personId, 
					new BigDecimal(templ.getEntityKey().getKeyValueAsString()), statusType.getIdentifier(), releaseCtl);
			if (handBookEntry != null && handBookEntry.size() > 0) {
				throw new DuplicatePrintRequestServiceException("Error there is a pending handbook of the same template for that person " + String.valueOf(personId), null);
			}		
		} catch (DAOException dex) {
			throw new ServiceException("ERROR in findHandBookEntryByPersonByTempOnSendStatus for peronsonId = " + personId + dex.getMessage(), dex);
		}		
		HandBookMailQueue mailEntry = null;
		try {
			// The entry is built, then inserted; any failure in either step is logged and rethrown
			// as ServiceException.
			mailEntry = createMailQueue(personId, templ, batchRequestId, releaseCtl, remark);
			mailQueueDAO.insert(mailEntry);
		} catch (Exception dex) {
			logger.error("ERROR to insert a new mail queue entry with status \"Send to CMS\" while requesting an AAC letter", dex);
			throw new ServiceException("Excption when inserting a Mail queue entry!" + dex.getMessage(), dex);
		}	
	}
	
	
	public void requestHandBookMail(BigDecimal personId, ComLetterTemplateType formNum, String remark, String batchRequestId, BigDecimal releaseCtl) throws ServiceException {
		// use form number to retrieve the comm letter template
		String formNumberStr = formNum.getCode();
		CommsTemplate templ = null;
		try {
			// The first template found for the form number is used; an empty result throws
			// IndexOutOfBoundsException, which is not wrapped here.
			templ = (CommsTemplate)templDAO.findTemplateListByFormNumber(formNumberStr).get(0);
			requestHandBookMail(personId, templ, remark, batchRequestId, releaseCtl);
		} catch (DAOException dex) {
			logger.error("ERROR to find a Comms Template with form number ", dex);
			throw new ServiceException("Exception when find a Comms Template with form number=" + formNumberStr + ". Error Message: " + dex.getMessage(), dex);
		}	
	}
	
	public void request400HHandBookMail(BigDecimal personId, String remark, String batchRequestId, BigDecimal releaseCtl) throws ServiceException {
		requestHandBookMail (personId, getCommsTemplate400H(), remark, batchRequestId, releaseCtl);
	}
	
	private CommsTemplate getCommsTemplate400H() throws ServiceException {
		// Filled on the first call and reused after that; a failed lookup leaves the field null so
		// the next call tries again.
		if ( commsTemplate400H == null) {
			String formNumberStr = ComLetterTemplateType.FORM_NUMBER_400H.getCode();
			try {
				commsTemplate400H = (CommsTemplate)this.templDAO.findTemplateListByFormNumber(formNumberStr).get(0);
			
			} catch (DAOException dex) {
				logger.error("ERROR to find a Comms Template with form number = " + formNumberStr, dex);
				throw new ServiceException("Exception when find a Comms Template with form number=" + formNumberStr + ". Error Message: " + dex.getMessage(), dex);
			}
		}	
		return commsTemplate400H;
	}
	
	public HandBookMailQueue createMailQueue(BigDecimal personId, CommsTemplate templ, String batchRequestId, BigDecimal releaseCtl, String remark) throws ServiceException {
		// Builds the queue entry and its status in memory only; requestHandBookMail persists it.
		HandBookMailQueue mailQueue = new HandBookMailQueue();
		// A batch request id, when given, must be numeric or BigDecimal throws
		// NumberFormatException.
		if (batchRequestId != null) {
			mailQueue.setBatchRequestId(new BigDecimal(batchRequestId));
		}
		mailQueue.setPersonId(personId);
		mailQueue.setTemplate(templ);
		HandBookMailStatus handBookMailStatus = new HandBookMailStatus();
		// The status and the entry point at each other, and every new entry starts in send-to-CMS
		// status.
		handBookMailStatus.setHandBookMailQueue(mailQueue);

		try {
			HandBookMailStatusType statusType = (HandBookMailStatusType)this.getLookupService().getByCode(HandBookMailStatusType.class, HandBookMailStatusType.SEND_TO_CMS.getCode());
			handBookMailStatus.setStatusType(statusType);
			handBookMailStatus.setHandBookMailQueue(mailQueue);

		} catch (Exception dex) {
			logger.error("ERROR lookup  HandBookMailStatusType \"Send to CMS\" ", dex);
			throw new ServiceException("Excption when lookup class HandBookMailStatusType !" + dex.getMessage(), dex);
		}	
		mailQueue.setHandBookMailStatus(handBookMailStatus);
		mailQueue.setReleaseControlId(releaseCtl);
		mailQueue.setActionComment(remark); 		
		
		return mailQueue;
	}

	public HistoryDAO getAddressHistoryDAO() {
		return addressHistoryDAO;
	}

	public void setAddressHistoryDAO(HistoryDAO addressHistoryDAO) {
		this.addressHistoryDAO = addressHistoryDAO;
	}
	
	public Address getHandBookMailingAddress( HandBookMailQueue handBookMailQueue )
    throws ServiceException
    {
		Address address = null;
		Address hdbkAddress = null;
			
		// With no stored address id the method returns null.
		BigDecimal hdbkAddressId = handBookMailQueue.getAddressId();
		if(hdbkAddressId != null ){
			hdbkAddress = getHandbookAddress(handBookMailQueue.getAddressId());
			address = hdbkAddress;
			
	    	// Once a CMS file has been generated, the address is looked up as it stood at that
	    	// moment in the person's history, so later edits do not change what was mailed.
	    	if (handBookMailQueue.getHandBookMailStatus().getCmsFileGeneratedDate() != null) {
				try {
					PersonEntityKey personKey = CommonEntityKeyFactory.createPersonIdEntityKey(String.valueOf(handBookMailQueue.getPersonId()));
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					
					// Formatting drops the milliseconds, so a generation time of 10:15:30.750 is
					// searched as 10:15:30.
					Timestamp ts = Timestamp.valueOf(df.format(handBookMailQueue.getHandBookMailStatus().getCmsFileGeneratedDate()));
					ChangeEvent ce = new ChangeEvent(ts, personKey);
					
			    	Person p = (Person)addressHistoryDAO.getHistoryByChangeTime(ce).getCurrentVersion();
			    	Iterator iter = p.getAddresses().iterator();
			    	Address nextAddr = null;
			    	while (iter.hasNext() ) {
			    		nextAddr = (Address)iter.next();
			    		// The historical address is matched on the stored address id; with no
			    		// match, or on any failure in the history lookup, the current address from
			    		// getHandbookAddress is returned.
			    		if (hdbkAddressId.toString().equals(nextAddr.getEntityKey().getKeyValueAsString())) {
			    			address = nextAddr;
			    			break;
			    		} 
			    	}
				} catch (Exception e){
				}
	    	}
		}
		
		return address;
    }

	public void saveHandbookMailStatus(HandBookMailQueue mailQueue, HandBookMailStatusType statusType) throws ServiceException {
		// Unlike changeHandbookMailingStatus, this saves the whole queue entry after changing its
		// status.
		HandBookMailStatus status = mailQueue.getHandBookMailStatus();
		status.setStatusType(statusType);
		try {
			mailQueueDAO.saveObject(mailQueue);
		} catch (DAOException ex) {
			throw new ServiceException("DAOException in updateHandbookMailStatus", ex);
		}
	}
	/**
	 * run thru the list of handbook mail validations and return a list of error messages
	 * @param person
	 * @return errorList
	 */
	public List checkHandbookMailValidation(Person person) throws ServiceException {
    
		// Checks run in stages, and each later stage runs only while no error has been found, so a
		// deceased person gets just that message. The stop-communication check at the end always
		// runs.
		List errorList = new ArrayList(0);
		
		// a check for deceased
		// a check for unenrolled (legacy person)
		// a check for a priority group
		// a check for a preferred facility
		// a check for past scheduling
		// a check for a mailing address
	
		//deceased
		DeathRecord deathRecord = person.getDeathRecord();
		if (deathRecord  != null && deathRecord.getDeathDate() != null) {
			errorList.add("This individual is deceased");
		}
		
		//enrolled
		if (errorList.isEmpty()) {
			// Any exception while reading enrollment, such as a missing determination or status,
			// counts as not enrolled.
			boolean enrolled = false;
			try {
				if(person.getEnrollmentDetermination().getEnrollmentStatus().getCode().equals(EnrollmentStatus.CODE_VERIFIED.getName())){
					enrolled = true;
				}
			} catch (Exception e) {
			}
			if(! enrolled ){
				errorList.add("This individual is not currently enrolled");
			}
		
		} 
			
	    //preferred facility and priority group
		if (errorList.isEmpty()) {
			// Facility and priority are checked together, so both messages can appear in one
			// result.
			if(!this.hasPreferredFacility(person)){
				errorList.add("This individual does not have a preferred facility");
			}
			if(!this.hasPriority(person)){
				errorList.add("This individual does not have a enrollment priority");
			}
		} 
			
			// check for handbook records
		if (errorList.isEmpty()) {
			// The release control code comes straight from the system parameters and is compared
			// with each entry's release control code.
			SystemParameterService systemParameterService = (SystemParameterService)getComponent("systemParameterService");
			String releaseCtl = systemParameterService.getHandBookReleaseCtl();
			List handbookEntries = this.findHandbookEntriesByPersonId(person.getPersonEntityKey().getKeyValue());
			
			Iterator iter = handbookEntries.iterator();
			while (iter.hasNext() ) {
				HandBookMailQueue hbmq = (HandBookMailQueue)iter.next();
				// Only entries waiting to go to CMS under the current release control count as
				// already scheduled; the first match ends the scan.
				if (hbmq.isSendToCMS()) {
					if (hbmq != null && hbmq.getHandBookReleaseControl() != null &&
							hbmq.getHandBookReleaseControl().getCode().equals(releaseCtl)) {
						errorList.add("This individual is already scheduled to receive the current handbook");
						break;
					}
				}
			}	
		}		
		
		// requires a mailing address 
		if (errorList.isEmpty()) {
			// The address used is the one the demographic service picks for letters.
			Address mailingAddress = this.demographicService.getLetterAddress(person);
			if (mailingAddress == null) {
				errorList.add("No mailing address for this individual");
			} else {
				if (mailingAddress.getLine1() == null || mailingAddress.getLine1().equals("") ) {
					errorList.add("Bad mailing address: No information for Line 1");
				}
				if (mailingAddress.getCity() == null || mailingAddress.getCity().equals("")) {
					errorList.add("Bad mailing address: No City specified");
				}
				if ( mailingAddress.isUSAddress()) {  //TODO exclude AE APO FPO?
					if (mailingAddress.getState() == null || mailingAddress.getState().equals("") ) {
						errorList.add("Bad mailing address: No State specified");
					}
					if (mailingAddress.getZipCode() == null || mailingAddress.getZipCode().equals("")) {
						errorList.add("Bad mailing address: No Zip Code specified");
					}
				} else {
					// international check the country code ......
					if (mailingAddress.getCountry() == null || mailingAddress.getCountry().equals("")) {
						errorList.add("Bad mailing address: No Country Code specified");
					}
				}
			}
			
			// Name, birth date, gender and VPID are checked in the same stage as the address, so
			// all of their messages can be reported together.
			Name name = person.getLegalName();
			if (name == null) {
				errorList.add("No Legal Name for this individual");
			} else {
				if (name.getFamilyName() == null || name.getFamilyName().equals("")) {
					errorList.add("No Last Name specified for this individual");
				}
			}
			BirthRecord birthRecord = person.getBirthRecord();
			if (birthRecord == null || birthRecord.getBirthDate() == null) {
				errorList.add("No Date of Birth specified for this individual");
			}
			if( person.getGender() == null ) {
				errorList.add("No Gender specified for this individual");
			} 
			if( person.getVPIDValue() == null || person.getVPIDValue().equals("") ) {
				errorList.add("No VPID specified for this individual");
			} 
			
		}
        logger.debug("checking stop comm indicator");	
	    // Checked whatever the earlier checks found, so this message can follow any other errors.
	    if (person.getStopCommunicationInd() != null  && person.getStopCommunicationInd() == Boolean.TRUE) {
	    	logger.debug("stop comm indicator set, adding to handbook errorlist");
	    	String message = "Stop Communications has been selected";
	    	errorList.add(message);
	    }
	
		return errorList;
	}

	public DemographicService getDemographicService() {
		return demographicService;
	}


	public void setDemographicService(DemographicService demographicService) {
		this.demographicService = demographicService;
	}
	
	/**
	 * does person have a priority group
	 * @param person Domain Object
	 * @return boolean true if person has priority group
	 */
	private boolean hasPriority(Person person){
		//veterans with priority group "7" or "8" and no priority sub group
		//will not receive a handbook 
		boolean validPriority = false;
		
		// No determination or no priority group gives false. Group 7 or 8 needs a sub group, so
		// group 7 with a sub group passes and group 7 without one fails. Any other group, for
		// example 3, passes.
		if(person.getEnrollmentDetermination() != null && person.getEnrollmentDetermination().getPriorityGroup() != null){
			if(person.getEnrollmentDetermination().getPriorityGroup().equals(EnrollmentPriorityGroup.GROUP_7)||
			   person.getEnrollmentDetermination().getPriorityGroup().equals(EnrollmentPriorityGroup.GROUP_8)) {
				if (person.getEnrollmentDetermination().getPrioritySubGroup() != null ) {
					validPriority = true;
				}
				// else no sub group do nothing make them invalid
			} else {
				validPriority = true;
			}	
		}	
		
		return validPriority;

	}
	
	/**
	 * does person have a preferred facility that has no unassignment date or one in the future
	 * @param person Domain Object
	 * @return boolean has a preferred facility
	 */
	private boolean hasPreferredFacility(Person person){
		boolean hasFacility = false;
		Date currentDate  = DateUtils.getCurrentDateTime();
		Set pfList = person.getPreferredFacilities();
		if (pfList != null) {
			Iterator iter = pfList.iterator();
			while (iter.hasNext() ) {
				PreferredFacility pf = (PreferredFacility)iter.next();
				// The first facility with no unassignment date, or one still in the future, is
				// enough; a facility unassigned yesterday does not count, and a null set gives
				// false.
				if(pf.getUnassignmentDate() == null || pf.getUnassignmentDate().after(currentDate)){
					hasFacility = true;
					break;
				}
			}			
		}	
		return hasFacility;

	}

	public HandBookReleaseControl getHandBookReleaseControl(String releaseCtl) throws ServiceException {
		HandBookReleaseControl handBookReleaseControl = null;
		
		try {
			// A null code means the current code from the system parameters is used.
			if (releaseCtl == null) {
				SystemParameterService systemParameterService = (SystemParameterService)getComponent("systemParameterService");
				releaseCtl = systemParameterService.getHandBookReleaseCtl();
			} 
			// If there is still no code, null is returned, and callers that read its identifier
			// will fail.
			if (releaseCtl != null) {
				handBookReleaseControl = (HandBookReleaseControl)this.getLookupService().getByCode(HandBookReleaseControl.class, releaseCtl);
			}
		
		} catch (Exception dex) {
			logger.error("ERROR lookup HandBookReleaseControl ", dex);
			throw new ServiceException("Excption in lookup HandBookReleaseControl !" + dex.getMessage(), dex);
		}	
		return handBookReleaseControl;
	}

	public AddressDAO getAddressDAO() {
		return addressDAO;
	}

	public void setAddressDAO(AddressDAO addressDAO) {
		this.addressDAO = addressDAO;
	}

	public Address getHandbookAddress(BigDecimal addressId)throws ServiceException{
		Address address=null;
		try{
			// Any failure, not just DAOException, is logged and wrapped.
			address=addressDAO.getAddressById(addressId);
			}catch(Exception ex){
				logger.error("ERROR getHandbookAddress ", ex);
				throw new ServiceException("Exception in getHandbookAddress: " + ex.getMessage(), ex);
				}
		return address;
	}

	public PersonHelperService getPersonHelperService() {
		return personHelperService;
	}

	public void setPersonHelperService(PersonHelperService personHelperService) {
		this.personHelperService = personHelperService;
	}
	public String getICNChecksumForVpid(String vpid) {
			// Delegates to the person helper service, which computes the checksum from the VPID.
			return this.personHelperService.getICNChecksum(vpid);
		}


	public void processUndeliverableHandbook(HandBookMailQueue handbookMailQueue) throws ServiceException {
		// How an undeliverable handbook is handled is decided by the communication rule service.
		this.getCommunicationRuleService().handleUndeliverableHandbook(handbookMailQueue);
		
	}

	public void handleMailingResponse(HandBookMailQueue handbookMailQueue) throws ServiceException {
		// Mailing responses are likewise passed on to the communication rule service.
		this.getCommunicationRuleService().handleHandbookMailingResponse(handbookMailQueue);
		
	}

	public HandBookBatchRequestConsumerProcess getProcessInvoker() {
		return processInvoker;
	}

	public void setProcessInvoker(HandBookBatchRequestConsumerProcess processInvoker) {
		this.processInvoker = processInvoker;
	}
	
	public DeliveryPreference findDeliveryPreferenceByPersonId (BigDecimal personId) throws ServiceException {
		try{
			// Any exception is wrapped with the person id in the message.
			return deliveryPreferenceDAO.findDeliveryPreferenceByPersonId(personId);
		}catch(Exception ex){
			throw new ServiceException("Failed to find delivery preference by Person Id: "+ personId, ex);
		}
	}
	
	public void saveDeliveryPreference(DeliveryPreference deliveryPreference) throws ServiceException{
		try{
			deliveryPreferenceDAO.saveObject(deliveryPreference);
		}catch(Exception ex){
			throw new ServiceException("Failed to update delivery preference.", ex);
		}
		
	}


	public DeliveryPreferenceDAO getDeliveryPreferenceDAO() {
		return deliveryPreferenceDAO;
	}


	public void setDeliveryPreferenceDAO(
			DeliveryPreferenceDAO deliveryPreferenceDAO) {
		this.deliveryPreferenceDAO = deliveryPreferenceDAO;
	}


	public HistoryDAO getDeliveryPreferenceHistoryDAO() {
		return deliveryPreferenceHistoryDAO;
	}

	public void setDeliveryPreferenceHistoryDAO(
			HistoryDAO deliveryPreferenceHistoryDAO) {
		this.deliveryPreferenceHistoryDAO = deliveryPreferenceHistoryDAO;
	}

	public HistoricalInfo getDeliveryPreferencesHistoryByChangeTime(ChangeEvent event) throws ServiceException {
		try
		{
			// Returns the delivery preference history entry for the change time in the event; DAO
			// failures keep their message when wrapped.
			return deliveryPreferenceHistoryDAO.getHistoryByChangeTime(event);
		}
		catch (DAOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public Set getDeliveryPreferencesChangeTimes(EntityKey personID) throws ServiceException {
		try
		{
			// The change times returned here are the ones that
			// getDeliveryPreferencesHistoryByChangeTime can be asked about.
			return deliveryPreferenceHistoryDAO.getHistoryChangeTimes(personID);
		}
		catch (DAOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}
	}
	
	public void buildDeliveryPreference(DeliveryPreferenceInfo info, DeliveryPreference dp) throws ServiceException {
		//DeliveryPreferenceInfo receives data from VSS
		// check to see if there is a value in each field.  Only write over information
		// for those fields that received data.
		if (info != null) {
			// only update DeliveryPreferenceType when the info received a value

			DeliveryPreferenceType dtp = dp.getDeliveryPreferenceType();
			dtp = (DeliveryPreferenceType)this.getLookupService().getByCode(DeliveryPreferenceType.class,DeliveryPreferenceType.CODE_MAIL.getCode());
			// getDeliveryPreference() must not be null; the comparison ignores case, so "mail" and
			// "MAIL" both select mail. A value other than MAIL or ONLINE leaves the stored type
			// unchanged.
			if (info.getDeliveryPreference().equalsIgnoreCase("MAIL")) {
				dtp = (DeliveryPreferenceType)this.getLookupService().getByCode(DeliveryPreferenceType.class,DeliveryPreferenceType.CODE_MAIL.getCode());
				dp.setDeliveryPreferenceType(dtp);
			}
			if (info.getDeliveryPreference().equalsIgnoreCase("ONLINE")) {
				dtp = (DeliveryPreferenceType)this.getLookupService().getByCode(DeliveryPreferenceType.class, DeliveryPreferenceType.CODE_ONLINE.getCode());
				dp.setDeliveryPreferenceType(dtp);
			}
			// set the Source Of Change
			DeliveryPreferenceSourceOfChange dsc = dp.getSourceOfChange();
			// Whenever info is present, the source of change is always set to VSS and the modifier
			// and change date are stamped, even if no other field changed.
			dsc = (DeliveryPreferenceSourceOfChange)this.getLookupService().getByCode(DeliveryPreferenceSourceOfChange.class, DeliveryPreferenceSourceOfChange.CODE_VSS.getCode());
			dp.setSourceOfChange(dsc);
			dp.setModifiedBy(USER_SERVICE_DP);
			dp.setChangeDate(new java.util.Date());
		
			// Email is touched only when an address arrived; an existing email object is reused,
			// and a new one is created only when the preference has none.
			if (info.getEmailAddress() != null) {
				DeliveryPreferenceEmail email = dp.getEmail();
				if (email == null)
					// create new object and set
					email = new DeliveryPreferenceEmail();
				email.setAddress(info.getEmailAddress());
				// set the type also check the type passed back first
				EmailType etp = email.getType();
				// getEmailType() must not be null once an address is present; a type other than
				// BUSINESS or PRIVATE keeps the email's current type.
				if (info.getEmailType().equalsIgnoreCase("BUSINESS")) {
					etp = (EmailType)this.getLookupService().getByCode(EmailType.class,EmailType.CODE_BUSINESS.getCode());
					email.setType(etp);
				}
				if (info.getEmailType().equalsIgnoreCase("PRIVATE")) { 
					etp = (EmailType)this.getLookupService().getByCode(EmailType.class,EmailType.CODE_PRIVATE.getCode());
					email.setType(etp);
				}
				dp.setEmail(email);
			}
		}
	}


public FileInfo getFileInfoById(BigDecimal id) throws ServiceException {
	try {
		// Wraps DAOException; the file info lookup is by numeric id.
		return getFileInfoDAO().getFileInfoById(id);	
	} catch (DAOException ex) {
		throw new ServiceException(ex);
	}	
}


public ByteArrayInputStream convertXmlHandBookToPDF(File file)throws ServiceException {
	// Both checks run before any network call, so a bad argument fails quickly.
	if (file == null) {
		throw new ServiceException("Illegal Parameter.  Expected to receive an XML file; but no file received.");
    }
	// The check is case-sensitive and needs no dot, so "a.xml" and "dataxml" pass while "a.XML" is
	// refused.
	if (!file.getName().endsWith("xml")) {
		throw new ServiceException("Illegal Parameter.  Expected to receive an XML file.");		 
	}
	
	try {
		// The service is created from the configured WSDL location, namespace and name on every
		// call, so a wrong setting shows up only when a conversion is attempted.
		URL url = new URL(this.getVcgWsdlLocation());
		QName qname = new QName(getVcgWsdlServiceNamespace(), getVcgWsdlServiceName());
		Service service = Service.create(url, qname);
		
		// Get the VCG Service Port.
		HandbookServicePortType proxy = service.getPort(HandbookServicePortType.class);

		// Create the request carrying the Base64 encoded XML file.
		GetHandbookRequest request = new GetHandbookRequest();
		// The whole file is read into memory and sent Base64 encoded in the request.
		byte[] srcXmlFileData = FileUtils.readFileToByteArray(file);
		request.setXmlData(Base64.encodeBase64(srcXmlFileData));

		// Handle the request.
		GetHandbookResponse response = proxy.getHandbook(request);

		// Return as a stream.
		byte[] responsePayload = response.getPdfData();
		// The PDF comes back Base64 encoded and is decoded fully in memory before being wrapped in
		// a stream.
		byte[] decodedResponsePayload = Base64.decodeBase64(responsePayload);
		
		ByteArrayInputStream bais = new ByteArrayInputStream(decodedResponsePayload);
		
		return bais;
	} catch (Exception e) {  // Ok, have to catch everything; not just webservice exceptions.
		// Every failure is logged with its cause, but the ServiceException thrown to the caller
		// carries only the message, not the cause.
		logger.error("PDF version of the Handbook / Benefits At a Glance could not be retrieved from Virtual Content Generator", e);
		throw new ServiceException("PDF version of the Handbook / Benefits At a Glance could not be retrieved from Virtual Content Generator");		
	}
}




/*
 * @see gov.va.med.esr.service.HandBookService#saveOnlineDocumentReceipt(gov.va.med.esr.common.model.comms.DocumentReceipt)
 */

public void saveOnlineDocumentReceipt(DocumentReceipt documentReceipt) throws ServiceException {
	try{
		// The receipt and every document in it are stamped with the current time before saving,
		// overwriting any dates already set.
		documentReceipt.setReceiptDate(new Date());
		Set doc = documentReceipt.getDocuments();
		if( doc != null )
		{
			Iterator iter = doc.iterator();
			while(iter.hasNext()){
				Document dt = (Document)iter.next();
				dt.setCreationDate(new Date());
			}
		}
		// Saving goes through saveDocumentReceipt, and the catch wraps any exception, including
		// runtime ones, into ServiceException.
		saveDocumentReceipt(documentReceipt);
	} catch(Exception e) {
		throw new ServiceException(e);
	}
}




// For Handling Conversion of XML to PDF.
	public String getVcgWsdlServiceName() {
		return vcgWsdlServiceName;
	}
	
	public void setVcgWsdlServiceName(String vcgWsdlServiceName) {
		this.vcgWsdlServiceName = vcgWsdlServiceName;
	}
	
	public String getVcgWsdlServiceNamespace() {
		return vcgWsdlServiceNamespace;
	}
	
	public void setVcgWsdlServiceNamespace(String vcgWsdlServiceNamespace) {
		this.vcgWsdlServiceNamespace = vcgWsdlServiceNamespace;
	}
	
	public String getVcgWsdlLocation() {
		return vcgWsdlLocation;
	}
	public void setVcgWsdlLocation(String vcgWsdlLocation) {
		this.vcgWsdlLocation = vcgWsdlLocation;
	}
	
	public HandbookBatchFileProcessStatisticsDAO getHandbookBatchFileProcessStatisticsDAO() {
		return handbookBatchFileProcessStatisticsDAO;
	}

	public void setHandbookBatchFileProcessStatisticsDAO(
			HandbookBatchFileProcessStatisticsDAO handbookBatchFileProcessStatisticsDAO) {
		this.handbookBatchFileProcessStatisticsDAO = handbookBatchFileProcessStatisticsDAO;
	}

}
