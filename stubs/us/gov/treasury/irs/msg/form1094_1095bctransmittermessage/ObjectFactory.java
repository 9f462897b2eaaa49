// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.msg.form1094_1095bctransmittermessage;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/** Declares the root element FormBCTransmitterSubmissionDtl of the error data file. */
@XmlRegistry
public class ObjectFactory {

	public static final String NAMESPACE = "urn:us:gov:treasury:irs:msg:form1094-1095bctransmittermessage";
	private static final QName FORM_BC_TRANSMITTER_SUBMISSION_DTL_QNAME = new QName(NAMESPACE, "FormBCTransmitterSubmissionDtl");

	@XmlElementDecl(namespace = NAMESPACE, name = "FormBCTransmitterSubmissionDtl")
	public JAXBElement<FormBCTrnsmtSubmissionDtlType> createFormBCTransmitterSubmissionDtl(FormBCTrnsmtSubmissionDtlType value) {
		return new JAXBElement<FormBCTrnsmtSubmissionDtlType>(FORM_BC_TRANSMITTER_SUBMISSION_DTL_QNAME, FormBCTrnsmtSubmissionDtlType.class, null, value);
	}
}
