/*
 * One expense amount with its type lookup. FinancialInformation.setExpense sets that type to match
 * the map key, so a type set directly here may be overwritten.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;

/**
 * One expense amount of a given type.
 */
public class Expense extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private ExpenseType type;
	private BigDecimal amount;

	public ExpenseType getType() {
		return this.type;
	}

	public void setType(ExpenseType type) {
		this.type = type;
	}

	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
