/*
 * Sends IRS 1095-B records to a web-service delegate and records each attempt as a transmission
 * log entry, with one detail row per record and the request payload attached. It also merges a
 * person's MEC periods into one coverage summary. sendSubmit sends a batch to processOriginal or
 * to processCorrectReplace. Both build a payload with the tax-year handler from
 * getVersionedHandler, turn it into an entry with buildLogEntry, insert and flush that entry, and
 * then pass it to handleTransmit. handleTransmit calls the delegate, parses the response, sets the
 * status, sends bulletins and saves the entry. The retransmit and acknowledgement methods reload
 * saved entries and update them, and the lookup methods convert stored payloads back into IRS1095B
 * beans by record sequence.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.IRS1095B;
import gov.va.med.esr.common.model.ee.MECPeriod;
import gov.va.med.esr.common.model.lookup.TransmissionStatus;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogData;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogDetailEntry;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogEntry;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.common.persistent.messaging.IrsTransmissionLogDetailEntryDAO;
import gov.va.med.esr.common.persistent.messaging.IrsTransmissionLogEntryDAO;
import gov.va.med.esr.common.persistent.person.MECPeriodDAO;
import gov.va.med.esr.common.util.CommonNameHelper;
import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.esr.service.IRSTransmissionService;
import gov.va.med.esr.service.IRSWebServiceDelegate;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.SystemParameterService;
import gov.va.med.esr.service.UnknownLookupCodeException;
import gov.va.med.esr.service.UnknownLookupTypeException;
import gov.va.med.esr.service.VersionedIRSPayloadHandler;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no state of its own apart from the collaborators injected through setters. Every send path
 * ends in handleTransmit, which is the only place the delegate's transmit and retransmit calls are
 * made.
 */
public class IRSTransmissionServiceImpl extends AbstractComponent implements IRSTransmissionService {

	private static final long serialVersionUID = 8534341803323475694L;
	
	/**
	 * Correction indicator stored on each entry. "O" is an original, "C" is a person correction
	 * and "R" is a whole-batch replacement; handleTransmit chooses the delegate call from this
	 * value.
	 */
	private static final String SUBMIT_ORIGINAL = "O";
	private static final String SUBMIT_CORRECTION = "C";
	private static final String SUBMIT_REPLACEMENT = "R";
	/**
	 * Compared case-insensitively with the second caret-separated field of the delegate's
	 * response.
	 */
	private static final String SUBMIT_REJECTED = "Rejected";
	/**
	 * Only this batch type makes buildLogEntry resolve person ids from the IEN, and makes
	 * processCorrectReplace switch to the person's most recent transmission.
	 */
	private static final String VETERANS_TYPE = "V";
	private static final String BENE_TYPE = "B";
	/**
	 * Name of the system parameter that holds the number of hours a PROCESSING entry may wait for
	 * an acknowledgement.
	 */
	private static final String IRS_ACK_EXPIRE = "IRS Ack Expiration";
	/**
	 * Fixed middle field of the per-record id built by getUniqueId.
	 */
	private static final String POSITION = "1";
	private static final String APP_ID = "SYS12";
	private static final String TYPE_CODE = "T";
	private static final String DELIM = "|";
	/**
	 * Stored as the error description when the delegate returns no receipt; handleTransmit also
	 * throws it as the exception message.
	 */
	private static final String NO_RECEIPT = "No Receipt ID Provided in Submission Response";
	/**
	 * Stored on an entry that isExpired judges to be past its acknowledgement window.
	 */
	private static final String NO_ACK = "Acknowledgement of IRS Processing Never Received";
	
		
	private SystemParameterService systemParameterService = null;
	private IRSWebServiceDelegate irsServiceDelegate = null;
	private VersionedIRSPayloadHandler irsPayloadHandler_2015 = null;
	private VersionedIRSPayloadHandler irsPayloadHandler_2016 = null;
	private VersionedIRSPayloadHandler irsPayloadHandler_2017 = null;
	private LookupService         lookupService = null;
	private IrsTransmissionLogEntryDAO irsTransmissionLogEntryDAO = null;
	private IrsTransmissionLogDetailEntryDAO irsTransmissionLogDetailEntryDAO = null;
	private MECPeriodDAO mecPeriodDAO = null;
	private PersonService personService = null;
	private CommsEmailBulletinService bulletinService = null;
	private String transmissionControlCode = null;

	
	//top level method to transmit original for batch type or correction 
	@Override
	public void sendSubmit(ArrayList<IRS1095B> batch, String batchType,String correctionInd, String taxYear) throws ServiceException {
		//default to previous year (if no corrections) -must be set through backend only
		if (taxYear == null){
			// A null taxYear becomes the calendar year before the current one: a call made in year
			// N submits for year N-1.
			Calendar prevYear = Calendar.getInstance();
			prevYear.add(Calendar.YEAR, -1);
			taxYear = Integer.toString(prevYear.get(Calendar.YEAR)); //code to get previous year as default
		}
		// Any exception from either path is logged with the batch type, size and indicator, and is
		// not rethrown to the caller.
		try {
			// A null indicator is treated the same as "O".
			if (correctionInd == null || SUBMIT_ORIGINAL.equalsIgnoreCase(correctionInd)){
				processOriginal(batch,batchType,taxYear);
			}
			else if (SUBMIT_CORRECTION.equalsIgnoreCase(correctionInd) || SUBMIT_REPLACEMENT.equalsIgnoreCase(correctionInd)){ //(person corrections, batch replacements)
				// Both "C" and "R" go through processCorrectReplace, which acts only when the
				// batch holds exactly one record.
				processCorrectReplace(batch,batchType,taxYear,correctionInd);
			}
			else {
				// For any other indicator nothing is built, saved or sent.
				logger.error("Failed to submit IRS batch transmission due to invalid Correction Indicator");
			}
		}
		catch(Exception ex){
			logger.error("ERROR in IRS Submission for batchType:" + batchType + " ,size: " + batch.size() + " , correctionInd: " + correctionInd + ex);
			ex.printStackTrace();
		}		
	}
	
