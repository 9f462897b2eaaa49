// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.msg.irsacabulkrequesttransmitter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import us.gov.treasury.irs.common.ErrorMessageDetailType;
import us.gov.treasury.irs.ext.aca.air.ty17.TransmissionStatusCodeType;

/** Answer to a bulk request (also nested in a status answer). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACABulkRequestTransmitterResponseType", propOrder = {"receiptId", "transmissionStatusCd", "errorMessageDetail"})
public class ACABulkRequestTransmitterResponseType {

	@XmlElement(name = "ReceiptId")
	protected String receiptId;
	@XmlElement(name = "TransmissionStatusCd")
	protected TransmissionStatusCodeType transmissionStatusCd;
	@XmlElement(name = "ErrorMessageDetail")
	protected ErrorMessageDetailType errorMessageDetail;

	public String getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(String value) {
		this.receiptId = value;
	}

	public TransmissionStatusCodeType getTransmissionStatusCd() {
		return transmissionStatusCd;
	}

	public void setTransmissionStatusCd(TransmissionStatusCodeType value) {
		this.transmissionStatusCd = value;
	}

	public ErrorMessageDetailType getErrorMessageDetail() {
		return errorMessageDetail;
	}

	public void setErrorMessageDetail(ErrorMessageDetailType value) {
		this.errorMessageDetail = value;
	}
}
