/*
 * Pairs an IncomeType lookup with a BigDecimal amount; both start null, and the setters accept any
 * value, with no check on the amount's sign or scale.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;

/**
 * One income amount of a given type.
 */
public class Income extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private IncomeType type;
	private BigDecimal amount;

	public IncomeType getType() {
		return this.type;
	}

	public void setType(IncomeType type) {
		this.type = type;
	}

	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
