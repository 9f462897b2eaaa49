/*
 * Holds a catastrophic disability determination: whether the person is catastrophically disabled
 * and the date of that decision.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * Catastrophic disability determination.
 */
public class CatastrophicDisability extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Boolean with three states: true, false, or null when no value has been set.
	 */
	private Boolean catastrophicallyDisabled;
	private Date decisionDate;

	public Boolean getCatastrophicallyDisabled() {
		return this.catastrophicallyDisabled;
	}

	public void setCatastrophicallyDisabled(Boolean catastrophicallyDisabled) {
		this.catastrophicallyDisabled = catastrophicallyDisabled;
	}

	public Date getDecisionDate() {
		return this.decisionDate;
	}

	public void setDecisionDate(Date decisionDate) {
		this.decisionDate = decisionDate;
	}
}
