/*
 * Holds the date an enrollment application was made, as a keyed entity with one mutable Date field
 * and no other behavior.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * Application for enrollment.
 */
public class Application extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Date applicationDate;

	public Date getApplicationDate() {
		return this.applicationDate;
	}

	public void setApplicationDate(Date applicationDate) {
		this.applicationDate = applicationDate;
	}
}
