/*
 * Holds one enrollment row: dates, source, status, category, priority group and subgroup,
 * preferred facility, an EGT setting, application date and cancel or decline details. Values pass
 * through plain accessors with no checks between them. Rules such as an end date falling after the
 * enrollment date, or a subgroup belonging to its group, are not enforced here. Only the EGT
 * setting starts non-null.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.lookup.EnrollmentCategory;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.VAFacility;

import java.io.Serializable;

/**
 * Enrollment record of the HEC legacy data synchronization file.
 */
public class HECLegacyEnrollmentFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Distinct from enrollmentDate and applicationDate; each of the three dates is set on its own.
	 */
	private ImpreciseDate effectiveDateOfChange;
	/**
	 * Kept as plain text rather than a lookup, unlike the status and category beside it.
	 */
	private String enrollmentSource;
	private EnrollmentStatus enrollmentStatus;
	private EnrollmentCategory enrollmentCategory;
	private EnrollmentPriorityGroup enrollmentPriorityGroup;
	/**
	 * Stored separately from the priority group above, and nothing checks that the two agree.
	 */
	private EnrollmentPrioritySubGroup enrollmentPrioritySubgroup;
	private ImpreciseDate enrollmentDate;
	/**
	 * Independent of enrollmentDate; no ordering between the two is checked.
	 */
	private ImpreciseDate enrollmentEndDate;
	private VAFacility preferredFacility;
	/**
	 * Created eagerly so callers can fill it through getEgtSetting() without a null check. The
	 * getter returns this same object, so edits made through it change the record, and
	 * setEgtSetting(null) brings back the null case.
	 */
	private EGTSetting egtSetting = new EGTSetting();
	private ImpreciseDate applicationDate;
	/**
	 * Kept as raw text rather than a Boolean, so it holds whatever the producer wrote.
	 */
	private String enrollmentStatusOverride;
	/**
	 * Reason and remarks are two free-text Strings, with no length or content limits applied here.
	 */
	private String cancelDeclineReason;
	private String cancelDeclineRemarks;

	public ImpreciseDate getEffectiveDateOfChange() {
		return effectiveDateOfChange;
	}

	public void setEffectiveDateOfChange(ImpreciseDate effectiveDateOfChange) {
		this.effectiveDateOfChange = effectiveDateOfChange;
	}

	public String getEnrollmentSource() {
		return enrollmentSource;
	}

	public void setEnrollmentSource(String enrollmentSource) {
		this.enrollmentSource = enrollmentSource;
	}

	public EnrollmentStatus getEnrollmentStatus() {
		return enrollmentStatus;
	}

	public void setEnrollmentStatus(EnrollmentStatus enrollmentStatus) {
		this.enrollmentStatus = enrollmentStatus;
	}

	public EnrollmentCategory getEnrollmentCategory() {
		return enrollmentCategory;
	}

	public void setEnrollmentCategory(EnrollmentCategory enrollmentCategory) {
		this.enrollmentCategory = enrollmentCategory;
	}

	public EnrollmentPriorityGroup getEnrollmentPriorityGroup() {
		return enrollmentPriorityGroup;
	}

	public void setEnrollmentPriorityGroup(EnrollmentPriorityGroup enrollmentPriorityGroup) {
		this.enrollmentPriorityGroup = enrollmentPriorityGroup;
	}

	public EnrollmentPrioritySubGroup getEnrollmentPrioritySubgroup() {
		return enrollmentPrioritySubgroup;
	}

	public void setEnrollmentPrioritySubgroup(EnrollmentPrioritySubGroup enrollmentPrioritySubgroup) {
		this.enrollmentPrioritySubgroup = enrollmentPrioritySubgroup;
	}

	public ImpreciseDate getEnrollmentDate() {
		return enrollmentDate;
	}

	public void setEnrollmentDate(ImpreciseDate enrollmentDate) {
		this.enrollmentDate = enrollmentDate;
	}

	public ImpreciseDate getEnrollmentEndDate() {
		return enrollmentEndDate;
	}

	public void setEnrollmentEndDate(ImpreciseDate enrollmentEndDate) {
		this.enrollmentEndDate = enrollmentEndDate;
	}

	public VAFacility getPreferredFacility() {
		return preferredFacility;
	}

	public void setPreferredFacility(VAFacility preferredFacility) {
		this.preferredFacility = preferredFacility;
	}

	public EGTSetting getEgtSetting() {
		return egtSetting;
	}

	public void setEgtSetting(EGTSetting egtSetting) {
		this.egtSetting = egtSetting;
	}

	public ImpreciseDate getApplicationDate() {
		return applicationDate;
	}

	public void setApplicationDate(ImpreciseDate applicationDate) {
		this.applicationDate = applicationDate;
	}

	public String getEnrollmentStatusOverride() {
		return enrollmentStatusOverride;
	}

	public void setEnrollmentStatusOverride(String enrollmentStatusOverride) {
		this.enrollmentStatusOverride = enrollmentStatusOverride;
	}

	public String getCancelDeclineReason() {
		return cancelDeclineReason;
	}

	public void setCancelDeclineReason(String cancelDeclineReason) {
		this.cancelDeclineReason = cancelDeclineReason;
	}

	public String getCancelDeclineRemarks() {
		return cancelDeclineRemarks;
	}

	public void setCancelDeclineRemarks(String cancelDeclineRemarks) {
		this.cancelDeclineRemarks = cancelDeclineRemarks;
	}

}
