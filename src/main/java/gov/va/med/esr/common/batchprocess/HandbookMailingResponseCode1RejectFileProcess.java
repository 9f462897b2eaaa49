/*
 * Applies a file of rejected handbook mailing responses to the stored handbook mail requests.
 * processDataRecords walks the acquired rows, binds the shared statistics object on first use, and
 * passes each row to processDataRecord. processDataRecord checks the required fields and the form
 * code, tallies the row and its reason per form, finds the mail request by its identifier, matches
 * the file's veteran identifier against the checksum value derived from the request's person,
 * resolves the reject reason, and saves the request with the rejected-by-CMS status. Each failed
 * check adds an exception entry, counts an error and moves on to the next row. The rawData and
 * stats fields are instance state shared by both methods, so processDataRecords must run first to
 * bind stats.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandBookMailStatus;
import gov.va.med.esr.common.model.lookup.ComAACRejectReasonType;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.persistent.comms.CommsTemplateDAO;
import gov.va.med.esr.common.util.CommonNameHelper;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.HandbookMailingResponseCode1RejectFileProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * Handbook Mailing Response File - Rejects.
 * Marks each referenced handbook mail request as rejected by CMS with the reported reason.
 */
public class HandbookMailingResponseCode1RejectFileProcess extends AbstractDataFileSingleRowIncrementProcess {

    protected PersonService personService;
    private HandBookService handBookService;
    private LookupService lookupService;
    private DemographicService demographicService;
    private CommsLogService commsLogService;
    private CommsTemplateDAO templDAO;
	/**
	 * Raw text of the row being processed; set at the start of processDataRecord and reused in
	 * every log and exception message, including the RuntimeException handler in
	 * processDataRecords.
	 */
	private String rawData = null;
    /**
     * Once bound in processDataRecords this is the same object as the context's process
     * statistics, so counters bumped through either reference update the same totals; it stays
     * null until then, and addReason and the counters in processDataRecord rely on it.
     */
    private HandbookMailingResponseCode1RejectFileProcessStatistics stats;


