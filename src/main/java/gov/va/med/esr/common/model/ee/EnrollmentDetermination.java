/*
 * Holds a person's enrollment determination: status, dates, the current and initial priority group
 * and subgroup, the calculation source, an EGTSetting, and eligibilities in three roles. One
 * primary Eligibility is held directly; secondary and other eligibilities sit in two sets. The add
 * methods and setPrimaryEligiblity stamp each Eligibility's role indicator and point it back at
 * this determination, so callers should use them rather than the raw set getters. The remove
 * methods undo only the back-reference.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The enrollment determination of a person: status, priority group and eligibilities.
 */
public class EnrollmentDetermination extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Eligibility primaryEligibility;
	/**
	 * Both sets start empty, so the add methods work on a new object; the setters replace them
	 * without stamping their members.
	 */
	private Set secondaryEligibilities = new HashSet();
	private Set otherEligibilities = new HashSet();
	private Date effectiveDate;
	private Date endDate;
	private Date enrollmentDate;
	private EnrollmentStatus enrollmentStatus;
	private EnrollmentPriorityGroup priorityGroup;
	private EnrollmentPrioritySubGroup prioritySubGroup;
	/**
	 * The initial group and subgroup are kept apart from the current ones, and no code here copies
	 * one pair into the other.
	 */
	private EnrollmentPriorityGroup initialPriorityGroup;
	private EnrollmentPrioritySubGroup initialPrioritySubGroup;
	private String calculationSource;
	private EGTSetting egtSetting;

	public Set getSecondaryEligibilities() {
		return this.secondaryEligibilities;
	}

	public void setSecondaryEligibilities(Set secondaryEligibilities) {
		this.secondaryEligibilities = secondaryEligibilities;
	}

	public Set getOtherEligibilities() {
		return this.otherEligibilities;
	}

	public void setOtherEligibilities(Set otherEligibilities) {
		this.otherEligibilities = otherEligibilities;
	}

	public Date getEffectiveDate() {
		return this.effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getEnrollmentDate() {
		return this.enrollmentDate;
	}

	public void setEnrollmentDate(Date enrollmentDate) {
		this.enrollmentDate = enrollmentDate;
	}

	public EnrollmentStatus getEnrollmentStatus() {
		return this.enrollmentStatus;
	}

	public void setEnrollmentStatus(EnrollmentStatus enrollmentStatus) {
		this.enrollmentStatus = enrollmentStatus;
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

	public EnrollmentPriorityGroup getInitialPriorityGroup() {
		return this.initialPriorityGroup;
	}

	public void setInitialPriorityGroup(EnrollmentPriorityGroup initialPriorityGroup) {
		this.initialPriorityGroup = initialPriorityGroup;
	}

	public EnrollmentPrioritySubGroup getInitialPrioritySubGroup() {
		return this.initialPrioritySubGroup;
	}

	public void setInitialPrioritySubGroup(EnrollmentPrioritySubGroup initialPrioritySubGroup) {
		this.initialPrioritySubGroup = initialPrioritySubGroup;
	}

	public String getCalculationSource() {
		return this.calculationSource;
	}

	public void setCalculationSource(String calculationSource) {
		this.calculationSource = calculationSource;
	}

	public EGTSetting getEgtSetting() {
		return this.egtSetting;
	}

	public void setEgtSetting(EGTSetting egtSetting) {
		this.egtSetting = egtSetting;
	}

	public Eligibility getPrimaryEligibility() {
		return this.primaryEligibility;
	}

	/** Sets (or clears, with null) the primary eligibility; the name's spelling is the callers'. */
	public void setPrimaryEligiblity(Eligibility eligibility) {
		// A previous primary is simply replaced: it keeps its PRIMARY indicator and its
		// back-reference to this determination. Passing null clears the field without touching any
		// Eligibility.
		if (eligibility != null) {
			eligibility.setPrimary();
			eligibility.setEnrollmentDetermination(this);
		}
		this.primaryEligibility = eligibility;
	}

	/**
	 * Null is ignored. Adding an Eligibility the set already holds, by its equals, leaves the set
	 * unchanged but still re-stamps SECONDARY and the back-reference. Nothing stops the same
	 * object from also being the primary or sitting in the other set; its indicator then shows
	 * whichever method ran last.
	 */
	public void addSecondaryEligibility(Eligibility eligibility) {
		if (eligibility != null) {
			eligibility.setSecondary();
			eligibility.setEnrollmentDetermination(this);
			this.secondaryEligibilities.add(eligibility);
		}
	}

	public void removeSecondaryEligibility(Eligibility eligibility) {
		// The back-reference is cleared only when the element was really in the set, since remove
		// returns false otherwise. The indicator is left as SECONDARY.
		if (eligibility != null && this.secondaryEligibilities.remove(eligibility)) {
			eligibility.setEnrollmentDetermination(null);
		}
	}

	/**
	 * Same rules as addSecondaryEligibility, but it stamps OTHER instead.
	 */
	public void addOtherEligibility(Eligibility eligibility) {
		if (eligibility != null) {
			eligibility.setOther();
			eligibility.setEnrollmentDetermination(this);
			this.otherEligibilities.add(eligibility);
		}
	}

	public void removeOtherEligibility(Eligibility eligibility) {
		// As with secondaries, only an element actually removed loses its back-reference, and its
		// OTHER indicator stays.
		if (eligibility != null && this.otherEligibilities.remove(eligibility)) {
			eligibility.setEnrollmentDetermination(null);
		}
	}
}
