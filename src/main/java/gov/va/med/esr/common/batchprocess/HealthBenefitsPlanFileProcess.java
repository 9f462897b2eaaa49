package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.service.HandBookService;
import gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.HealthBenefitsPlanProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import java.io.File;

import org.apache.commons.lang.Validate;

/**
 * Imports the handbooks CMS returned into the document store. Each line of the input file is a
 * HealthBenefitPlanData record (fields as the bean's recordFieldNames say, separated by '|' because
 * a VPID holds '^': VPID|ICN|handbook request id (mail queue id)|release control|category|coverage
 * plan|health benefit code); its PDFs, ICN_HB_requestId.pdf and ICN_BP_requestId.pdf, lie in the
 * input file's folder. A record the store refuses (missing PDF, ...) is an error; the run goes on.
 */
public class HealthBenefitsPlanFileProcess extends AbstractDataFileSingleRowIncrementProcess {
	private HandBookService handBookService;

	protected boolean processDataRecord(DataFileProcessExecutionContext context, Object bean) {
		HealthBenefitPlanData data = (HealthBenefitPlanData) bean;
		try {
			// A missing VPID, ICN or request id throws into the catch below. The record then
			// counts as an error and the run goes on.
			Validate.notEmpty(data.getVpid(), "VPID IS REQUIRED");
			Validate.notEmpty(data.getIcn(), "ICN IS REQUIRED");
			Validate.notEmpty(data.getHandbookRequestId(), "HANDBOOK REQUEST ID IS REQUIRED");
			// The absolute path keeps getParent from returning null when the input file name has
			// no folder.
			String pdfFolder = new File(context.getInputFileName()).getAbsoluteFile().getParent();
			handBookService.processHealthBenefitsPlanRecord(data, pdfFolder, context);
			context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
			return true;
		} catch (Exception ex) {
			logger.error("Failed to store^" + context.getCurrentRowRawData(), ex);
			// The exception line reads: Failed to store^raw row^message.
			context.getExceptionData().add(createExceptionObject("Failed to store^" + context.getCurrentRowRawData() + "^" + ex.getMessage()));
			return false;
		}
	}

	protected ProcessStatistics createProcessStatistics() {
		return new HealthBenefitsPlanProcessStatistics();
	}

	public void afterPropertiesSet() {
		super.afterPropertiesSet();
		Validate.notNull(handBookService, "handBookService is required");
	}

	public void setHandBookService(HandBookService handBookService) {
		this.handBookService = handBookService;
	}
}
