/*
 * Applies a file of CMS error responses to the stored handbook mail requests. processDataRecords
 * walks the acquired rows, binds the shared statistics object on first use, and passes each row to
 * processDataRecord. processDataRecord records the row's failure reason per form, checks required
 * fields and the form code, finds the mail request and appends the failure to its status error
 * text, matches the file's veteran identifier against the checksum value derived from the
 * request's person, and saves the request with the error-by-CMS status. Each failed check adds an
 * exception entry, counts an error and moves on. The rawData and stats fields are shared instance
 * state, so processDataRecords must run first to bind stats.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.util.CommonNameHelper;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.HandbookMailingResponseErrorFileProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Handbook Mailing Response File - Errors.
 * <P>Appends the reported failure to the error text and marks the handbook mail request as errored by CMS.</P>
 */
public class HandbookMailingResponseErrorFileProcess extends AbstractDataFileSingleRowIncrementProcess implements Serializable {
    private PersonService personService;
    private DemographicService demographicService;
    private HandBookService handBookService;
    private LookupService lookupService;
	/**
	 * Raw text of the current row, set at the start of processDataRecord and included in every log
	 * and exception message.
	 */
	private String rawData = null;
    /**
     * Once bound, this is the same object as the context's statistics, so counts made through
     * either reference share totals; it is null until processDataRecords binds it.
     */
    private HandbookMailingResponseErrorFileProcessStatistics stats;

    public HandbookMailingResponseErrorFileProcess() {
    	
    }

