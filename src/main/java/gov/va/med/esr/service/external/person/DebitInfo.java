/*
 * Holds a single debt amount, not a list; FinancialStatementInfo and DependentFinancialsInfo each
 * carry one.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Debt amount of a financial statement.
 */
public class DebitInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigDecimal amount;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

}
