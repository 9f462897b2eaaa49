package gov.va.med.esr.common.model.party;

import java.math.BigDecimal;


/**
 * A copy of an address as it stood when it was sent (e.g. to a CCN contractor).
 */
public class HistoricAddress extends Address {

	private static final long serialVersionUID = 1L;

	/**
	 * A phone number carried with the snapshot as text, separate from any Phone entity.
	 */
	private String addressPhoneNumber;
	/**
	 * Primitive, so false until set.
	 */
	private boolean temporary;

	public String getAddressPhoneNumber() {
		return this.addressPhoneNumber;
	}

	public void setAddressPhoneNumber(String addressPhoneNumber) {
		this.addressPhoneNumber = addressPhoneNumber;
	}

	public boolean isTemporary() {
		return this.temporary;
	}

	public void setTemporary(boolean temporary) {
		this.temporary = temporary;
	}

	/** Identifier of the live record this snapshot copies. */
	private BigDecimal sourceId;

	public BigDecimal getSourceId() {
		return this.sourceId;
	}

	public void setSourceId(BigDecimal sourceId) {
		this.sourceId = sourceId;
	}
}
