/*
 * Records whether a person was ruled incompetent, with separate civil and VA ruling dates.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Incompetence ruling of a person.
 */
public class IncompetenceRuling extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Boolean incompetent;
	/**
	 * Civil and VA ruling dates are kept separately as ImpreciseDate values. Either may be set
	 * without the other, and no code here relates them to the incompetent flag.
	 */
	private ImpreciseDate civilRulingDate;
	private ImpreciseDate vaRulingDate;

	public Boolean getIncompetent() {
		return this.incompetent;
	}

	public void setIncompetent(Boolean incompetent) {
		this.incompetent = incompetent;
	}

	public ImpreciseDate getCivilRulingDate() {
		return this.civilRulingDate;
	}

	public void setCivilRulingDate(ImpreciseDate civilRulingDate) {
		this.civilRulingDate = civilRulingDate;
	}

	public ImpreciseDate getVaRulingDate() {
		return this.vaRulingDate;
	}

	public void setVaRulingDate(ImpreciseDate vaRulingDate) {
		this.vaRulingDate = vaRulingDate;
	}
}
