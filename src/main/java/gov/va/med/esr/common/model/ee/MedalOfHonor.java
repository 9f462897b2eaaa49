/*
 * Records whether a person holds the Medal of Honor and when the supporting documents were
 * received.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * Medal of Honor decoration of a person.
 */
public class MedalOfHonor extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Boolean, so besides true or false it may be null when no value is set.
	 */
	private Boolean mhIndicator;
	private Date documentReceiptDate;

	public Boolean getMhIndicator() {
		return this.mhIndicator;
	}

	public void setMhIndicator(Boolean mhIndicator) {
		this.mhIndicator = mhIndicator;
	}

	public Date getDocumentReceiptDate() {
		return this.documentReceiptDate;
	}

	public void setDocumentReceiptDate(Date documentReceiptDate) {
		this.documentReceiptDate = documentReceiptDate;
	}
}