	/**
	 * Runs every row in list order; an empty list returns before stats is bound. A
	 * RuntimeException from one row is logged and stored as exception data, and the loop continues
	 * with the next row.
	 */
	@SuppressWarnings("unchecked")
	public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData) {
		
		if (acquiredData.isEmpty()) {
			logger.info("no records");
			return;
		}
			
		logger.info("processing a new record");
		// Bound only once per instance, so later batches reuse the same statistics object.
		if (stats == null) {
			try {
				stats = (HandbookMailingResponseCode1RejectFileProcessStatistics)context.getProcessStatistics();
			} catch (ClassCastException cex) {
				logger.error("ClassCastException crap! : ", cex);
			}
		}
		
		for (int i=0; i < acquiredData.size(); i++) {
			try {
				Object obj = acquiredData.get(i);
				// processDataRecord returns its success flag, which it never sets to false, so
				// each row runs through and failures show up only as exception data and error
				// counts.
				if (!processDataRecord(context, obj)) {
					logger.info("one record sent back false - stopping processDataRecords");
           			updateJobResultsLast(context);
					return;
				}
				
				// When processed rows are not kept, the end date and job result are written after
				// each row rather than once at the end.
				if (this.isKeepProcessedData()) {
					context.getProcessedData().add(obj);
				} else {
					logger.info("NO MORE DATA run any clean up");
         			updateJobResultsLast(context);
				}
					
			} catch (RuntimeException e) { // catch any errors here to record them and let the proces continue
				
				if (logger.isErrorEnabled()) {
					logger.error("RuntimeException processDataRecords^" + e.getMessage() + "^" + rawData);
				}
				
				context.getExceptionData().add(createExceptionObject("RuntimeException processDataRecords^"+ rawData + 
		    			"^" + e.fillInStackTrace()));
			}
		}
	}

	/**
	 * Handles one row and reports failure through exception data and the error count instead of
	 * the return value. The checks run in a fixed order and each returns early: required fields,
	 * form code, request lookup, veteran identifier match, reason lookup, then the status save;
	 * only a save that completes counts as successful. Any other exception falls to the outer
	 * catch, which logs it and counts an error.
	 */
	@Override
    protected boolean processDataRecord(DataFileProcessExecutionContext context, Object bean) {
		
		HandbookMailingResponseCode1RejectFileData dataRecord = (HandbookMailingResponseCode1RejectFileData)bean;
        boolean success = true;
         
		rawData = context.getCurrentRowRawData();
		try {
			
			// validate the fields for data issues
			if (dataRecord.validateData().size() > 0) {
				List invalidData = dataRecord.validateData();
				String errMsg = "";
				for (int i=0; i < invalidData.size(); i++) {
					errMsg = errMsg + "^" + (String) invalidData.get(i);
				}
				logger.error("Failed - Missing Required Fields" + errMsg);				

				context.getExceptionData().add(createExceptionObject("Failed - Missing Required Fields" + errMsg + "^"+ rawData));		        
		        stats.incrementNumberOfErrorRecords();
		        
		        return success;
			}
			
			// verify the product identifier and then increment the count.
	    	String formName = dataRecord.getProdNumText();

			// Only H400H, H400B and H400F are accepted, each counted under its own form.
			if (formName.equals("H400H")) {
		        stats.incrementH400HRecordsProcessed();
			} else if (formName.equals("H400B")) {
				stats.incrementH400BRecords();
			} else if (formName.equals("H400F")) {
		        stats.incrementH400FRecords();
			} else {
				logger.info("Invalid Product ID^" + rawData);
				
				context.getExceptionData().add(createExceptionObject("Invalid Product ID^" + rawData));
		        
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				
				return success;
			}
			
	       	// Runs only after the form check passes, so addReason's final branch receives only
	       	// H400F rows here.
	       	addReason(dataRecord.getProdNumText(), dataRecord.getReject());
			
			HandBookMailQueue mailQueue = new HandBookMailQueue();
			
			// check that the UID is an actual request
			try {
                // The stored request is found by the row's UID; this result replaces the new
                // HandBookMailQueue created above and may be null.
                mailQueue = handBookService.findHandBookByIdentifier(dataRecord.getUID());
            } catch (Exception ex) {
            	logger.error("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^" + ex.getMessage() + "^" + rawData);
            	
				context.getExceptionData().add("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^"+ rawData + 
	    			"^" + ex.fillInStackTrace());
            	
            	stats.incrementNumberOfErrorRecords();
            	return success;
            }
			
			// invalid uid 
			if (mailQueue == null) {
           		// A null lookup result is recorded in exception data and counted as an error
           		// record.
           		logger.error("Invalid Request ID^mailQueue is null^" + rawData);
           		
				context.getExceptionData().add("Invalid Request ID^mailQueue is null^"+ rawData);
		        stats.incrementNumberOfErrorRecords();
		        
           		return success;
           	}
			
			// check if the VPID and the MPI Id match
			String vpidCompare = null;
			String icnCompare = null;
			try {
				// The request's person id yields the VPID, and the handbook service turns that
				// into the checksum-form identifier compared with the file's VPID field below; a
				// failure in any of these calls lands in this catch.
				PersonIdEntityKey pkey = CommonEntityKeyFactory.createPersonIdEntityKey(mailQueue.getPersonId());
				vpidCompare = personService.getVPIDByPersonId(pkey).getVPID();
				icnCompare = handBookService.getICNChecksumForVpid(vpidCompare);				
				logger.info("does [" + CommonNameHelper.encode(dataRecord.getVPID()) +"] = [" + icnCompare + "]");
			} catch (Exception ex) {
				logger.error("Exception - getVPIDByPersonId failed^" + rawData + "^" + ex.fillInStackTrace());

				context.getExceptionData().add("Exception - getVPIDByPersonId failed^" + rawData + "^" + ex.fillInStackTrace());
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            
				return success;
			}
			
			// The match is exact and case-sensitive, through String.equals.
			if (!icnCompare.equals(dataRecord.getVPID())) {
				logger.error("Invalid Veteran ID^" + rawData);
				
				context.getExceptionData().add("Invalid Veteran Id^" + rawData);
	            
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				
				return success;
			}


			// check if the code is a valid reason code
			ComAACRejectReasonType reasonType = null;
			
			try {
				// Only the first character of the reject field is used as the reason code: a field
				// of "3A" has length 2, so it becomes "3"; a one-character or empty field is
				// passed unchanged.
				String tempReason = dataRecord.getReject();
				if (tempReason.length() > 1) {
					tempReason = tempReason.substring(0,1);
				}
				reasonType = lookupService.getComAACRejectReasonTypeByCode(tempReason);
			} catch (Exception ex) {
				logger.error("Exception - lookupService getComAACRejectReasonTypeByCode failed^" + rawData + "^" + ex.fillInStackTrace());

				context.getExceptionData().add("Exception - lookupService getComAACRejectReasonTypeByCode failed^" + rawData + "^" + ex.fillInStackTrace());
	            context.getProcessStatistics().incrementNumberOfErrorRecords();
	            
				return success;
			}

			// update the data record status to rejected
			String uid=dataRecord.getUID();
            try {
            	// The existing status object is changed in place: its status type, the reason type
            	// and the reason's description as error text are all set before the request is
            	// saved with the rejected-by-CMS type.
            	HandBookMailStatus status = mailQueue.getHandBookMailStatus();
            	HandBookMailStatusType statusType = lookupService.getHandBookMailingStatusTypeByCode(
            			HandBookMailStatusType.REJECTED_ADDRESS_BY_CMS.getCode());
            	status.setStatusType(statusType);
            
                mailQueue.getHandBookMailStatus().setRejectReasonType(reasonType);
                mailQueue.getHandBookMailStatus().setErrorText(reasonType.getDescription());

            	handBookService.saveHandbookMailStatus(mailQueue, statusType );
            } catch ( Exception ex) {
        		logger.error("processDataRecord updateStatus update Exception uid="+CommonNameHelper.encode(uid)+" : "+rawData,ex);
        		
				context.getExceptionData().add("Exception - updateStatus"+ rawData + 
		    			"^" + ex.fillInStackTrace());
				stats.incrementNumberOfErrorRecords();
				return success;
            }
            
            // This is reached only when the save above succeeded.
            context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
            
		} catch (Exception ex ) {
			logger.error("processDataRecord - Exception processing data record: " + rawData, ex);
        	
        	context.getProcessStatistics().incrementNumberOfErrorRecords();
            
			context.getExceptionData().add(createExceptionObject("processDataRecord - Exception processing data record^" + rawData + "^" + ex));
        }
         
		return success;
	}
	