	//xml file/data already set up for direct sending to web service provider
	@Override
	public void submitCustomFile(String xmlFile, String correctionInd, String taxYear) {
		IrsTransmissionLogDetailEntry cur = new IrsTransmissionLogDetailEntry();
		//call conversion service to return listing (versioned handler converts the data for the tax year)
			ArrayList<IRS1095B> listing = new ArrayList<IRS1095B>();
		try {
			// The handler for the given tax year parses the ready-made XML into beans so that
			// buildLogEntry can create one detail row per record.
			listing = getVersionedHandler(taxYear).convertAllEntries(xmlFile);
			IrsTransmissionLogData dataFile = new IrsTransmissionLogData();
			// The caller's XML is stored as the request data exactly as given; no payload is
			// rebuilt.
			dataFile.setRequestData(xmlFile);
			//call buildLog entry (insert record)
			IrsTransmissionLogEntry entry =  this.buildLogEntry(listing, dataFile,"M", taxYear, correctionInd,null);
			// The batch type is "M" and there is no error list, so no separate error entry is
			// made. The insert is flushed so the entry reaches the database before the remote
			// call; handleTransmit then saves the outcome onto the same object.
			getIrsTransmissionLogEntryDAO().insertObject(entry);
			getIrsTransmissionLogEntryDAO().flush();
			//form transmission call
			handleTransmit(entry,false,null);
		}
		catch(DAOException e){
			logger.error("Error processing IRS Manual File entry " + e);
		} 
		catch (ServiceException ex) {
			logger.error("Error processing IRS Manual File entry" + ex);
		}	
			
	}
	

