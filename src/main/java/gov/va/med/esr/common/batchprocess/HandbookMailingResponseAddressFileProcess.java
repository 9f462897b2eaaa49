/*
 * Reads rows of a handbook mailing response file and checks each row against the stored handbook
 * mail queue before marking that mailing as mailed. processDataRecords walks the rows and hands
 * each one to processDataRecord. processDataRecord validates required fields, counts the row by
 * product code, finds the queue entry by UID, compares the veteran ID with an ICN checksum,
 * verifies receipt and saves the MAILED_BY_CMS status. The stats and rawData fields are shared
 * across these steps, and stats relies on createProcessStatistics supplying the handbook-specific
 * type.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.util.CommonNameHelper;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.HandbookMailingResponseAddressFileProcessStatistics;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.Validate;

public class HandbookMailingResponseAddressFileProcess extends
		AbstractDataFileSingleRowIncrementProcess implements Serializable {

	/** For person Identification entities. */
	protected PersonService personService;


	/** Handbook service component. */
	private HandBookService handBookService;
	
	/** Lookup service component. */
	private LookupService lookupService;
	
	/**
	 * Raw text of the row currently being processed. It is set at the start of processDataRecord
	 * and reused in every error message, including those written by processDataRecords.
	 */
	private String rawData = null;
	
	/**
	 * Handbook-specific statistics taken from the context on the first processDataRecords call and
	 * reused afterwards. processDataRecord writes the per-product counters to it, and
	 * updateJobResultsLast writes the end date.
	 */
	private HandbookMailingResponseAddressFileProcessStatistics stats = null;
	
	public HandbookMailingResponseAddressFileProcess() {
		super();
	}

	public void processDataRecords(DataFileProcessExecutionContext context, final List acquiredData) {
		// An empty batch returns without touching the statistics or the job result.
		if (acquiredData.isEmpty()) {
			logger.info("no records");
			return;
		}
		logger.info("processing a new record");
		
		if(stats == null) {
			try {
				// The cast succeeds when the context holds the object built by
				// createProcessStatistics. If it fails, stats stays null and the next call tries
				// again.
				stats = (HandbookMailingResponseAddressFileProcessStatistics)context.getProcessStatistics();
			}
			catch(ClassCastException cex) { 
				logger.error("ClassCastException crap! : ",cex); 
			} 
		}
		for (int i = 0; i < acquiredData.size(); i++) {
			try {
				Object obj = acquiredData.get(i);
				// processDataRecord returns true on each of its paths, including after recording
				// an error, so the loop continues to the next row.
				if (!processDataRecord(context, obj)) {
					logger.info("one record sent back false - stopping processDataRecords");
					updateJobResultsLast(context);
					return;
				}				
				// When processed data is not kept, the row is not stored; instead the job result
				// is written with a fresh end date after each row.
				if (isKeepProcessedData()) {
					context.getProcessedData().add(obj);
					logger.info("adding processDataRecord " + i);
				}
				else {
					logger.info("NO MORE DATA run any clean up");
					updateJobResultsLast(context);
				}
			} catch (RuntimeException e) {
				if (logger.isErrorEnabled()) {					
					logger.error("RuntimeException processDataRecords^" + e.getMessage() + "^" +rawData);
				}
				context.getExceptionData().add(createExceptionObject("RuntimeException processDataRecords^" + rawData + "^" + e.fillInStackTrace()));
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess#processDataRecord(gov.va.med.fw.batchprocess.DataFileProcessExecutionContext, java.lang.Object)
	 */
	protected boolean processDataRecord(DataFileProcessExecutionContext context, Object bean) {
		HandbookMailingResponseAddressFileData dataRecord =  (HandbookMailingResponseAddressFileData) bean;
		boolean success = true;
			
	    rawData = context.getCurrentRowRawData();
		// Mailed dates in the file are parsed as a two-digit month, a two-digit day and a
		// four-digit year with no separators.
		java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("MMddyyyy");
		
		try
		{
			// Rows with missing required fields are rejected before any lookup. For example, with
			// two missing field names A and B, the message carries "^A^B" followed by the raw row.
			if(dataRecord.validateData().size()>0)
			{
				List invalidData = dataRecord.validateData();  
				String errMsg = "";
				for(int i=0;i<invalidData.size();i++)
				{
					errMsg += "^" + (String)invalidData.get(i);
				}
				logger.error("Failed - Missing Required Fields" + errMsg);
				context.getExceptionData().add(createExceptionObject("Failed - Missing Required Fields" + errMsg +"^" + rawData));
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				return success;
			}
			String formName = dataRecord.getProdNumText();
			// Only the three product codes are accepted, and each one bumps its own counter. Any
			// other code is recorded as an error, and a null code throws into the outer catch.
			if(formName.equals("H400H"))
			{
				stats.incrementH400HRecordsProcessed();
			}
			else if(formName.equals("H400B"))
			{
				stats.incrementH400BRecords();

			}
			else if(formName.equals("H400F"))
			{
				stats.incrementH400FRecords();
			}
			else
			{
				logger.info( "Invalid Product ID^" + rawData  );
				context.getExceptionData().add(createExceptionObject("Invalid Product ID^" + rawData));
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				return success;
			}
			
			HandBookMailQueue mailQueue = new HandBookMailQueue();
			
			try
			{
				// A lookup exception and a null result are reported separately, but both count as
				// an invalid request ID.
				mailQueue = handBookService.findHandBookByIdentifier(dataRecord.getUID());
			}
			catch(Exception ex)
			{
				logger.error( "Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^" + ex.getMessage() + "^" + rawData  );
				context.getExceptionData().add("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^" + rawData + "^" + ex.fillInStackTrace());
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				return success;
			}
			if(mailQueue == null)
			{
				logger.error( "Invalid Request ID^mailQueue is null^" + rawData  );
				context.getExceptionData().add("Invalid Request ID^mailQueue is null^" + rawData);
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				return success;
			}
			
			String vpidCompare = null;
			String icnCompare = null;
			
			try
			{			
			    // The veteran ID in the file is compared with an ICN checksum derived from the
			    // VPID of the person the queue entry belongs to, not with the VPID itself.
			    PersonIdEntityKey pkey = CommonEntityKeyFactory.createPersonIdEntityKey(mailQueue.getPersonId());
				vpidCompare = personService.getVPIDByPersonId(pkey).getVPID();
				icnCompare = handBookService.getICNChecksumForVpid( vpidCompare);		
				logger.info("does [" + CommonNameHelper.encode(dataRecord.getVPID()) + "] = [" + icnCompare + "]" );  
			}
			catch(Exception ex)
			{
				logger.error("Exception - getVPIDByPersonId failed^" + rawData + "^" + ex.fillInStackTrace()  );
				context.getExceptionData().add("Exception - getVPIDByPersonId failed^" + rawData + "^" + ex.fillInStackTrace());
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				return success;
			}
			
			if(!(icnCompare.equals(dataRecord.getVPID())))
			{
				logger.error( "Invalid Veteran ID^" + rawData );
				context.getExceptionData().add("Invalid Veteran Id^" + rawData);
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				return success;
			}
			// Of all the error cases, only a failed receipt check also puts the raw row into the
			// context's failed data.
			boolean receiptVerified = handBookService.verifyDocumentReceipt( vpidCompare, dataRecord.getUID()); 
			if (!receiptVerified)
			{
				logger.error( "document verified is false" + " vpidCompare=" + CommonNameHelper.encode(vpidCompare) + "^" + rawData);
				context.getFailedData().add(rawData);
				context.getExceptionData().add("Verify Receipt Failed^" + rawData);				
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				return success;
			}
			else
			{	
				String uid = dataRecord.getUID();
				try
				{
					// The sent date is set on the queue entry's existing mail status before it is
					// saved with the mailed-by-CMS status, so a date parse error here is recorded
					// as an update failure.
					HandBookMailStatusType statusType = lookupService.getHandBookMailingStatusTypeByCode(HandBookMailStatusType.MAILED_BY_CMS.getCode());
					java.util.Date mailedDate;
					mailedDate = dateFormat.parse(dataRecord.getDatemailed());
					mailQueue.getHandBookMailStatus().setSentToUPSDate(mailedDate);
					handBookService.saveHandbookMailStatus( mailQueue, statusType);	
					context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
				}
				catch (Exception ex)
				{
					logger.error("processDataRecord updateStatus update Exception uid=" + CommonNameHelper.encode(uid) + " : " + rawData, ex );
					context.getExceptionData().add("Exception - updateStatus" + rawData  + "^" + ex.fillInStackTrace());
					context.getProcessStatistics().incrementNumberOfErrorRecords();
					return success;
				}
			}
		}
		catch (Exception ex)
		{
			logger.error( "processDataRecord - Exception processing data record^" + rawData, ex.fillInStackTrace()   );
			context.getProcessStatistics().incrementNumberOfErrorRecords();
			context.getExceptionData().add(createExceptionObject("processDataRecord - Exception processing data record^" + rawData + "^" + ex.fillInStackTrace()));
			return success;
		}
		return success;
	}

	/**
	 * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
	 * Ensures that the properties that a user must populate are properly set.
	 */
	public void afterPropertiesSet()
	{
		super.afterPropertiesSet();
		// Only personService is checked here, beyond whatever the superclass checks.
		Validate.notNull(personService, "personService is required");
	}

	private void updateJobResultsLast(DataFileProcessExecutionContext context) { 
		// Stamps the end date on stats before the superclass writes the job result, so stats must
		// already have been set by processDataRecords.
		stats.setProcessingEndDate(new java.util.Date());
		super.updateJobResult(context);  
	}  
	   
	/** 
	 * @return the personService
	 */
	public PersonService getPersonService()
	{
		return personService;
	}

	/**
	 * @param personService the personService to set
	 */
	public void setPersonService(PersonService personService)
	{
		this.personService = personService;
	}

	public HandBookService getHandBookService() {
		return handBookService;
	}

	public void setHandBookService(HandBookService handBookService) {
		this.handBookService = handBookService;
	}

	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}	
	
	protected gov.va.med.fw.batchprocess.ProcessStatistics createProcessStatistics()
    {        
    	// Supplies the handbook-specific statistics subtype that processDataRecords casts back out
    	// of the context.
    	return new gov.va.med.fw.batchprocess.HandbookMailingResponseAddressFileProcessStatistics();
    }	
	
}
