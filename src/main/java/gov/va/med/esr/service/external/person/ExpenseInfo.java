/*
 * Holds one expense entry with an amount, a free-string type and a report date, the same shape as
 * AssetInfo and IncomeInfo.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One expense amount of a financial statement.
 */
public class ExpenseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private BigDecimal amount;
	private String expenseType;
	/**
	 * The setter keeps the caller's Date object, so the bean and the caller share one mutable
	 * date.
	 */
	private Date expenseReportDate;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getExpenseType() {
		return expenseType;
	}

	public void setExpenseType(String expenseType) {
		this.expenseType = expenseType;
	}

	public Date getExpenseReportDate() {
		return expenseReportDate;
	}

	public void setExpenseReportDate(Date expenseReportDate) {
		this.expenseReportDate = expenseReportDate;
	}

}
