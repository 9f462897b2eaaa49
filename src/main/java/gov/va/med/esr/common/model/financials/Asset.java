/*
 * One asset amount with its type lookup. FinancialInformation.setAsset sets that type to match the
 * map key the asset is stored under.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.AssetType;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;

/**
 * One asset amount of a given type.
 */
public class Asset extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private AssetType type;
	private BigDecimal amount;

	public AssetType getType() {
		return this.type;
	}

	public void setType(AssetType type) {
		this.type = type;
	}

	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
