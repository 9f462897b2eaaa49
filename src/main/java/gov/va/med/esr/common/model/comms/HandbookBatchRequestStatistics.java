package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of handbook batch requests for a report: one batch request, its release size and the
 * number of its mail queue entries in each mailing status (by status code).
 */
public class HandbookBatchRequestStatistics extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3376676742363140578L;

	private BigDecimal batchRequestId;
	private Date requestDate;
	private String requestStatus;
	/**
	 * Held as a String, just as in HandBookBatchRequest.
	 */
	private String batchReleaseSize;
	/**
	 * Keys are the status codes passed to getCount.
	 */
	private Map<String, Integer> countsByStatus = new HashMap<String, Integer>();

	public HandbookBatchRequestStatistics() {
		super();
	}

	public BigDecimal getBatchRequestId() {
		return batchRequestId;
	}

	public void setBatchRequestId(BigDecimal batchRequestId) {
		this.batchRequestId = batchRequestId;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public String getRequestStatus() {
		return requestStatus;
	}

	public void setRequestStatus(String requestStatus) {
		this.requestStatus = requestStatus;
	}

	public String getBatchReleaseSize() {
		return batchReleaseSize;
	}

	public void setBatchReleaseSize(String batchReleaseSize) {
		this.batchReleaseSize = batchReleaseSize;
	}

	public Map<String, Integer> getCountsByStatus() {
		return countsByStatus;
	}

	/** The number of entries in the mailing status of that code (0 when none). */
	public int getCount(String statusCode) {
		// HashMap accepts a null key, so a null code looks up whatever is stored under null. An
		// absent code reads 0.
		Integer count = countsByStatus.get(statusCode);
		return count == null ? 0 : count.intValue();
	}
}
