/*
 * A single debt amount; FinancialInformation holds at most one. The BigDecimal is null until set.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;

/**
 * Debts owed.
 */
public class Debt extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private BigDecimal amount;

	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
