/*
 * Queues handbook mailings for the people returned by the inherited data query, then marks each
 * new batch request as completed. doAcquireData first saves the IDs of new batch requests into
 * batchRequests and then runs the superclass query. processData walks the resulting rows, checks
 * each person with a named query and asks HandBookService to queue a mailing. When processing
 * ends, handleDataProcessCompleted counts the released entries for each saved batch ID and stores
 * that count with a COMPLETED status. batchRequests is the state shared between acquisition and
 * completion, so acquisition must run first.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StopWatchLogger;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.Validate;
import org.hibernate.Query;
import org.hibernate.Session;

public class HandbookBulkGenerateProcess extends AbstractDataQueryIncrementalProcess {
	private static final String PARAM_BATCHID = "batchreq_id";
	private static final String BATCH_RELEASE_COUNT_QUERY = "handbookBulkGenerateProcess.countPerBatch";
	private static final String IS_PERSON_ALIVE_QUERY = "handbookBulkGenerateProcess.isPersonAlive";
	private static final String PARAM_PERSONID = "person_id";

	private HandBookService handbookService = null;
	private LookupService lookupService = null;
	/**
	 * Replaced on each doAcquireData call and read in handleDataProcessCompleted; it starts empty,
	 * so completion without a prior acquisition updates no batch requests.
	 */
	private Set batchRequests = new HashSet();

	protected void processData(final DataQueryProcessExecutionContext context, final List acquiredData) {
		if (logger.isInfoEnabled()) logger.info("Handbook Bulk Generate Process: Query result Size=" + (acquiredData == null ? 0 : acquiredData.size() ));
		if (acquiredData == null) return;

		StopWatchLogger watch = null;

		for (int i = 0; i < acquiredData.size(); i++) {
			// The stopwatch exists only when debug logging is on, which is why the finally block
			// checks it for null.
			if (logger.isDebugEnabled()) {
				watch = new StopWatchLogger(ClassUtils.getShortClassName(getClass()) + " processData[" + i + "]");
				if (watch != null) watch.start();
			}

			// Each row is an Object[] whose first three columns are BigDecimal person ID, batch
			// request ID and release control ID. These casts sit outside the try block, so a
			// malformed row propagates out of processData instead of being counted as an error.
			final BigDecimal personId = (BigDecimal) ((Object[])acquiredData.get(i))[0];
			final BigDecimal batchRequestId = (BigDecimal) ((Object[])acquiredData.get(i))[1];
			final BigDecimal releaseControlId = (BigDecimal) ((Object[])acquiredData.get(i))[2];
			
			try {
				// A person the alive check rejects gets no mail request but is still counted as
				// successful. The batch request ID is passed as its decimal string form.
				if (isPersonAlive(personId)) getHandbookService().request400HHandBookMail(personId, null, String.valueOf(batchRequestId), releaseControlId);
				context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
			}
			catch (Exception ex)
			{
				// A failure for one person is recorded in the statistics and exception data, and
				// the loop moves on to the next row.
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				final String errMsg = "Error adding entry to HandbookMailQueue for person " + personId;
				context.getExceptionData().add(errMsg + " Reason: " + ex.getMessage());
				if (logger.isWarnEnabled()) logger.warn(errMsg + " Reason: ", ex);
			}
			finally {
				if (logger.isDebugEnabled() && watch != null) watch.stopAndLog();				
			}
		}
	
		if (logger.isDebugEnabled()) {
			logger.debug("Handbook Bulk Generate Process: Processing complete.");
			logger.debug("Handbook Bulk Generate Process: Successful records count = " + context.getProcessStatistics().getNumberOfSuccessfulRecords());
			logger.debug("Handbook Bulk Generate Process: Failure records count =" + context.getProcessStatistics().getNumberOfErrorRecords());
		}
	}

	private boolean isPersonAlive(BigDecimal personId) throws DAOException {
		StopWatchLogger watch = null;
		if (logger.isDebugEnabled()) {
			watch = new StopWatchLogger(ClassUtils.getShortClassName(getClass()) + " isPersonAlive(" + personId + ")");
			if (watch != null) watch.start();			
		}
		
		// The person ID travels through the action's context data because the anonymous callback
		// reads it back inside the Hibernate session.
		Map contextData = new HashMap();
		contextData.put("personId", personId);
		AbstractDAOAction callback = new AbstractDAOAction(contextData) {
			public Object execute(Session s) {
				Query query = s.getNamedQuery(IS_PERSON_ALIVE_QUERY);
				query.setParameter(PARAM_PERSONID, (BigDecimal) getContextData().get("personId"));
				return query.list();
			}
		};
		
		List result = (List)getDao().execute(callback);
		
		if (logger.isDebugEnabled() && watch != null) watch.stopAndLog();
		
		// Any non-empty result list from the named query counts as alive; a null or empty list
		// counts as not alive.
		return (result != null && !result.isEmpty());		
	}

	protected void handleDataProcessCompleted(final DataProcessExecutionContext context) {
		int count = 0;
		// Each batch ID collected at acquisition is counted and updated on its own. A failing
		// request is logged and added to exception data without stopping the rest.
		for (Iterator iter = batchRequests.iterator(); iter.hasNext(); ) {
			final BigDecimal batchRequestId = (BigDecimal) iter.next();
			try {		
				count = getCount(batchRequestId);		
				updateBatchRequest(batchRequestId, count);
			}
			catch (Exception ex) {
				final String errMsg = "Error getting count and updating batch request for request ID = " + batchRequestId;
				context.getExceptionData().add(errMsg + " Reason: " + ex.getMessage());
				if(logger.isWarnEnabled()) logger.warn(errMsg + " Reason: ", ex);
			}
		}
		
	   // The superclass completion runs only after every saved batch request has been attempted.
	   super.handleDataProcessCompleted(context);
	}

	private int getCount(BigDecimal batchRequestId) throws DAOException {
		Map contextData = new HashMap();
		contextData.put("batchreqId", batchRequestId);
		AbstractDAOAction callback = new AbstractDAOAction(contextData) {
			public Object execute(Session s) {
				Query query = s.getNamedQuery(BATCH_RELEASE_COUNT_QUERY);
				query.setParameter(PARAM_BATCHID, (BigDecimal) getContextData().get("batchreqId"));
				return query.uniqueResult();
			}
		};
		
		// The named query's unique result is treated as a Long and narrowed to int.
		Integer count = (int) ((Long)getDao().execute(callback)).longValue();
		
		return (count == null ? 0 : count.intValue());		
	}

	private void updateBatchRequest(BigDecimal batchRequestId, int batchSize) throws ServiceException {
		HandBookBatchRequest batchRequest = handbookService.getHandbookBatchRequestEntry(EntityKeyFactory.<HandBookBatchRequest>createEntityKey(batchRequestId, HandBookBatchRequest.class));		
		if (batchRequest != null) {
			// The release size is stored as text, so a count of 25 becomes "25".
			batchRequest.setBatchReleaseSize(Integer.toString(batchSize));		   			
			// The COMPLETED status is fetched through LookupService by its code, so the saved
			// request holds the looked-up status entity.
			HandBookRequestStatusType completedStatus = getLookupService().getHandBookRequestStatusTypeByCode(HandBookRequestStatusType.COMPLETED.getCode());			
			batchRequest.setHandBookRequestStatus(completedStatus);
			handbookService.saveHandBookBatchRequest(batchRequest);
		}
		else throw new ServiceException("HandbookBatchRequest not found for id = " + batchRequestId);	   
	}

	protected List doAcquireData(DataQueryProcessExecutionContext context) throws Exception {
		StopWatchLogger watch = null;
		if (logger.isDebugEnabled()) {
			watch = new StopWatchLogger(ClassUtils.getShortClassName(getClass()) + " doAcquireData");
			if (watch != null) watch.start();			
		}
		List acquiredData = null;
		try {
			// The new batch request IDs are captured before the superclass query runs. Copying
			// them into a fresh HashSet drops duplicate IDs.
			batchRequests = new HashSet(handbookService.getNewHandBookBatchRequestIds());
			acquiredData = super.doAcquireData(context);
		} catch (Exception e) {
			throw e;
		} finally {
			if (logger.isDebugEnabled() && watch != null) watch.stopAndLog();			
		}
		
		return acquiredData;
	}

	public void afterPropertiesSet() { 
		super.afterPropertiesSet();
		
		// Both services must be injected, otherwise startup fails here.
		Validate.notNull(handbookService, "A HandBookService is needed");
		Validate.notNull(lookupService, "A LookupService is needed");
	}

	public HandBookService getHandbookService() {
		return handbookService;
	}

	public void setHandbookService(HandBookService handbookService) {
		this.handbookService = handbookService;
	}

	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}
}
