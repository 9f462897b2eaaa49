/*
 * Entity holding the request and response documents of one IRS transmission as text, linked back
 * to its IrsTransmissionLogEntry. It is a plain property holder with no logic.
 */
package gov.va.med.esr.common.model.messaging;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * The request and response documents of an IRS transmission.
 */
public class IrsTransmissionLogData extends AbstractKeyedEntity {

	private static final long serialVersionUID = 7165912667127777616L;

	/**
	 * Back-reference to the owning transmission. Setting it does not add this row to that entry's
	 * irsTransmissionLogData set, so callers must keep both sides in step.
	 */
	private IrsTransmissionLogEntry batchTransmissionEntry;

	private String requestData;

	private String responseData;

	public IrsTransmissionLogData() {
		super();
	}

	public IrsTransmissionLogEntry getBatchTransmissionEntry() {
		return batchTransmissionEntry;
	}

	public void setBatchTransmissionEntry(IrsTransmissionLogEntry batchTransmissionEntry) {
		this.batchTransmissionEntry = batchTransmissionEntry;
	}

	public String getRequestData() {
		return requestData;
	}

	public void setRequestData(String requestData) {
		this.requestData = requestData;
	}

	public String getResponseData() {
		return responseData;
	}

	public void setResponseData(String responseData) {
		this.responseData = responseData;
	}
}
