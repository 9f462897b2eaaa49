/*
 * Keeps one past Veterans Choice eligibility of a person: its status, the date it took effect and
 * the person's id.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A recorded (historic) Veterans Choice eligibility of a person.
 */
public class HistoricVcEligibility extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as a generic Lookup, so any lookup type fits; nothing here narrows it.
	 */
	private Lookup vceStatusType;
	private Date vceEffectiveDate;
	/**
	 * The person is identified by a plain numeric id, not by a Person object.
	 */
	private BigDecimal personId;

	public Lookup getVceStatusType() {
		return this.vceStatusType;
	}

	public void setVceStatusType(Lookup vceStatusType) {
		this.vceStatusType = vceStatusType;
	}

	public Date getVceEffectiveDate() {
		return this.vceEffectiveDate;
	}

	public void setVceEffectiveDate(Date vceEffectiveDate) {
		this.vceEffectiveDate = vceEffectiveDate;
	}

	public BigDecimal getPersonId() {
		return this.personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}
}
