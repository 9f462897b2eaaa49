/*
 * Holds an acknowledgement and a status as strings; IVMSummaryFactory.processIVMIncomeTest takes
 * one in and also returns an IVMSummary, so its result can be the passed object or a new one.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Result of processing data sent by IVM.
 */
public class IVMSummary implements Serializable {

	private static final long serialVersionUID = 1L;

	private String acknowledgement;
	private String status;

	public String getAcknowledgement() {
		return acknowledgement;
	}

	public void setAcknowledgement(String acknowledgement) {
		this.acknowledgement = acknowledgement;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
