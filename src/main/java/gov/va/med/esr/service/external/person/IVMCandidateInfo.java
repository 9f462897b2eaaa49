/*
 * Pairs a person identifier with an income year and a transaction id;
 * IVMSummaryFactory.buildIVMCandidatesInfo returns an array of these.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * A person income year handed to IVM (income verification match) for migration.
 */
public class IVMCandidateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String vpid;
	private Integer incomeYear;
	/**
	 * A String here, while IVMSummaryFactory.updateIVMStatus takes a BigDecimal, so callers
	 * convert it.
	 */
	private String transactionId;

	public String getVpid() {
		return vpid;
	}

	public void setVpid(String vpid) {
		this.vpid = vpid;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

}
