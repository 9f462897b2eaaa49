/*
 * Holds an enrollment group threshold setting: a priority group and subgroup paired with the date
 * from which the setting applies. EnrollmentDetermination keeps a reference to one of these in its
 * egtSetting field.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * Enrollment group threshold setting, valid from its effective date.
 */
public class EGTSetting extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The date from which this group and subgroup apply; it is stored as given and never compared
	 * here.
	 */
	private Date effectiveDate;
	private EnrollmentPriorityGroup priorityGroup;
	private EnrollmentPrioritySubGroup prioritySubGroup;

	public Date getEffectiveDate() {
		return this.effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public EnrollmentPriorityGroup getPriorityGroup() {
		return this.priorityGroup;
	}

	public void setPriorityGroup(EnrollmentPriorityGroup priorityGroup) {
		this.priorityGroup = priorityGroup;
	}

	public EnrollmentPrioritySubGroup getPrioritySubGroup() {
		return this.prioritySubGroup;
	}

	public void setPrioritySubGroup(EnrollmentPrioritySubGroup prioritySubGroup) {
		this.prioritySubGroup = prioritySubGroup;
	}
}
