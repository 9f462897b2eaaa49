/*
 * Gathers a veteran's financial statement for one income year: marriage and dependent-child count,
 * support given to a spouse, inpatient and outpatient day counts with the last visit, the
 * veteran's own incomes, assets, expenses and debt, and spouse and dependent financials in their
 * own collections. FinancialsInfo holds the primary statement, and
 * FinancialsSummaryFactory.getFinancialStatement returns one per person and year. Every field
 * starts null and the setters store references unchanged.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.person.collections.AssetCollection;
import gov.va.med.esr.service.external.person.collections.DependentFinancialsCollection;
import gov.va.med.esr.service.external.person.collections.ExpenseCollection;
import gov.va.med.esr.service.external.person.collections.IncomeCollection;
import gov.va.med.esr.service.external.person.collections.SpouseFinancialsCollection;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Financial statement of a veteran for an income year.
 */
public class FinancialStatementInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each DependentFinancialsInfo in dependentFinancialsList carries its own year, which this
	 * class does not compare with this one.
	 */
	private Integer incomeYear;
	private Boolean marriedLastCalendarYear;
	/**
	 * An Integer kept apart from dependentFinancialsList, so the count and the list size are not
	 * tied together by this class.
	 */
	private Integer numberOfDependentChildren;
	/**
	 * Paired with spousalSupportInd, but the amount and the flag are set independently, so neither
	 * implies the other here.
	 */
	private BigDecimal contributionToSpouse;
	private Boolean spousalSupportInd;
	/**
	 * Day counts are Integers, so null means unreported rather than zero.
	 */
	private Integer outpatientDays;
	private Integer inpatientDays;
	private Date lastVisitDate;
	/**
	 * Date fields hold the caller's objects, so later changes to a passed Date show through here.
	 */
	private Date vamcReportDate;
	/**
	 * Spouse and dependent financials are separate collections, and either stays null when never
	 * set.
	 */
	private DependentFinancialsCollection dependentFinancialsList;
	private SpouseFinancialsCollection spouseFinancialsList;
	private IncomeCollection incomes;
	private AssetCollection assets;
	private ExpenseCollection expenses;
	/**
	 * One debt amount, while incomes, assets and expenses are collections.
	 */
	private DebitInfo debits;

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public Boolean getMarriedLastCalendarYear() {
		return marriedLastCalendarYear;
	}

	public void setMarriedLastCalendarYear(Boolean marriedLastCalendarYear) {
		this.marriedLastCalendarYear = marriedLastCalendarYear;
	}

	public Integer getNumberOfDependentChildren() {
		return numberOfDependentChildren;
	}

	public void setNumberOfDependentChildren(Integer numberOfDependentChildren) {
		this.numberOfDependentChildren = numberOfDependentChildren;
	}

	public BigDecimal getContributionToSpouse() {
		return contributionToSpouse;
	}

	public void setContributionToSpouse(BigDecimal contributionToSpouse) {
		this.contributionToSpouse = contributionToSpouse;
	}

	public Boolean getSpousalSupportInd() {
		return spousalSupportInd;
	}

	public void setSpousalSupportInd(Boolean spousalSupportInd) {
		this.spousalSupportInd = spousalSupportInd;
	}

	public Integer getOutpatientDays() {
		return outpatientDays;
	}

	public void setOutpatientDays(Integer outpatientDays) {
		this.outpatientDays = outpatientDays;
	}

	public Integer getInpatientDays() {
		return inpatientDays;
	}

	public void setInpatientDays(Integer inpatientDays) {
		this.inpatientDays = inpatientDays;
	}

	public Date getLastVisitDate() {
		return lastVisitDate;
	}

	public void setLastVisitDate(Date lastVisitDate) {
		this.lastVisitDate = lastVisitDate;
	}

	public Date getVamcReportDate() {
		return vamcReportDate;
	}

	public void setVamcReportDate(Date vamcReportDate) {
		this.vamcReportDate = vamcReportDate;
	}

	public DependentFinancialsCollection getDependentFinancialsList() {
		return dependentFinancialsList;
	}

	public void setDependentFinancialsList(DependentFinancialsCollection dependentFinancialsList) {
		this.dependentFinancialsList = dependentFinancialsList;
	}

	public SpouseFinancialsCollection getSpouseFinancialsList() {
		return spouseFinancialsList;
	}

	public void setSpouseFinancialsList(SpouseFinancialsCollection spouseFinancialsList) {
		this.spouseFinancialsList = spouseFinancialsList;
	}

	public IncomeCollection getIncomes() {
		return incomes;
	}

	public void setIncomes(IncomeCollection incomes) {
		this.incomes = incomes;
	}

	public AssetCollection getAssets() {
		return assets;
	}

	public void setAssets(AssetCollection assets) {
		this.assets = assets;
	}

	public ExpenseCollection getExpenses() {
		return expenses;
	}

	public void setExpenses(ExpenseCollection expenses) {
		this.expenses = expenses;
	}

	public DebitInfo getDebits() {
		return debits;
	}

	public void setDebits(DebitInfo debits) {
		this.debits = debits;
	}

}