	/**
	 * Runs every row in order; an empty list returns before stats is bound. A RuntimeException
	 * escaping a row is counted as an error and stored as exception data, and the loop goes on to
	 * the next row.
	 */
	@SuppressWarnings("unchecked")
	public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData) {
		
		if (acquiredData.isEmpty()) {
			logger.info("no records");
			return;
		}
			
		logger.info("processing a new record");
		if (stats == null) {
			try {
				stats = (HandbookMailingResponseErrorFileProcessStatistics)context.getProcessStatistics();
			} catch (ClassCastException cex) {
				logger.error("ClassCastException : ", cex);
			}
		}
		
		for (int i=0; i < acquiredData.size(); i++) {
			try {
				Object obj = acquiredData.get(i);
				// A false result would count one more error and close the job result;
				// processDataRecord here returns its success flag, which stays true.
				if (!processDataRecord(context, obj)) {
					logger.info("one record sent back false - stopping processDataRecords");

					context.getProcessStatistics().incrementNumberOfErrorRecords();
					updateJobResultsLast(context);

					return;
				}
				
				// When processed rows are not kept, the end date and job result are written after
				// every row.
				if (this.isKeepProcessedData()) {
					context.getProcessedData().add(obj);
					logger.info("adding processDataRecord "+i);
				} else {
					logger.info("NO MORE DATA run any clean up");

					updateJobResultsLast(context);
				}
					
			} catch (RuntimeException e) { // catch any errors here to record them and let the proces continue
				
				if (logger.isErrorEnabled()) {
					logger.error("RuntimeException processDataRecords^" + e.getMessage() + "^" + rawData);
				}
				
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				context.getExceptionData().add(createExceptionObject("RuntimeException processDataRecords^"+ rawData + 
		    			"^" + e.fillInStackTrace()));
			}
		}
	}

	/**
	 * Handles one row, reporting failures through exception data and error counts rather than the
	 * return value. Checks run in order and each returns early: required fields, form code,
	 * request lookup with error-text update, veteran identifier match, then the status save.
	 */
	@Override
	protected boolean processDataRecord(DataFileProcessExecutionContext context, Object bean) {
		
		HandbookMailingResponseErrorFileData dataRecord = (HandbookMailingResponseErrorFileData)bean;
     
    	boolean success = true;
         
		rawData = context.getCurrentRowRawData();

       	// Runs before any check, so every row's reason is recorded, including rows that then fail
       	// validation; any form other than F400H or F400B is listed under F400F. Needs stats bound
       	// by processDataRecords.
       	addReason(dataRecord.getProdNumText(), dataRecord.getFailed());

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
				
		        context.getProcessStatistics().incrementNumberOfErrorRecords();
		        
		        return success;
			}
			
			// verify the product identifier and then increment the count.
	    	String formName = dataRecord.getProdNumText();

			// F400H, F400B and F400F are counted with the H400H, H400B and H400F counters of the
			// statistics object; any other code is an error.
			if (formName.equals("F400H")) {
		        stats.incrementH400HRecordsProcessed();
			} else if (formName.equals("F400B")) {
				stats.incrementH400BRecords();
			} else if (formName.equals("F400F")) {
		        stats.incrementH400FRecords();
			} else {
				logger.info("Invalid Product ID^" + rawData);
				
				context.getExceptionData().add(createExceptionObject("Invalid Product ID^" + rawData));
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				
				return success;
			}
			
			// before too much is done, append the failed status if needed.
			HandBookMailQueue mailQueue = new HandBookMailQueue();
			String errorText = null;
			try {
				// Any exception from the lookup or from reading and setting the status error text
				// is handled by this catch.
				mailQueue = handBookService.findHandBookByIdentifier(dataRecord.getUID());
				
				errorText = mailQueue.getHandBookMailStatus().getErrorText();
				
				// The failure is appended to existing text with a caret after it: existing "X^"
				// and failure "F1" give "X^F1^"; null or empty text starts with a fixed prefix,
				// giving "Invalid fields in the CMS data extract^F1^". The text is set on the
				// in-memory status before the veteran check runs.
				if (errorText != null && errorText.length() != 0) {
					errorText = errorText + dataRecord.getFailed() + "^";
				} else {
					errorText = "Invalid fields in the CMS data extract^" + dataRecord.getFailed() + "^";						
				}
				mailQueue.getHandBookMailStatus().setErrorText(errorText);
				
			} catch (Exception ex) {
           		logger.error("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^" + ex.getMessage() + "^" + rawData);
				
           		context.getExceptionData().add("Invalid Request ID^Exception - handBookService.findHandBookByIdentifier^"+ rawData + 
		    			"^" + ex.fillInStackTrace());
           		context.getProcessStatistics().incrementNumberOfErrorRecords();
           		
           		return success;
           	}

			// invalid uid 
			if (mailQueue == null) {
           		logger.error("Invalid Request ID^mailQueue is null^" + rawData);
           		
				context.getExceptionData().add("Invalid Request ID^mailQueue is null^"+ rawData);
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				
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

			// update the data record status to error
			String uid=dataRecord.getUID();
            try {
            	// Only the status type is passed here; the request passed in carries the error
            	// text set earlier. Success is counted only after the save completes, while a
            	// failure is logged, stored and counted.
            	HandBookMailStatusType statusType = lookupService.getHandBookMailingStatusTypeByCode(
            			HandBookMailStatusType.ERROR_BY_CMS.getCode());

            	handBookService.saveHandbookMailStatus(mailQueue, statusType );
                context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
            } catch ( Exception ex) {
        		logger.error("processDataRecord updateStatus update Exception uid="+CommonNameHelper.encode(uid)+" : "+rawData,ex);

        		context.getExceptionData().add("Exception - updateStatus^"+ rawData + 
		    			"^" + ex.fillInStackTrace());
        		context.getProcessStatistics().incrementNumberOfErrorRecords();
            }
            
		} catch (Exception ex) {
			
        	context.getProcessStatistics().incrementNumberOfErrorRecords();
			logger.error("processDataRecord - Exception processing data record^" + rawData + "^" + ex.fillInStackTrace());
            
			context.getExceptionData().add(createExceptionObject("processDataRecord - Exception processing data record^" + rawData + "^" + ex.fillInStackTrace()));
		}
         
		return success;
	}
	
	/**
	 * Replaces the context statistics with this process's statistics, carrying over the current values.
	 * @param context
	 */
	private void setCustomStats(DataFileProcessExecutionContext context) {
		
    	stats = new HandbookMailingResponseErrorFileProcessStatistics();
		stats.appendStats(context.getProcessStatistics());
    	
    	context.setProcessStatistics(stats);
    }
    
    /**
     * Records the error response reason for the given form type.
     * @param formType
     * @param reason
     */
	private void addReason(String formType, String reason) {
		
		if (formType.equals("F400H")) {
			stats.appendH400HReason(reason);
		} else if (formType.equals("F400B")) {
			stats.appendH400BReason(reason);
		} else {
			stats.appendH400FReason(reason);
		}
	}
	
	/**
	 * @param context
	 */
	private void updateJobResultsLast(DataFileProcessExecutionContext context) {
		// Stamps the end date on the statistics before writing the job result, so the result
		// carries the finish time.
		stats.setProcessingEndDate(new Date());
		updateJobResult(context);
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
	 * Supplies the statistics type that processDataRecords casts the context's statistics to.
	 */
	protected ProcessStatistics createProcessStatistics() {
		return new HandbookMailingResponseErrorFileProcessStatistics();
	}

}
