/*
 * Carries the income test data and action code IVM sent, both fixed at construction, plus the
 * income year, which the base class keeps as text.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.IncomeTestMetaData;
import gov.va.med.esr.service.external.person.IncomeTestInfo;

/**
 * Income test source data as IVM sent it, with IVM's action code.
 */
public class IncomeTestMetaDataFromIVM extends IncomeTestMetaData
{
	private final IncomeTestInfo incomeTestInfo;
	private final String actionCode;

	public IncomeTestMetaDataFromIVM(IncomeTestInfo incomeTestInfo, String actionCode, Integer incomeYear)
	{
		// A null year stays null; otherwise the Integer 2021 becomes the string "2021".
		super(incomeYear == null ? null : incomeYear.toString());
		this.incomeTestInfo = incomeTestInfo;
		this.actionCode = actionCode;
	}

	public IncomeTestInfo getIncomeTestInfo()
	{
		return incomeTestInfo;
	}

	public String getActionCode()
	{
		return actionCode;
	}
}
