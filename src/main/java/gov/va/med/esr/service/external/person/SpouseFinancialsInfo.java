/*
 * Serializable carrier for the spouse's finances for one income year: the spouse, three yes/no
 * indicators, and the incomes, assets and expenses, each an array wrapped in its own collection
 * class, plus the debits. Accessors store and return references as given, with no checks.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.person.collections.AssetCollection;
import gov.va.med.esr.service.external.person.collections.ExpenseCollection;
import gov.va.med.esr.service.external.person.collections.IncomeCollection;

import java.io.Serializable;

/**
 * Financial data of the spouse for an income year.
 */
public class SpouseFinancialsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private SpouseInfo spouse;
	private Integer incomeYear;
	/**
	 * These Boolean fields have three states: null means the value was not given. Unboxing null in
	 * a plain boolean test throws NullPointerException, so use Boolean.TRUE.equals(x) or check for
	 * null first.
	 */
	private Boolean contributedToSpouseInd;
	private Boolean livedWithPatient;
	private Boolean validDependent;
	/**
	 * Each collection may be null, and so may the array inside it.
	 */
	private IncomeCollection incomes;
	private AssetCollection assets;
	private ExpenseCollection expenses;
	/**
	 * Holds one DebitInfo, not a collection.
	 */
	private DebitInfo debits;

	public SpouseInfo getSpouse() {
		return spouse;
	}

	public void setSpouse(SpouseInfo spouse) {
		this.spouse = spouse;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public Boolean getContributedToSpouseInd() {
		return contributedToSpouseInd;
	}

	public void setContributedToSpouseInd(Boolean contributedToSpouseInd) {
		this.contributedToSpouseInd = contributedToSpouseInd;
	}

	public Boolean getLivedWithPatient() {
		return livedWithPatient;
	}

	public void setLivedWithPatient(Boolean livedWithPatient) {
		this.livedWithPatient = livedWithPatient;
	}

	public Boolean getValidDependent() {
		return validDependent;
	}

	public void setValidDependent(Boolean validDependent) {
		this.validDependent = validDependent;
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
