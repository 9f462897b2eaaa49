/*
 * Pairs the financial statement data IVM sent with an income year, which is passed to the base
 * metadata; the IVM data is fixed at construction and has no setter.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.FinancialStatementMetaData;
import gov.va.med.esr.service.external.person.FinancialStatementInfo;

/**
 * Financial statement source data as IVM sent it.
 */
public class FinancialStatementMetaDataFromIVM extends FinancialStatementMetaData
{
	private final FinancialStatementInfo financialStatementInfo;

	public FinancialStatementMetaDataFromIVM(FinancialStatementInfo financialStatementInfo, String incomeYear)
	{
		super(incomeYear);
		this.financialStatementInfo = financialStatementInfo;
	}

	public FinancialStatementInfo getFinancialStatementInfo()
	{
		return financialStatementInfo;
	}
}
