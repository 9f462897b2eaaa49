/*
 * Groups the monetary benefits awarded to a person with the check amount. Benefits go in through
 * addMonetaryBenefit, which links each one back to this award, and are looked up by type code with
 * getMonetaryBenefitByType.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.MonetaryBenefitType;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Monetary benefits awarded to a person.
 */
public class MonetaryBenefitAward extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private BigDecimal checkAmount;
	/**
	 * Raw set of MonetaryBenefit; it starts empty.
	 */
	private Set monetaryBenefits = new HashSet();

	public BigDecimal getCheckAmount() {
		return this.checkAmount;
	}

	public void setCheckAmount(BigDecimal checkAmount) {
		this.checkAmount = checkAmount;
	}

	public Set getMonetaryBenefits() {
		return this.monetaryBenefits;
	}

	public void setMonetaryBenefits(Set monetaryBenefits) {
		this.monetaryBenefits = monetaryBenefits;
	}

	/**
	 * Ignores null; sets the benefit's award to this one before adding it.
	 */
	public void addMonetaryBenefit(MonetaryBenefit benefit) {
		if (benefit != null) {
			benefit.setMonetaryBenefitAward(this);
			this.monetaryBenefits.add(benefit);
		}
	}

	/** The benefit of the given type, or null. */
	public MonetaryBenefit getMonetaryBenefitByType(MonetaryBenefitType.Code type) {
		if (type == null) {
			return null;
		}
		// Linear scan that matches on code strings, not on object identity. Benefits with no type
		// are skipped. HashSet order is unspecified, so if two benefits share a code, either one
		// may be returned.
		for (Iterator i = this.monetaryBenefits.iterator(); i.hasNext();) {
			MonetaryBenefit benefit = (MonetaryBenefit) i.next();
			if (benefit.getType() != null && type.getCode().equals(benefit.getType().getCode())) {
				return benefit;
			}
		}
		return null;
	}
}
