package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.IncomeTest;

/**
 * Source data for building an IncomeTest entity: the income year, and the on-file test (entity)
 * the builder updates, if any.
 */
public class IncomeTestMetaData
{
	private String incomeYear;
	/**
	 * The on-file test, or null when there is none; neither constructor sets it, so callers use
	 * setEntity.
	 */
	private IncomeTest entity;

	public IncomeTestMetaData()
	{
	}

	public IncomeTestMetaData(String incomeYear)
	{
		this.incomeYear = incomeYear;
	}

	public String getIncomeYear()
	{
		return incomeYear;
	}

	public void setIncomeYear(String incomeYear)
	{
		this.incomeYear = incomeYear;
	}

	public IncomeTest getEntity()
	{
		return entity;
	}

	public void setEntity(IncomeTest entity)
	{
		this.entity = entity;
	}
}
