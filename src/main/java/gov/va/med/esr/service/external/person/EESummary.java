/*
 * Holds only the financial section; FinancialsSummaryFactory.applyFinancialsInfo takes one of
 * these and, returning void, can report its work only through it.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Enrollment/eligibility summary handed to external callers.
 */
public class EESummary implements Serializable {

	private static final long serialVersionUID = 1L;

	private FinancialsInfo financialsInfo;

	public FinancialsInfo getFinancialsInfo() {
		return financialsInfo;
	}

	public void setFinancialsInfo(FinancialsInfo financialsInfo) {
		this.financialsInfo = financialsInfo;
	}

}
