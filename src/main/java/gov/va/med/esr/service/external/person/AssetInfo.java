/*
 * Holds one asset entry: an amount, a type given as a free string and the date it was reported.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One asset amount of a financial statement.
 */
public class AssetInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; no scale or sign is imposed, so the amount keeps whatever precision the
	 * producer gives.
	 */
	private BigDecimal amount;
	private String assetType;
	private Date assetReportDate;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getAssetType() {
		return assetType;
	}

	public void setAssetType(String assetType) {
		this.assetType = assetType;
	}

	public Date getAssetReportDate() {
		return assetReportDate;
	}

	public void setAssetReportDate(Date assetReportDate) {
		this.assetReportDate = assetReportDate;
	}

}
