/*
 * Extends RelationFinancials with the Spouse the figures are reported on and a boxed
 * validDependent flag that can be null as well as true or false; only accessors, no logic.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.person.Spouse;

/**
 * Financial information of the spouse.
 */
public class SpouseFinancials extends RelationFinancials {

	private static final long serialVersionUID = 1L;

	private Spouse reportedOn;
	private Boolean validDependent;

	public Spouse getReportedOn() {
		return this.reportedOn;
	}

	public void setReportedOn(Spouse reportedOn) {
		this.reportedOn = reportedOn;
	}

	public Boolean getValidDependent() {
		return this.validDependent;
	}

	public void setValidDependent(Boolean validDependent) {
		this.validDependent = validDependent;
	}
}
