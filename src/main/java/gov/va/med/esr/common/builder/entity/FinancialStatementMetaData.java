package gov.va.med.esr.common.builder.entity;

/**
 * Source data for building a FinancialStatement entity: the income year it is for.
 */
public class FinancialStatementMetaData
{
	/**
	 * Year as text; null when built with the no-arg constructor and never set.
	 */
	private String incomeYear;

	public FinancialStatementMetaData()
	{
	}

	public FinancialStatementMetaData(String incomeYear)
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
}
