/*
 * Groups one dependent's financial answers for an income year: the DependentInfo itself, a support
 * amount, yes/no flags on schooling, income, support and living arrangements, and the dependent's
 * own incomes, assets, expenses and debt. FinancialStatementInfo holds a collection of these in
 * dependentFinancialsList. The bean only stores references; it neither copies the nested objects
 * nor checks that they agree with the flags.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.person.collections.AssetCollection;
import gov.va.med.esr.service.external.person.collections.ExpenseCollection;
import gov.va.med.esr.service.external.person.collections.IncomeCollection;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Financial data of one dependent for an income year.
 */
public class DependentFinancialsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifies the dependent; FinancialsSummaryFactory.buildDependent produces this type, and
	 * its relationship text is set by DemographicSummaryFactory.populateRelationInfo.
	 */
	private DependentInfo dependentInfo;
	/**
	 * Kept per dependent as well as on the enclosing statement; nothing here forces the two years
	 * to match.
	 */
	private Integer incomeYear;
	private BigDecimal amountContributedToSupport;
	/**
	 * Each flag is a Boolean wrapper, so null stands for an answer never given, distinct from an
	 * explicit false.
	 */
	private Boolean attendedSchool;
	private Boolean hasIncome;
	private Boolean contributedToSupport;
	private Boolean incapableOfSelfSupport;
	private Boolean incomeAvailableToPatient;
	private Boolean livedWithPatient;
	/**
	 * These fields hold whatever collection instance is set and are null by default, so readers
	 * check for null before iterating.
	 */
	private IncomeCollection incomes;
	private AssetCollection assets;
	private ExpenseCollection expenses;
	/**
	 * A single DebitInfo rather than a collection, unlike incomes, assets and expenses.
	 */
	private DebitInfo debits;

	public DependentInfo getDependentInfo() {
		return dependentInfo;
	}

	public void setDependentInfo(DependentInfo dependentInfo) {
		this.dependentInfo = dependentInfo;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public BigDecimal getAmountContributedToSupport() {
		return amountContributedToSupport;
	}

	public void setAmountContributedToSupport(BigDecimal amountContributedToSupport) {
		this.amountContributedToSupport = amountContributedToSupport;
	}

	public Boolean getAttendedSchool() {
		return attendedSchool;
	}

	public void setAttendedSchool(Boolean attendedSchool) {
		this.attendedSchool = attendedSchool;
	}

	public Boolean getHasIncome() {
		return hasIncome;
	}

	public void setHasIncome(Boolean hasIncome) {
		this.hasIncome = hasIncome;
	}

	public Boolean getContributedToSupport() {
		return contributedToSupport;
	}

	public void setContributedToSupport(Boolean contributedToSupport) {
		this.contributedToSupport = contributedToSupport;
	}

	public Boolean getIncapableOfSelfSupport() {
		return incapableOfSelfSupport;
	}

	public void setIncapableOfSelfSupport(Boolean incapableOfSelfSupport) {
		this.incapableOfSelfSupport = incapableOfSelfSupport;
	}

	public Boolean getIncomeAvailableToPatient() {
		return incomeAvailableToPatient;
	}

	public void setIncomeAvailableToPatient(Boolean incomeAvailableToPatient) {
		this.incomeAvailableToPatient = incomeAvailableToPatient;
	}

	public Boolean getLivedWithPatient() {
		return livedWithPatient;
	}

	public void setLivedWithPatient(Boolean livedWithPatient) {
		this.livedWithPatient = livedWithPatient;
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
