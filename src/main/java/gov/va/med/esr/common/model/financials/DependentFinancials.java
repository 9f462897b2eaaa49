/*
 * Financial facts about one dependent for a financial statement. It holds the Dependent reported
 * on, the amount contributed to support, and flags for school attendance, support, income and
 * self-support. It extends RelationFinancials; FinancialStatement.addDependentFinancials links it
 * to the statement and copies the statement's income year onto it.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.person.Dependent;
import java.math.BigDecimal;

/**
 * Financial information of a dependent.
 */
public class DependentFinancials extends RelationFinancials {

	private static final long serialVersionUID = 1L;

	/**
	 * The dependent these figures describe.
	 */
	private Dependent reportedOn;
	/**
	 * Kept independent of the contributedToSupport flag; nothing here keeps the two consistent, so
	 * a flag of false with a non-null amount is accepted.
	 */
	private BigDecimal amountContributedToSupport;
	/**
	 * Each flag here is a Boolean object, so null is possible beside true and false.
	 */
	private Boolean attendedSchool;
	private Boolean contributedToSupport;
	private Boolean hasIncome;
	private Boolean incapableOfSelfSupport;
	private Boolean incomeAvailableToPatient;

	public Dependent getReportedOn() {
		return this.reportedOn;
	}

	public void setReportedOn(Dependent reportedOn) {
		this.reportedOn = reportedOn;
	}

	public BigDecimal getAmountContributedToSupport() {
		return this.amountContributedToSupport;
	}

	public void setAmountContributedToSupport(BigDecimal amountContributedToSupport) {
		this.amountContributedToSupport = amountContributedToSupport;
	}

	public Boolean getAttendedSchool() {
		return this.attendedSchool;
	}

	public void setAttendedSchool(Boolean attendedSchool) {
		this.attendedSchool = attendedSchool;
	}

	public Boolean getContributedToSupport() {
		return this.contributedToSupport;
	}

	public void setContributedToSupport(Boolean contributedToSupport) {
		this.contributedToSupport = contributedToSupport;
	}

	public Boolean getHasIncome() {
		return this.hasIncome;
	}

	public void setHasIncome(Boolean hasIncome) {
		this.hasIncome = hasIncome;
	}

	public Boolean getIncapableOfSelfSupport() {
		return this.incapableOfSelfSupport;
	}

	public void setIncapableOfSelfSupport(Boolean incapableOfSelfSupport) {
		this.incapableOfSelfSupport = incapableOfSelfSupport;
	}

	public Boolean getIncomeAvailableToPatient() {
		return this.incomeAvailableToPatient;
	}

	public void setIncomeAvailableToPatient(Boolean incomeAvailableToPatient) {
		this.incomeAvailableToPatient = incomeAvailableToPatient;
	}
}
