/*
 * Records whether the enrollment status was manually overridden, with a free-text comment about
 * the override.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Manual override of the enrollment status.
 */
public class EnrollmentOverride extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Boolean, so it may be null as well as true or false.
	 */
	private Boolean override;
	private String overrideComment;

	public Boolean getOverride() {
		return this.override;
	}

	public void setOverride(Boolean override) {
		this.override = override;
	}

	public String getOverrideComment() {
		return this.overrideComment;
	}

	public void setOverrideComment(String overrideComment) {
		this.overrideComment = overrideComment;
	}
}