/**
 * Appends the reason to the per-form list in stats; any form other than H400H or H400B goes to the
 * H400F list. Needs stats bound by processDataRecords.
 */
private void addReason(String formType, String reason) {
		
		if (formType.equals("H400H")) {
			stats.appendH400HReason(reason);
		} else if (formType.equals("H400B")) {
			stats.appendH400BReason(reason);
		} else {
			stats.appendH400FReason(reason);
		}
	}

	/**
	 * Stamps the end date on the statistics before writing the job result, so the result carries
	 * the finish time.
	 */
	private void updateJobResultsLast(DataFileProcessExecutionContext context) {
		stats.setProcessingEndDate(new Date());
		updateJobResult(context);
	}

	/**
	 * Validate.notNull throws IllegalArgumentException when either service is missing, stopping
	 * setup before any row runs.
	 */
	public void afterPropertiesSet() {
		super.afterPropertiesSet();
		Validate.notNull(personService, "personService is required");
		Validate.notNull(handBookService, "hnadBookService is required");
	}

	/**
	 * @return the personService
	 */
	public PersonService getPersonService() {
		return personService;
	}


	/**
	 * @param personService the personService to set
	 */
	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}


	/**
	 * @return the handBookService
	 */
	public HandBookService getHandBookService() {
		return handBookService;
	}


	/**
	 * @param handBookService the handBookService to set
	 */
	public void setHandBookService(HandBookService handBookService) {
		this.handBookService = handBookService;
	}


	/**
	 * @return the lookupService
	 */
	public LookupService getLookupService() {
		return lookupService;
	}


	/**
	 * @param lookupService the lookupService to set
	 */
	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}


	/**
	 * @return the demographicService
	 */
	public DemographicService getDemographicService() {
		return demographicService;
	}


	/**
	 * @param demographicService the demographicService to set
	 */
	public void setDemographicService(DemographicService demographicService) {  
		this.demographicService = demographicService;
	}


	/**
	 * @return the commsLogService
	 */
	public CommsLogService getCommsLogService() {
		return commsLogService;
	}


	/**
	 * @param commsLogService the commsLogService to set
	 */
	public void setCommsLogService(CommsLogService commsLogService) {
		this.commsLogService = commsLogService;
	}


	/**
	 * @return the templDAO
	 */
	public CommsTemplateDAO getTemplDAO() {
		return templDAO;
	}


	/**
	 * @param templDAO the templDAO to set
	 */
	public void setTemplDAO(CommsTemplateDAO templDAO) {
		this.templDAO = templDAO;
	}
	
	/**
	 * Supplies the statistics type that processDataRecords casts the context's statistics to.
	 */
	protected ProcessStatistics createProcessStatistics() {
		return new HandbookMailingResponseCode1RejectFileProcessStatistics();
	}

}
