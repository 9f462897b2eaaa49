/*
 * Turns income test data received from IVM into a new, unsaved IncomeTest. It checks the input
 * type, sets the income year from the metadata, resolves the type code through the LookupService
 * and copies the other values from IncomeTestInfo one to one. The metadata's on-file entity and
 * action code are not read.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.entity.metaData.IncomeTestMetaDataFromIVM;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.external.person.IncomeTestInfo;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the income test IVM sent (IncomeTestMetaDataFromIVM) as a new IncomeTest for the
 * metadata's income year; the test type is given by its code.
 */
public class IncomeTestBuilder implements Builder {

	/**
	 * Must be injected before build runs, because build calls it for any non-blank type code.
	 */
	private LookupService lookupService;

	public Object build(Object input) throws BuilderException {
		if (!(input instanceof IncomeTestMetaDataFromIVM)) {
			throw new BuilderException("Income test metadata from IVM expected, got " + input);
		}
		IncomeTestMetaDataFromIVM metaData = (IncomeTestMetaDataFromIVM) input;
		IncomeTestInfo info = metaData.getIncomeTestInfo();
		if (info == null) {
			throw new BuilderException("No income test in the incoming data");
		}
		IncomeTest test = new IncomeTest();
		// The year text must be decimal digits; for null or any other text, Integer.valueOf throws
		// NumberFormatException, not BuilderException.
		test.setIncomeYear(Integer.valueOf(metaData.getIncomeYear()));
		try {
			// A blank or absent code leaves the type null; otherwise the code is trimmed first, so
			// " A " is looked up as "A".
			if (StringUtils.isNotBlank(info.getIncomeTestType())) {
				test.setType(lookupService.getIncomeTestTypeByCode(info.getIncomeTestType().trim()));
			}
		} catch (ServiceException e) {
			// The message carries the untrimmed code and keeps the lookup's exception as the
			// cause.
			throw new BuilderException("Unknown income test type " + info.getIncomeTestType(), e);
		}
		test.setEffectiveDate(info.getEffectiveDate());
		test.setAdjudicationDate(info.getAdjudicationDate());
		test.setIVMTestCompletionDate(info.getIvmTestCompletionDate());
		test.setAgreesToPayDeductible(info.getAgreesToPayDeductible());
		test.setDiscloseFinancialInformation(info.getDiscloseFinancialInformation());
		test.setPrimaryIncomeTest(info.getPrimaryIncomeTest());
		test.setFutureTest(info.getFutureTest());
		test.setComments(info.getComments());
		test.setTotalNumberOfDependents(info.getTotalNumberOfDependents());
		test.setTotalIncome(info.getTotalIncome());
		test.setNetIncome(info.getNetIncome());
		test.setDeductibleExpenses(info.getDeductibleExpenses());
		test.setNetWorth(info.getNetWorth());
		test.setThresholdA(info.getThresholdA());
		test.setGmtThresholdAmount(info.getGmtThresholdAmount());
		return test;
	}

	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}
}