	@Override
	@Transactional
	public void requestAcknowledgment(String receiptId) throws ServiceException {
		logger.debug("requesting IRS ack for receiptId:" + receiptId);
		// Stays 0 unless the entry is found to be expired; it is then the number of detail rows
		// reported in the bulletin.
		int batchSize = 0;
		try {
			// The receipt id returned by an earlier transmit is the key used to find the batch
			// entry.
			IrsTransmissionLogEntry original = getIrsTransmissionLogEntryDAO().getByReceiptId(receiptId);
			
			if (original != null){
			//initialize any lazy lists
				Hibernate.initialize(original.getIrsTransmissionLogDetails());
				// Both lazy collections are loaded while the transaction is open, so the delegate
				// call and the later size() can read them.
				Hibernate.initialize(original.getIrsTransmissionLogData());
				//send request to service
				getIrsServiceDelegate().requestProcessingStatus(original);
				//determine if processing period has expired
				if (isExpired(original)){
					// Expiry is checked after the status request, so an entry that the delegate
					// has moved out of PROCESSING is not marked EXPIRED.
					batchSize = original.getIrsTransmissionLogDetails().size();	
					//set batch status to expired
					original.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.EXPIRED.getCode()));
					original.setErrorDescription(NO_ACK);
					//send notification
					sendNotifyAckExpired(batchSize);
				}
				// The entry is saved whether or not it expired, so anything changed on it during
				// this call is persisted.
				getIrsTransmissionLogEntryDAO().saveObject(original);
				getIrsTransmissionLogEntryDAO().flush();
			}
			else {
				// The receipt id is passed through CommonNameHelper.encode before it is logged,
				// here and in the catch blocks below.
				logger.error("Could not find ReceiptID for requested IRS ack:" + CommonNameHelper.encode(receiptId));
			}
		} 
		
		catch (DAOException e) {
			logger.error("Failed to retrieve transmission by receipt Id for receipt:" + CommonNameHelper.encode(receiptId) + ", message: " + e);
		}
		catch(ServiceException ex){
			logger.error("Service Excpetion during IRS acknowledgement request for receipt:" + CommonNameHelper.encode(receiptId)+ " , message: " + ex);
		}
	}//end requestAcknowledgement
	
	/**
	 * Returns true only when the status code is PROCESSING and the current time is later than the
	 * transmission date plus the parameter's hours. For example, an entry sent at 10:00 with a
	 * parameter of 48 expires once 10:00 two days later has passed. A ServiceException from the
	 * parameter lookup is logged, and the entry counts as not expired.
	 */
	private boolean isExpired(IrsTransmissionLogEntry original){
		boolean expired = false;
		try {
			if (original.getTransmissionStatus().getCode().equals(TransmissionStatus.PROCESSING.getCode())){
				int expirationHours = Integer.valueOf(getSystemParameterService().getByName(IRS_ACK_EXPIRE).getValue());
				Calendar expirationDate = Calendar.getInstance();
				expirationDate.setTime(original.getTransmissionDate());
				expirationDate.add(Calendar.HOUR, expirationHours);
				Calendar now = Calendar.getInstance();
				if (now.after(expirationDate)){
					expired = true;
				}
			}
		}
		catch(ServiceException e){
			logger.error("Exception checking log entry expiration: " + e);
		}
		return expired;
	}
	
	
	/**
	 * Resends a whole saved batch, identified by its entry id, using the payload that is already
	 * stored. An id that matches nothing does nothing.
	 */
	@Override
	@Transactional
	public void retransmitFailedSubmission(BigDecimal identifier)
			throws ServiceException {
		try {
			IrsTransmissionLogEntry transmission = getIrsTransmissionLogEntryDAO().getById(identifier);
			
			if (transmission != null){
				Hibernate.initialize(transmission.getIrsTransmissionLogDetails());
				Hibernate.initialize(transmission.getIrsTransmissionLogData());
				// Clears the acknowledgement and error fields and restamps the date and status, so
				// the entry reads as a fresh PROCESSING send and isExpired measures from now.
				transmission.setAckDate(null);
				transmission.setAckId(null);
				transmission.setErrorDescription(null);
				transmission.setTransmissionDate(new Date());
				transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.PROCESSING.getCode()));
				
				// With a receipt from an earlier send, the batch goes as a replacement "R"
				// referring to that receipt. Without one it goes as an original. Both calls pass
				// entireBatch as true, so handleTransmit uses retransmitBatchSubmission either
				// way.
				if (transmission.getReceiptId() != null && transmission.getReceiptId().length() > 0){
					transmission.setCorrectionInd(SUBMIT_REPLACEMENT);
					// Saved before sending; handleTransmit saves the same object again with the
					// result.
					getIrsTransmissionLogEntryDAO().saveObject(transmission);
					this.handleTransmit(transmission,true,transmission.getReceiptId());
				}
				else {
					transmission.setCorrectionInd(SUBMIT_ORIGINAL);
					getIrsTransmissionLogEntryDAO().saveObject(transmission);
					this.handleTransmit(transmission,true,null);
				}
				
			}
			//update entry - set all details/error values to null, change transmission status, set updated date
			// handle transmit to retransmit entire batch
		} catch (DAOException e) {
			logger.error("Unexpected Error in IRS batch retransmission:" + e.getMessage());
		}
		
	}
	
	@Override
	@Transactional
	public void retransmitFailedPersonSubmission(BigDecimal identifier)
			throws ServiceException {		
		try {
			// identifier is the id of a detail row, not of a batch entry.
			IrsTransmissionLogDetailEntry prevTransmission = getIrsTransmissionLogDetailEntryDAO().getById(identifier);
			if (prevTransmission != null){
				// The parent batch's payload set is loaded so that the earlier record can be read
				// back out of its XML.
				Hibernate.initialize(prevTransmission.getBatchTransmissionEntry().getIrsTransmissionLogData());
				// Must be built from the earlier detail before the new entry exists; it becomes
				// the reference that the correction points to.
				String originalReceipt = getUniqueId(prevTransmission);
				//get the payload original data set first
				IRS1095B prevSubmission = getVersionedHandler(prevTransmission.getBatchTransmissionEntry().getTaxYear()).convertSingleEntry((IrsTransmissionLogData)prevTransmission.getBatchTransmissionEntry().getIrsTransmissionLogData().iterator().next(),prevTransmission.getRecordSequence());
				// The first payload in the parent's set is read at this detail's record sequence.
				// A null result means that position could not be converted, and nothing is sent.
				if (prevSubmission != null){
					// Person data is loaded fresh from the current record. Only the MEC period is
					// copied from the earlier submission, so the correction carries current
					// demographics and the coverage that was sent before.
					Person onFile = getPersonService().getPerson(CommonEntityKeyFactory.createPersonIdEntityKey(prevTransmission.getPersonId()));
					IRS1095B newSubmission = new IRS1095B(onFile);
					newSubmission.setMecPeriod(prevSubmission.getMecPeriod());
					//form request datafile for correction and build into new transmission entry
					ArrayList<IRS1095B> ls = new ArrayList<IRS1095B>();
					ArrayList<IRS1095B> errorList = new ArrayList<IRS1095B>();
					ls.add(newSubmission);
					// The correction payload names originalReceipt. Records the handler cannot
					// include are added to errorList, and buildLogEntry saves them under a
					// separate error entry.
					IrsTransmissionLogData dataFile = getVersionedHandler(prevTransmission.getBatchTransmissionEntry().getTaxYear()).buildRequestDataFile(ls, SUBMIT_CORRECTION,prevTransmission.getBatchTransmissionEntry().getTaxYear(), originalReceipt, errorList);
					//create a (type=correction) transmission entry, save it and transmit the correction with original receipt ID
					IrsTransmissionLogEntry entry =  this.buildLogEntry(ls, dataFile,VETERANS_TYPE, prevTransmission.getBatchTransmissionEntry().getTaxYear(), SUBMIT_CORRECTION, errorList);
					// Flushed before transmitting so the new entry is in the database before
					// handleTransmit sends it and saves the result.
					getIrsTransmissionLogEntryDAO().insertObject(entry);
					getIrsTransmissionLogEntryDAO().flush();
					//form transmission call
					this.handleTransmit(entry,false,originalReceipt);
				}
				else {
					logger.error("No previous Entry found to retransmit detail entry:" + identifier.toString());
				}
			}
		} catch (DAOException e) {
			logger.error("Unexepected Error in Retransmit IRS Person Record:" + e.getMessage());
		}
	}
	
	/**
	 * Builds receipt|1|sequence for one record of a batch. For example, receipt "ABC" with record
	 * sequence 7 gives "ABC|1|7". A null receipt gives "null|1|7", because StringBuilder appends
	 * null as that text.
	 */
	private String getUniqueId(IrsTransmissionLogDetailEntry transmission){
		int sequence = transmission.getRecordSequence();
		String receiptId = transmission.getBatchTransmissionEntry().getReceiptId();
		
		String originalReceipt = new StringBuilder().append(receiptId).append("|").append(POSITION).append("|").append(Integer.toString(sequence)).toString();
		return originalReceipt;
		
	}
	
	private void processOriginal(ArrayList<IRS1095B> batch, String batchType, String taxYear) throws ServiceException {
		IrsTransmissionLogEntry entry = null;
		IrsTransmissionLogDetailEntry cur = new IrsTransmissionLogDetailEntry();
		ArrayList<IRS1095B> errorList = new ArrayList<IRS1095B>();
		try {
			// No earlier receipt is passed for an original. Records the handler adds to errorList
			// are kept apart from the main entry by buildLogEntry.
			IrsTransmissionLogData dataFile = getVersionedHandler(taxYear).buildRequestDataFile(batch, SUBMIT_ORIGINAL, taxYear, null, errorList);
			entry =  this.buildLogEntry(batch, dataFile,batchType, taxYear, SUBMIT_ORIGINAL,errorList);
			//building save entity
			getIrsTransmissionLogEntryDAO().insertObject(entry);
			// Flushed so the entry is stored before the remote call in handleTransmit.
			getIrsTransmissionLogEntryDAO().flush();
			//form transmission call
			this.handleTransmit(entry,false,null);
		}
		catch(DAOException e){
			logger.error("Error processing IRS Correction entry " + e);
		} 
		catch (ServiceException ex) {
			logger.error("Error processing IRS Correction entry" + ex);
		}
	}
	
	/**
	 * Returns a new, unsaved PROCESSING entry for the batch with one detail per record, and the
	 * caller must insert it. Records in errorList are instead saved at once under a separate
	 * entry.
	 */
	private IrsTransmissionLogEntry buildLogEntry(ArrayList<IRS1095B> batch, IrsTransmissionLogData dataFile, String batchType, String taxYear, String correctionInd, ArrayList<IRS1095B> errorList)  throws UnknownLookupTypeException, UnknownLookupCodeException {
		// When the handler reported any failed records, a separate ACCEPTED_WITH_ERRORS entry with
		// one detail per failed record is saved here. Any exception while doing so is only logged
		// and does not stop the main entry from being built.
		if (errorList != null && errorList.size() > 0){
			try {
				IrsTransmissionLogEntry errEntry = new IrsTransmissionLogEntry();
				Set <IrsTransmissionLogDetailEntry> errDetails = new HashSet<IrsTransmissionLogDetailEntry>();
				for (int i=0; i < errorList.size(); i++){
					IRS1095B l = errorList.get(i);
					IrsTransmissionLogDetailEntry errDetail = new IrsTransmissionLogDetailEntry();
					errDetail.setIen(l.getIEN());
					// Only veteran batches resolve a person id by treating the IEN as a VPID. If
					// the lookup fails, the detail keeps a null person id.
					if (batchType.equalsIgnoreCase(VETERANS_TYPE)){
						try {
							errDetail.setPersonId(getPersonService().getPersonIdByVPID(CommonEntityKeyFactory.createVPIDEntityKey(l.getIEN())).getKeyValue());
						}
						catch(Exception e){
							logger.error("failed to retrieve person key by vpid for icn: " + CommonNameHelper.encode(l.getIEN()));
							errDetail.setPersonId(null);
						}
					}
					errDetail.setIen(l.getIEN());
					// The identifier falls back from IEN to SSN to date of birth when the earlier
					// value is null or empty.
					if (l.getIEN() == null || l.getIEN().isEmpty()){
						if (l.getSSN() != null && !l.getSSN().isEmpty()){
							errDetail.setIen(l.getSSN());
						}
						else {
							errDetail.setIen(l.getDOB());
						}
					}
					// Sequences are 1-based within the error list. They number the failed records
					// only, not positions in the sent XML.
					errDetail.setRecordSequence(i+1);		
					errDetail.setBatchTransmissionEntry(errEntry);
					if (l.getErrorText() != null){
						// Error text longer than 900 characters is cut to its first 900
						// characters; null text becomes "Unknown Error".
						if (l.getErrorText().length() > 900)
							errDetail.setErrorDescription(l.getErrorText().substring(0,900));
						else
							errDetail.setErrorDescription(l.getErrorText());
					}
					else {errDetail.setErrorDescription("Unknown Error");}
					errDetails.add(errDetail);
				}
				errEntry.setIrsTransmissionLogDetails(errDetails);
				errEntry.setBatchTypeInd(batchType);
				errEntry.setCorrectionInd(correctionInd);
				errEntry.setTaxYear(taxYear);
				errEntry.setTransmissionDate(new Date());
				errEntry.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.ACCEPTED_WITH_ERRORS.getCode()));
				errEntry.setErrorDescription("ES Records Cannot be Transmitted due to Internal Errors");
				// This entry is saved immediately; it has no payload and is never passed to
				// handleTransmit.
				getIrsTransmissionLogEntryDAO().saveObject(errEntry);	
			}
			catch(Exception ex){
				logger.error(ex.getMessage());
			}
		}
		//building save entity
		IrsTransmissionLogEntry entry = new IrsTransmissionLogEntry();
		// The payload is linked back to the entry so they are stored together.
		dataFile.setBatchTransmissionEntry(entry);
		Set <IrsTransmissionLogDetailEntry> details = new HashSet<IrsTransmissionLogDetailEntry>();
		for (int i=0; i < batch.size(); i++){
			IRS1095B l = batch.get(i);
			IrsTransmissionLogDetailEntry detail = new IrsTransmissionLogDetailEntry();
			detail.setIen(l.getIEN());
			// Same veteran-only person id lookup as for the error rows; a failure leaves the id
			// null.
			if (batchType.equalsIgnoreCase(VETERANS_TYPE)){
				try {
					detail.setPersonId(getPersonService().getPersonIdByVPID(CommonEntityKeyFactory.createVPIDEntityKey(l.getIEN())).getKeyValue());
				}
				catch(Exception e){
					logger.error("failed to retrieve person key by vpid for icn: " + CommonNameHelper.encode(l.getIEN()));
					detail.setPersonId(null);
				}
			}
			detail.setIen(l.getIEN());
			// Same IEN, SSN, date of birth fallback as for the error rows, so every detail has
			// some identifier when any of the three is present.
			if (l.getIEN() == null || l.getIEN().isEmpty()){
				if (l.getSSN() != null && !l.getSSN().isEmpty()){
					detail.setIen(l.getSSN());
				}
				else {
					detail.setIen(l.getDOB());
				}
			}
			detail.setRecordSequence(i+1);		//1-based numbers for correlation to XML position	
			detail.setBatchTransmissionEntry(entry);
			details.add(detail);
		}
		// Each entry carries one payload. The readers later in the class take the first element of
		// this set.
		Set <IrsTransmissionLogData>data = new HashSet<IrsTransmissionLogData>();
		data.add(dataFile);
		entry.setIrsTransmissionLogDetails(details);
		entry.setIrsTransmissionLogData(data);
		entry.setBatchTypeInd(batchType);
		entry.setCorrectionInd(correctionInd);
		entry.setTaxYear(taxYear);
		entry.setTransmissionDate(new Date());
		// Every new entry starts as PROCESSING with the current time; handleTransmit changes the
		// status only on a rejection or a failure.
		entry.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.PROCESSING.getCode()));
		return entry;
	}
	
	private void processCorrectReplace(ArrayList<IRS1095B> batch,String batchType, String taxYear, String correctionInd){
		IrsTransmissionLogDetailEntry cur = new IrsTransmissionLogDetailEntry();
		// Stays null when the record goes out as an original, so the payload and the transmit
		// carry no reference.
		String originalReceipt = null;
		ArrayList<IRS1095B> errorList = new ArrayList<IRS1095B>();
		//process single correction - retrieve any original entry for year and build retransmit payload	
		if (batch != null && batch.size() == 1){
			IRS1095B l = batch.get(0);
			try {
				// Looks up the original detail for this IEN and year; without one, nothing is
				// sent.
				cur = getIrsTransmissionLogDetailEntryDAO().findOriginalForYear(l.getIEN(),taxYear);
				//veteran corrections use the most recent transmission for the year
				if (cur != null && correctionInd.equalsIgnoreCase(SUBMIT_CORRECTION) && batchType.equalsIgnoreCase(VETERANS_TYPE)){
					//change to most recent retrieval - may not be originial
					PersonEntityKey key = new PersonIdEntityKeyImpl(cur.getPersonId());
					// For veteran corrections the reference becomes the person's latest detail for
					// the year, which may itself be an earlier correction. If that lookup returns
					// null, the error below is logged.
					cur = getMostRecentTransmissionForYear(key, taxYear, false);
				}
				//must still handle case with batch status rejected and no receipt -may have to force an original (receipt would be empty anyhow)
					if (cur != null){
						//check for null/failed/rejected entry -changes to original and set indicator -from null or from rejected
						if ( (cur.getBatchTransmissionEntry().getReceiptId() == null || cur.getBatchTransmissionEntry().getReceiptId().isEmpty()) ||
								cur.getBatchTransmissionEntry().getTransmissionStatus().getCode().equals(TransmissionStatus.FAILED.getCode()) || 
								cur.getBatchTransmissionEntry().getTransmissionStatus().getCode().equals(TransmissionStatus.REJECTED.getCode()) ||
								cur.getBatchTransmissionEntry().getTransmissionStatus().getCode().equals(TransmissionStatus.ACCEPTED_WITH_ERRORS.getCode()) && cur.getErrorDescription() != null
						){
							// The record is sent as an original instead when the earlier batch has
							// no receipt, is FAILED or REJECTED, or is ACCEPTED_WITH_ERRORS while
							// this detail has an error description. Because && binds tighter than
							// ||, that last status and the description count only together.
							correctionInd = SUBMIT_ORIGINAL;
						} //otherwise it is a person correction referencing the original receipt
						else {
							// Otherwise the correction or replacement refers to the earlier
							// record's receipt|1|sequence id. For "R", handleTransmit passes that
							// id to retransmitBatchSubmission.
							originalReceipt = getUniqueId(cur);
						}
						//form request datafile for correction and build into new transmission entry
						IrsTransmissionLogData dataFile = getVersionedHandler(taxYear).buildRequestDataFile(batch, correctionInd, taxYear, originalReceipt,errorList);
						// The indicator may have been changed to "O" above, so the saved entry
						// records what was actually sent.
						IrsTransmissionLogEntry entry =  this.buildLogEntry(batch, dataFile,batchType, taxYear, correctionInd,errorList);
						//building save entity
						getIrsTransmissionLogEntryDAO().insertObject(entry);
						getIrsTransmissionLogEntryDAO().flush();
						//form transmission call
						this.handleTransmit(entry,false,originalReceipt);
						
					}
					else {
						// Reached when no original exists for the year, or when the
						// veteran-specific lookup found no recent detail.
						logger.error("No Entry found for allowable correction submission for IEN  and year");
					}
			}
			catch(DAOException e){
				logger.error("Error processing IRS Correction/Replacement entry " + e);
			} 
			catch (ServiceException ex) {
				logger.error("Error processing IRS Correction/Replacement entry" + ex);
			}
		}
	}

	//called by outside client methods to combine the periods into one coverage period with calendar map
	@Override
	public MECPeriod combineAllPeriods(BigDecimal personId, int calYear) {
		// The returned period always has the person id set. If the DAO or the loop throws, the
		// fields filled so far are returned and the error is only logged.
		MECPeriod period = new MECPeriod();
		period.setPersonId(personId);
		// Keys are month numbers "1" to "12" as strings, each mapped to true; a missing key means
		// that month was not covered.
		HashMap coverageMap = new HashMap();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Calendar cal = Calendar.getInstance();
		Calendar year = Calendar.getInstance();
		// Only YEAR is changed, so calendarYear is calYear as text.
		year.set(Calendar.YEAR, calYear);
				String calendarYear = Integer.toString(year.get(Calendar.YEAR));
		try {
			List allPeriods = getMecPeriodDAO().getByPersonId(personId);
			//boundaries of the calendar year
			Calendar start = Calendar.getInstance();
			// clear() drops the time fields, so start is midnight on 1 January of the year and
			// nextTaxYear is midnight on 1 January of the next year.
			start.clear();
			start.set(Calendar.YEAR, (Integer.valueOf(calendarYear).intValue()));  
			start.set(Calendar.MONTH, 0);      //always months 0 /id
			start.set(Calendar.DATE, 1);
					
			Calendar nextTaxYear = Calendar.getInstance();
			nextTaxYear.clear();
			nextTaxYear.set(Calendar.YEAR, (Integer.valueOf(calendarYear).intValue() + 1));   
			nextTaxYear.set(Calendar.MONTH, 0);      //always months 0 /id
			nextTaxYear.set(Calendar.DATE, 1);
		
			int monthStart;
			int monthEnd;
			boolean notEnded = false;
			if (allPeriods != null){
				for (int i=0; i < allPeriods.size(); i++){
					// A period is skipped when it ends before the start of the year, starts on or
					// after the next 1 January, or ends before its own start.
					MECPeriod partial = (MECPeriod)allPeriods.get(i);
					//skip periods that have no months in the calendar year
					if ( !(partial.getMecEndDate() != null && partial.getMecEndDate().before(start.getTime())) && !(partial.getMecStartDate() != null && !partial.getMecStartDate().before(nextTaxYear.getTime())) && !(partial.getMecEndDate() != null && partial.getMecEndDate().before(partial.getMecStartDate()))) { 			
									
											//started before the calendar year with no end date -person always met for current calendar year
											if ((partial.getMecStartDate().before(start.getTime())) && partial.getMecEndDate() == null){
												// A period that started before the year and has no
												// end covers all 12 months. The map is replaced and
												// the loop stops, so periods later in the list are
												// not looked at for dates.
												period.setCoveredAll12Months(true);											
												coverageMap = completeMap();
												if (period.getMecStartDate() == null){
													period.setMecStartDate(partial.getMecStartDate());	
												}
												else if ((partial.getMecStartDate().before(period.getMecStartDate()))){
													period.setMecStartDate(partial.getMecStartDate());
												}
												period.setMecEndDate(null);				
												break; //all 12 months are already met
											}
											//period started before the calendar year
											if (partial.getMecStartDate().before(start.getTime())){ 
												cal.setTime(partial.getMecStartDate());
												// A period that started in an earlier year covers
												// from January.
												monthStart  = 1; //every month will be included here
												if (partial.getMecEndDate() != null && partial.getMecEndDate().before(nextTaxYear.getTime()) ) {
													cal.setTime(partial.getMecEndDate());
													// Calendar months are 0-based. A period ending on 15
													// March gives 2 + 1 = 3, so months 1 to 3 are
													// marked.
													monthEnd = cal.get(Calendar.MONTH) + 1; //stored as a 1 based value!
												}
												else {
													// A null end, or an end on or after the next 1
													// January, runs to month 12.
													monthEnd = 12; //period extends to end of calendar year				
												}

												//keep earliest start and largest end date
												if (period.getMecStartDate() == null){
													period.setMecStartDate(partial.getMecStartDate());
												}
												else if (partial.getMecStartDate().before(period.getMecStartDate())){
													period.setMecStartDate(partial.getMecStartDate());
												}
												if (period.getMecEndDate() == null || period.getMecEndDate() == null){
													period.setMecEndDate(partial.getMecEndDate());
												}
												else if ( partial.getMecEndDate().after(period.getMecEndDate())){
													period.setMecEndDate(partial.getMecEndDate());
												}
												//buildCoverageMap (of 12 integers)
												buildMap(monthStart,monthEnd,coverageMap);	
											} //end if occurred before
											else { //period starts within the calendar year
												cal.setTime(partial.getMecStartDate()); //set to starting months always
												// For example, a start on 10 September with an end
												// in the next year gives months 9 to 12.
												monthStart = cal.get(Calendar.MONTH) + 1; //months are stored in 1-based values
												if (partial.getMecEndDate() != null &&  partial.getMecEndDate().before(nextTaxYear.getTime()) ) {
													cal.setTime(partial.getMecEndDate());
													monthEnd = cal.get(Calendar.MONTH) + 1; //stored as a 1 based value!
												}
												else {
													monthEnd = 12; //period extends to end of calendar year				
												}
												//set starting base (compare start periods -set earliest start and largest end value
												if (period.getMecStartDate() == null){
													period.setMecStartDate(partial.getMecStartDate());
												}
												else if (partial.getMecStartDate().before(period.getMecStartDate())){
													period.setMecStartDate(partial.getMecStartDate());
												}

												// The latest non-null end is kept. A null end is
												// only noted here, so later periods can still be
												// compared by their ends.
												if ( partial.getMecEndDate() != null && (period.getMecEndDate() == null || partial.getMecEndDate().after(period.getMecEndDate()))){
													period.setMecEndDate(partial.getMecEndDate());
												}
												else if (partial.getMecEndDate() == null){
													notEnded = true; //wait until last check to set the period to ongoing
												}
												buildMap(monthStart,monthEnd,coverageMap);
											}
								} //end if (within year)	
							} //end for split periods
						}
						// Any open-ended period inside the year makes the combined period
						// open-ended, whatever end dates were collected.
						if (notEnded)
							period.setMecEndDate(null); 	
						//check all 12 months for coverage	 set into months coverage for entire calendar year
						boolean all = true;
						// Months may come from several periods. January to March in one and April
						// to December in another together fill all 12 keys.
						for (int j=1; j <= 12; j++){
							if (!coverageMap.containsKey(Integer.toString(j))){
								all = false;
							}
						}
						if (all){
							period.setCoveredAll12Months(true);
						}
						// The map is set even when empty, so a person with no periods in the year
						// gets an empty map rather than null.
						period.setCoverageMonths(coverageMap);
		}
		catch(Exception ex){
			logger.error("GenerateIRSSubmitProcess Failed to combine MECPeriods for person: " + personId + " reason:" + ex.getMessage());
		}
		return period;
		}
	
	@Override
	public List<MECPeriod> getAllPeriods(BigDecimal personId){
		// Stays null if the DAO throws; the error is only logged.
		List allPeriods = null;
		try {
			allPeriods = getMecPeriodDAO().getByPersonId(personId);
		}
		catch(Exception ex){
			logger.error(ex.getMessage());
		}
		return allPeriods;
	}
	
	//alternative combineAll example ignores year in question
	@Override
	public MECPeriod combineAllPeriods(BigDecimal personId) {
		// Ignores any year and takes the earliest start and latest end across all of the person's
		// periods; the end is null when any period is open-ended.
		MECPeriod period = new MECPeriod();
		period.setPersonId(personId);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		boolean notEnded = false;
		try {
			//get all periods for person
			List allPeriods = getMecPeriodDAO().getByPersonId(personId);
			
		
			if (allPeriods != null){
				for (int i=0; i < allPeriods.size(); i++){
					MECPeriod partial = (MECPeriod)allPeriods.get(i);
						
							// Recorded so the final end can be cleared after the loop, since a
							// later closed period would otherwise set an end date here.
							if (partial.getMecEndDate() == null){
								notEnded = true;
							}
						//starting comparison of period for non null
							if (period.getMecStartDate() == null){
								period.setMecStartDate(partial.getMecStartDate());	
							}
							else if ((partial.getMecStartDate().before(period.getMecStartDate()))){
								period.setMecStartDate(partial.getMecStartDate());
							}
							// While no end is held yet, the next period's end is taken even if it
							// is null, so the held end stays null until a dated period appears.
							if (period.getMecEndDate() == null){
								period.setMecEndDate(partial.getMecEndDate());	
							}
							
							//either has non null value
							else if (partial.getMecEndDate() != null && partial.getMecEndDate().after(period.getMecEndDate())){
								period.setMecEndDate(partial.getMecEndDate());
							}
				}
			}
			// An open-ended period wins over every dated end.
			if (notEnded){
				period.setMecEndDate(null);
			}
		}
		catch(Exception ex){
			logger.error("combine periods Failed to combine MECPeriods for person: " + personId + " reason:" + ex.getMessage());
		}
		return period;
		}
	
	
	//helper method
	private void buildMap(int start, int end, HashMap coverageMap){
		// Marks months start to end inclusive as string keys; start greater than end marks
		// nothing, and overlaps just set the same key again.
		for (int i=start; i <= end; i++){
			coverageMap.put(Integer.toString(i), true);
		}
	}
	
	private HashMap completeMap(){
		// Same key form as buildMap, used when one period covers the whole year.
		HashMap fullYear = new HashMap();
		for (int i=1; i <= 12; i++){
			fullYear.put(Integer.toString(i), true);
		}
		return fullYear;
	}
	
	
	/**
	 * Sends an entry through the delegate and records the outcome on it, then saves it. Transmit
	 * failures are stored on the entry and reported by bulletin rather than thrown.
	 */
	private void handleTransmit(IrsTransmissionLogEntry transmission, boolean entireBatch, String originalReceipt) throws UnknownLookupTypeException, UnknownLookupCodeException {
		String receiptId = null;
		String status = null;
		String errMsg = null;
		String responseMsg = null;
		try {
			//call original transmit
			if (!transmission.getCorrectionInd().equalsIgnoreCase(SUBMIT_REPLACEMENT) && !entireBatch){
				if (transmission.getCorrectionInd().equalsIgnoreCase(SUBMIT_CORRECTION)){
					responseMsg = getIrsServiceDelegate().retransmitPersonSubmission(transmission, originalReceipt);
				}
				else {
					responseMsg = getIrsServiceDelegate().transmitOriginal(transmission);
				}
			}
			else {// one-for all handle case resend entire batch
				responseMsg = getIrsServiceDelegate().retransmitBatchSubmission(transmission, originalReceipt);
			}
			if (responseMsg == null){
				// Thrown so the catch below marks the entry FAILED with the no-receipt description and
				// sends the one notice; the save after the try block still runs.
				throw new ServiceException(NO_RECEIPT);
			}
			// The response is caret-separated as receipt^status^error. For example,
			// "R1^Rejected^bad header" gives receipt R1 and REJECTED status with "bad header" as
			// the description.
			String[] values = responseMsg.split("\\^");
			receiptId = values[0];
			// split never returns null; a response with fewer fields leaves status and the error
			// message null.
			if (values != null && values.length > 1){
				status = values[1];
			}
			if (values != null && values.length > 2){
				errMsg = values[2];
			}
			///check values for success/failure/null
			if (receiptId != null && receiptId.length() > 0){
				//set up for submit
				if (!transmission.getCorrectionInd().equalsIgnoreCase(SUBMIT_REPLACEMENT) )
					transmission.setReceiptId(receiptId);
				// Only a "Rejected" status changes the status here; any other value leaves the
				// entry PROCESSING. A replacement keeps the receipt it already had.
				if (status != null && status.equalsIgnoreCase(SUBMIT_REJECTED)){
					transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.REJECTED.getCode()));
					transmission.setErrorDescription(errMsg);
					//send notification
					sendNotifySubmissionFailed(transmission.getIrsTransmissionLogDetails().size());
				}
			}
			else {
				// An empty first field means no receipt. For example, "^Rejected" is stored as
				// FAILED, not REJECTED.
				transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.FAILED.getCode()));
				transmission.setErrorDescription(NO_RECEIPT);
				//send notification
				sendNotifySubmissionFailed(transmission.getIrsTransmissionLogDetails().size());
			}
		} 
		
		catch (ServiceException e) {
			// A ServiceException from the delegate, or the one thrown for a null response, marks
			// the entry FAILED with its message and sends one failure notice.
			transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.FAILED.getCode()));
			transmission.setErrorDescription(e.getMessage());
			//send notification
			sendNotifySubmissionFailed(transmission.getIrsTransmissionLogDetails().size());
		}
		try {
			// Runs after every path through the try block, so the outcome is persisted. A save
			// failure is only logged.
			getIrsTransmissionLogEntryDAO().saveObject(transmission);
			getIrsTransmissionLogEntryDAO().flush();
		} catch (DAOException e) {
			logger.error("Error saving IRS Log entry:" + e);
		}
	}//end handle transmit
	
	//handlers for emailer methods!!!
	private void sendNotifySubmissionFailed(int size){
		// The bulletin reports the number of detail rows under "RecordCount". A send failure is
		// only logged, so a notice that fails never changes the transmission's stored result.
		logger.debug("in sendNotifySubmissionFailed() size: " + size);
		CommsEmailBulletinService emailSrv = getBulletinService();
		Map bulletinData = new HashMap();
		bulletinData.put("RecordCount", size);
		try {
			emailSrv.sendEmailBulletin(BulletinTrigger.DataType.IRS_SUBMISSION_FAILURE, bulletinData, null);
		}
		catch (ServiceException ex) {
			logger.error("sendNotifySubmissionFailed - cannot send email notification" + ex.getMessage());
		}	
	}
	
	private void sendNotifyAckExpired(int size){
		// Same pattern as the failure notice, using the acknowledgement-expiry bulletin type.
		logger.debug("in sendNotifyAckExpired() size: " + size);
		CommsEmailBulletinService emailSrv = getBulletinService();
		Map bulletinData = new HashMap();
		bulletinData.put("RecordCount", size);
		try {
			emailSrv.sendEmailBulletin(BulletinTrigger.DataType.IRS_ACKNOWLEDGEMENT_EXPIRY, bulletinData, null);
		}
		catch (ServiceException ex) {
			logger.error("sendNotifyAckExpired - cannot send email notification" + ex.getMessage());
		}	
	}

	
	@Override
	@Transactional
	public List getTransmissionsByPersonId(PersonEntityKey personID) throws ServiceException{
		// If the DAO throws, this empty list is returned; a null result from the DAO is returned
		// as null.
		List<IrsTransmissionLogDetailEntry> ls = new ArrayList<IrsTransmissionLogDetailEntry>();
		try {	
			ls = getIrsTransmissionLogDetailEntryDAO().findByPersonId(personID);
			//inserts submitted payload into list
			if (ls != null ){
				Iterator<IrsTransmissionLogDetailEntry> s = ls.iterator();
				while (s.hasNext()){
					IrsTransmissionLogDetailEntry d = s.next();
					// The batch's payload set is loaded lazily, so it is initialized before the
					// check below reads it.
					Hibernate.initialize(d.getBatchTransmissionEntry().getIrsTransmissionLogData());
					IrsTransmissionLogData dataEntry = null;
					// Each detail gets its own record, converted from the first payload at the
					// detail's sequence by the handler for the batch's tax year.
					if (d.getBatchTransmissionEntry().getIrsTransmissionLogData() != null && d.getBatchTransmissionEntry().getIrsTransmissionLogData().iterator().hasNext()){
						dataEntry  = (IrsTransmissionLogData)d.getBatchTransmissionEntry().getIrsTransmissionLogData().iterator().next();
						d.setSubmittedData(getVersionedHandler(d.getBatchTransmissionEntry().getTaxYear()).convertSingleEntry(dataEntry, d.getRecordSequence()));
						dataEntry = null;
					}
					else { //what if not available -then blank bean should be returned
						// With no stored payload the detail gets an empty bean instead of null.
						d.setSubmittedData(new IRS1095B() );
					}
				}
			}
		} catch (DAOException e) {
			logger.error("Faile to retreive IRS transmissions for person:" + personID.getKeyValueAsString() + e); 
		}
		return ls;
	}
	
	//full bean is consumed layers up so must reset most recent transmission data
	//boolean limits loading the payload to when it is required
	@Override
	@Transactional
	public IrsTransmissionLogDetailEntry getMostRecentTransmissionForYear(PersonEntityKey personId, String taxYear, boolean dataRequired){
		IrsTransmissionLogDetailEntry result = null;
		try {
			// The payload is converted only when dataRequired is set; getFailedPersonTransmissions
			// and processCorrectReplace pass false and use only the detail's keys and batch.
			result = getIrsTransmissionLogDetailEntryDAO().findMostRecentEntry(personId, taxYear);
			if (result != null && dataRequired ){
				Hibernate.initialize(result.getBatchTransmissionEntry().getIrsTransmissionLogData());
				IrsTransmissionLogData dataEntry = null;
				Iterator<IrsTransmissionLogData> i = result.getBatchTransmissionEntry().getIrsTransmissionLogData().iterator();
				if (i.hasNext()){
					dataEntry = i.next();
					// The handler is chosen by the tax year of the batch that owns the payload.
					result.setSubmittedData(getVersionedHandler(dataEntry.getBatchTransmissionEntry().getTaxYear()).convertSingleEntry(dataEntry, result.getRecordSequence()));
					dataEntry = null;
				}
			}
		} catch (DAOException e1) {
			logger.error("Failed to get recent trannsmission for person:" + personId.getKeyValueAsString() + e1);
		} catch (ServiceException ex) {
			// If conversion fails, the detail found is still returned, without submitted data.
			logger.error("Failed to convert data entry for person:" + personId.getKeyValueAsString() + ex);
		}
		return result;
	}
	
	@Override
	public List getAllowedCorrectionYears(PersonEntityKey personId){
		// Stays empty when the DAO fails or returns null.
		List<String> taxYearList = new ArrayList<String>();
		List<String> allyears = new ArrayList<String>();
		try {
			//finds all previous years that allow corrections and that originals exists
			List<IrsTransmissionLogDetailEntry> results = getIrsTransmissionLogDetailEntryDAO().findAllowedCorrectionYears(personId);
			if (results != null){
				for (int i=0; i< results.size(); i++){
					allyears.add(results.get(i).getBatchTransmissionEntry().getTaxYear());
				}
			}

		} catch (DAOException e) {
			logger.error("Failed to get IRS correction years for person:" + personId.getKeyValueAsString() + e);
		}
		// Duplicate years from several details are removed; the order of the returned years
		// follows HashSet iteration, not the DAO's order.
		Set<String> uniques = new HashSet<String> (allyears);
		for (String s : uniques) {
			taxYearList.add(s);
			}
		//return unique years only
		return taxYearList;
	}
	
	@Override
	public List getFailedBatchTransmissions(){
		// Returns null on a DAO error, unlike the person lookups, which return lists.
		try {
			List rejectedBatches = getIrsTransmissionLogEntryDAO().getFailedBatchTransmissions();
			return rejectedBatches;
		}
		catch(DAOException e){
			logger.error("Failed to retrieve batch transmission failure listing" + e);
			return null;
		}	
	}
	
	@Override
	@Transactional
	public List getFailedPersonTransmissions(){
		// A failed detail is kept only while it is still the person's most recent detail for its
		// tax year, compared by entity key text. A failure that a later transmission has
		// superseded is dropped.
		List<IrsTransmissionLogDetailEntry> errorList = new ArrayList<IrsTransmissionLogDetailEntry>();
		List<IrsTransmissionLogDetailEntry> failedList = new ArrayList<IrsTransmissionLogDetailEntry>();
		try {
			errorList = getIrsTransmissionLogDetailEntryDAO().getFailedPersonTransmissions();
			if (errorList != null){
				for (int i=0; i < errorList.size(); i++){
					IrsTransmissionLogDetailEntry cur = errorList.get(i);
					String curId =  cur.getEntityKey().getKeyValueAsString();
					// Details without a person id cannot be matched to a most recent entry and are
					// left out.
					if (cur != null && cur.getPersonId() != null){
						IrsTransmissionLogDetailEntry mostRecent = this.getMostRecentTransmissionForYear(CommonEntityKeyFactory.createPersonIdEntityKey(cur.getPersonId().toString()), cur.getBatchTransmissionEntry().getTaxYear(), false);

						if (mostRecent != null && mostRecent.getEntityKey() != null){
							if (curId.equals(mostRecent.getEntityKey().getKeyValueAsString())){
								failedList.add(cur);
							} 
						}
					}	
				}		
			}
		}
		catch(DAOException e){
			logger.error("Failed to retrieve current person failure listing " + e);
		}	
		return failedList;
	}

	//getters/setters/spring framework methods
	public SystemParameterService getSystemParameterService() {
		return systemParameterService;
	}

	public void setSystemParameterService(
			SystemParameterService systemParameterService) {
		this.systemParameterService = systemParameterService;
	}


	public IRSWebServiceDelegate getIrsServiceDelegate() {
		return irsServiceDelegate;
	}


	/**
	 * "2015" and "2016" map to their own handlers, and any other non-null year, such as "2018",
	 * uses the 2017 handler. A null year returns null, and callers that use the result directly
	 * then fail with a NullPointerException.
	 */
	public VersionedIRSPayloadHandler getVersionedHandler(String taxYear) {
		if (taxYear != null && taxYear.equalsIgnoreCase("2015")) {
			return irsPayloadHandler_2015;
		} else if (taxYear != null && taxYear.equalsIgnoreCase("2016")) {
			return irsPayloadHandler_2016;
		}
		//any other year uses the 2017 handler
		else if (taxYear != null) {
			return irsPayloadHandler_2017;
		}
		return null;
	}


	public void setIrsServiceDelegate(IRSWebServiceDelegate irsServiceDelegate) {
		this.irsServiceDelegate = irsServiceDelegate;
	}


	public VersionedIRSPayloadHandler getIrsPayloadHandler_2015() {
		return irsPayloadHandler_2015;
	}
	
	public VersionedIRSPayloadHandler getIrsPayloadHandler_2016() {
		return irsPayloadHandler_2016;
	}
	
	public VersionedIRSPayloadHandler getIrsPayloadHandler_2017() {
		return irsPayloadHandler_2017;
	}


	public void setIrsPayloadHandler_2015(
			VersionedIRSPayloadHandler irsPayloadHandler_2015) {
		this.irsPayloadHandler_2015 = irsPayloadHandler_2015;
	}
	
	public void setIrsPayloadHandler_2016(
			VersionedIRSPayloadHandler irsPayloadHandler_2016) {
		this.irsPayloadHandler_2016 = irsPayloadHandler_2016;
	}
	
	public void setIrsPayloadHandler_2017(
			VersionedIRSPayloadHandler irsPayloadHandler_2017) {
		this.irsPayloadHandler_2017 = irsPayloadHandler_2017;
	}
	


	public LookupService getLookupService() {
		return lookupService;
	}


	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}


	public IrsTransmissionLogEntryDAO getIrsTransmissionLogEntryDAO() {
		return irsTransmissionLogEntryDAO;
	}


	public void setIrsTransmissionLogEntryDAO(
			IrsTransmissionLogEntryDAO irsTransmissionLogEntryDAO) {
		this.irsTransmissionLogEntryDAO = irsTransmissionLogEntryDAO;
	}


	public IrsTransmissionLogDetailEntryDAO getIrsTransmissionLogDetailEntryDAO() {
		return irsTransmissionLogDetailEntryDAO;
	}


	public MECPeriodDAO getMecPeriodDAO() {
		return mecPeriodDAO;
	}


	public void setMecPeriodDAO(MECPeriodDAO mecPeriodDAO) {
		this.mecPeriodDAO = mecPeriodDAO;
	}


	public void setIrsTransmissionLogDetailEntryDAO(
			IrsTransmissionLogDetailEntryDAO irsTransmissionLogDetailEntryDAO) {
		this.irsTransmissionLogDetailEntryDAO = irsTransmissionLogDetailEntryDAO;
	}


	public PersonService getPersonService() {
		return personService;
	}


	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}


	public CommsEmailBulletinService getBulletinService() {
		return bulletinService;
	}


	public void setBulletinService(CommsEmailBulletinService bulletinService) {
		this.bulletinService = bulletinService;
	}


	public String getTransmissionControlCode() {
		return transmissionControlCode;
	}


	public void setTransmissionControlCode(String transmissionControlCode) {
		this.transmissionControlCode = transmissionControlCode;
	}

}
