// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Status request detail: the receipt id asked about. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACABulkReqTrnsmtStsReqGrpDtlType", propOrder = {"receiptId"})
public class ACABulkReqTrnsmtStsReqGrpDtlType {

	@XmlElement(name = "ReceiptId")
	protected String receiptId;

	public String getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(String value) {
		this.receiptId = value;
	}
}
