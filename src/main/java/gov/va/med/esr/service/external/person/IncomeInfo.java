/*
 * Holds one income entry: an amount, a type string and a report date.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One income amount of a financial statement.
 */
public class IncomeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; no rounding or scale is applied.
	 */
	private BigDecimal amount;
	/**
	 * Named type here, where AssetInfo and ExpenseInfo use assetType and expenseType, so mapping
	 * code must call getType.
	 */
	private String type;
	private Date incomeReportDate;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getIncomeReportDate() {
		return incomeReportDate;
	}

	public void setIncomeReportDate(Date incomeReportDate) {
		this.incomeReportDate = incomeReportDate;
	}

}
