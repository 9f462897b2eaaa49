package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Takes newly added handbook batch requests and records the estimated number of veterans each
 * request will mail (HandBookService.updateBatchRequestEstCountRecord).
 */
public class HandBookBatchRequestConsumerProcess {

	private static final Logger logger = LogManager.getLogger(HandBookBatchRequestConsumerProcess.class);

	/**
	 * The service is injected and never checked, so a missing service fails at the first request.
	 */
	private HandBookService handBookService;

	/**
	 * @param context not used; callers pass null
	 * @param acquiredData HandBookBatchRequest entries; other entries are skipped
	 */
	public void processEntityData(DataProcessExecutionContext context, List acquiredData) {
		// A null list is treated as no data.
		if (acquiredData == null) {
			return;
		}
		for (Iterator itr = acquiredData.iterator(); itr.hasNext();) {
			Object data = itr.next();
			// Null entries are skipped silently. Entries of other types are logged and skipped, so
			// one bad entry does not stop the rest of the list.
			if (data instanceof HandBookBatchRequest) {
				handBookService.updateBatchRequestEstCountRecord((HandBookBatchRequest) data);
			} else if (data != null) {
				logger.warn("Skipping unexpected handbook batch request data of type " + data.getClass().getName());
			}
		}
	}

	public HandBookService getHandBookService() {
		return handBookService;
	}

	public void setHandBookService(HandBookService handBookService) {
		this.handBookService = handBookService;
	}
}
