// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.msg.form1094_1095bctransmittermessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Root of the error data file (element FormBCTransmitterSubmissionDtl, declared in ObjectFactory). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormBCTrnsmtSubmissionDtlType", propOrder = {"acaTransmitterSubmissionDetail"})
public class FormBCTrnsmtSubmissionDtlType {

	@XmlElement(name = "ACATransmitterSubmissionDetail")
	protected ACATransmitterSubmissionDetailType acaTransmitterSubmissionDetail;

	public ACATransmitterSubmissionDetailType getACATransmitterSubmissionDetail() {
		return acaTransmitterSubmissionDetail;
	}

	public void setACATransmitterSubmissionDetail(ACATransmitterSubmissionDetailType value) {
		this.acaTransmitterSubmissionDetail = value;
	}
}
