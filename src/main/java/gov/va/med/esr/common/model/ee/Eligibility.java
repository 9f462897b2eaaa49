/*
 * An eligibility with its type and the EnrollmentDetermination it belongs to. A one-letter
 * indicator marks its role there as primary, secondary or other.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.EligibilityType;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * An eligibility of an enrollment determination: primary, secondary or other.
 */
public class Eligibility extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private EligibilityType type;
	private EnrollmentDetermination enrollmentDetermination;
	/**
	 * Holds PRIMARY, SECONDARY or OTHER when set through the role setters, but setIndicator
	 * accepts any string.
	 */
	private String indicator;

	public EligibilityType getType() {
		return this.type;
	}

	public void setType(EligibilityType type) {
		this.type = type;
	}

	public EnrollmentDetermination getEnrollmentDetermination() {
		return this.enrollmentDetermination;
	}

	public void setEnrollmentDetermination(EnrollmentDetermination enrollmentDetermination) {
		this.enrollmentDetermination = enrollmentDetermination;
	}

	public String getIndicator() {
		return this.indicator;
	}

	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}

	public static final String PRIMARY = "P";
	public static final String SECONDARY = "S";
	public static final String OTHER = "O";

	/**
	 * EnrollmentDetermination.setPrimaryEligiblity calls this, just as its add methods call
	 * setSecondary and setOther.
	 */
	public void setPrimary() {
		this.indicator = PRIMARY;
	}

	public void setSecondary() {
		this.indicator = SECONDARY;
	}

	public void setOther() {
		this.indicator = OTHER;
	}

	/**
	 * Calls equals on the constant, so a null indicator gives false instead of throwing.
	 */
	public boolean isPrimary() {
		return PRIMARY.equals(this.indicator);
	}
}
