/*
 * Base for the financial data of one income year. Income, expenses and assets each sit in a map
 * keyed by their type lookup, so each type holds at most one entry. The typed setters stamp each
 * entry's own type with its key, and passing a null entry removes that key. Debt is a single
 * object.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.AssetType;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.HashMap;
import java.util.Map;

/**
 * Income, expenses, assets and debt reported for one income year; the maps are keyed by their type lookup.
 */
public abstract class FinancialInformation extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Integer incomeYear;
	/**
	 * Raw map of IncomeType to Income. The Map-taking setIncome replaces it wholesale and stamps
	 * no types.
	 */
	private Map income = new HashMap();
	private Map expenses = new HashMap();
	private Map assets = new HashMap();
	private Debt debt;

	public Integer getIncomeYear() {
		return this.incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public Map getIncome() {
		return this.income;
	}

	public void setIncome(Map income) {
		this.income = income;
	}

	public Map getExpenses() {
		return this.expenses;
	}

	public void setExpenses(Map expenses) {
		this.expenses = expenses;
	}

	public Map getAssets() {
		return this.assets;
	}

	public void setAssets(Map assets) {
		this.assets = assets;
	}

	public Debt getDebt() {
		return this.debt;
	}

	public void setDebt(Debt debt) {
		this.debt = debt;
	}

	/**
	 * A null type changes nothing, and a null income drops the entry for that type. Otherwise the
	 * income's type is set to the given type and it replaces any earlier entry. For example, two
	 * calls with the same type leave one entry, holding the second income.
	 */
	public void setIncome(IncomeType type, Income income) {
		if (type == null) {
			return;
		}
		if (income == null) {
			this.income.remove(type);
		} else {
			income.setType(type);
			this.income.put(type, income);
		}
	}

	/**
	 * Returns null when no entry exists for the type.
	 */
	public Income getIncome(IncomeType type) {
		return (Income) this.income.get(type);
	}

	/**
	 * Follows the same rules as setIncome, for expenses.
	 */
	public void setExpense(ExpenseType type, Expense expense) {
		if (type == null) {
			return;
		}
		if (expense == null) {
			this.expenses.remove(type);
		} else {
			expense.setType(type);
			this.expenses.put(type, expense);
		}
	}

	public Expense getExpense(ExpenseType type) {
		return (Expense) this.expenses.get(type);
	}

	/**
	 * Follows the same rules as setIncome, for assets.
	 */
	public void setAsset(AssetType type, Asset asset) {
		if (type == null) {
			return;
		}
		if (asset == null) {
			this.assets.remove(type);
		} else {
			asset.setType(type);
			this.assets.put(type, asset);
		}
	}

	public Asset getAsset(AssetType type) {
		return (Asset) this.assets.get(type);
	}
}
