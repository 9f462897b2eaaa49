/*
 * Holds one on-line application as a person identifier, the time stamp of the response and a form
 * status kept as free text, with no check on which statuses are allowed. The person is referenced
 * by BigDecimal number only, not by a Person object.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * An on-line (VOA) application.
 */
public class VOAApplication extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private BigDecimal personId;
	private Date responseTimeStamp;
	private String formStatus;

	public BigDecimal getPersonId() {
		return this.personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public Date getResponseTimeStamp() {
		return this.responseTimeStamp;
	}

	public void setResponseTimeStamp(Date responseTimeStamp) {
		this.responseTimeStamp = responseTimeStamp;
	}

	public String getFormStatus() {
		return this.formStatus;
	}

	public void setFormStatus(String formStatus) {
		this.formStatus = formStatus;
	}
}
