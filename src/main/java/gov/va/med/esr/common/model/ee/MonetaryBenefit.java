/*
 * Records one benefit type for a person, an Indicator saying whether it is received, and the
 * MonetaryBenefitAward that groups it. The award's addMonetaryBenefit sets that back-reference,
 * and getMonetaryBenefitByType finds this entry by its type code.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.MonetaryBenefitType;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * One monetary benefit (pension, A&A, housebound, disability) and whether it is received.
 */
public class MonetaryBenefit extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private MonetaryBenefitType type;
	private Indicator monetaryBenefitIndicator;
	/**
	 * Owning award, assigned by MonetaryBenefitAward.addMonetaryBenefit; a benefit put straight
	 * into the award's set leaves this null.
	 */
	private MonetaryBenefitAward monetaryBenefitAward;

	public MonetaryBenefitType getType() {
		return this.type;
	}

	public void setType(MonetaryBenefitType type) {
		this.type = type;
	}

	public Indicator getMonetaryBenefitIndicator() {
		return this.monetaryBenefitIndicator;
	}

	public void setMonetaryBenefitIndicator(Indicator monetaryBenefitIndicator) {
		this.monetaryBenefitIndicator = monetaryBenefitIndicator;
	}

	public MonetaryBenefitAward getMonetaryBenefitAward() {
		return this.monetaryBenefitAward;
	}

	public void setMonetaryBenefitAward(MonetaryBenefitAward monetaryBenefitAward) {
		this.monetaryBenefitAward = monetaryBenefitAward;
	}
}
