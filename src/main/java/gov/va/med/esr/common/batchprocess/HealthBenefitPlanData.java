/*
 * Holds one parsed record of the health benefit plan file as seven plain String properties. The
 * record is filled through its setters and read by HealthBenefitsPlanFileProcess, which requires
 * VPID, ICN and handbook request id before passing it on to the handbook service.
 */
package gov.va.med.esr.common.batchprocess;

import java.io.Serializable;

/**
 * One record of the CMS health benefit plan file: the veteran (VPID, ICN), the handbook request and release, and the plan codes.
 */
public class HealthBenefitPlanData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No parsing, trimming or checking happens here; each field keeps exactly the text it was set
	 * to, and null when unset.
	 */
	private String vpid;
	private String icn;
	/**
	 * The mail queue id that also names the record's two PDFs, ICN_HB_requestId.pdf and
	 * ICN_BP_requestId.pdf.
	 */
	private String handbookRequestId;
	private String releaseControlNumber;
	/**
	 * The three plan codes pass through untouched; this class checks none of them.
	 */
	private String categoryCode;
	private String coveragePlanCode;
	private String healthBenefitCode;

	public String getVpid() {
		return vpid;
	}

	public void setVpid(String vpid) {
		this.vpid = vpid;
	}

	public String getIcn() {
		return icn;
	}

	public void setIcn(String icn) {
		this.icn = icn;
	}

	public String getHandbookRequestId() {
		return handbookRequestId;
	}

	public void setHandbookRequestId(String handbookRequestId) {
		this.handbookRequestId = handbookRequestId;
	}

	public String getReleaseControlNumber() {
		return releaseControlNumber;
	}

	public void setReleaseControlNumber(String releaseControlNumber) {
		this.releaseControlNumber = releaseControlNumber;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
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
