/*
 * A keyed health benefit plan listed on a DocumentReceipt, described by three code strings:
 * category, coverage plan code and health benefit code.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A health benefit plan listed on a document receipt.
 */
public class HealthBenefitPlan extends AbstractKeyedEntity {

	private static final long serialVersionUID = 8765871628418731510L;

	/**
	 * Back-reference set by DocumentReceipt.addHealthBenefitPlan before the plan enters the
	 * receipt's set.
	 */
	private DocumentReceipt documentReceipt;

	private String healthBenefitCategory;

	/**
	 * Stored as free text; nothing here checks its format or links it to the other two codes.
	 */
	private String coveragePlanCode;

	private String healthBenefitCode;

	public HealthBenefitPlan() {
		super();
	}

	public DocumentReceipt getDocumentReceipt() {
		return documentReceipt;
	}

	public void setDocumentReceipt(DocumentReceipt documentReceipt) {
		this.documentReceipt = documentReceipt;
	}

	public String getHealthBenefitCategory() {
		return healthBenefitCategory;
	}

	public void setHealthBenefitCategory(String healthBenefitCategory) {
		this.healthBenefitCategory = healthBenefitCategory;
	}

	public String getCoveragePlanCode() {
		return coveragePlanCode;
	}

	public void setCoveragePlanCode(String coveragePlanCode) {
		this.coveragePlanCode = coveragePlanCode;
	}

	public String getHealthBenefitCode() {
		return healthBenefitCode;
	}

	public void setHealthBenefitCode(String healthBenefitCode) {
		this.healthBenefitCode = healthBenefitCode;
	}
}
