// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.srv.acabulkrequesttransmitterstatus;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

import us.gov.treasury.irs.ext.aca.air.ty17.ACABulkBusinessHeaderRequestType;
import us.gov.treasury.irs.msg.acasecurityheader.SecurityHeaderType;
import us.gov.treasury.irs.msg.acasecurityheader.TransmitterACASecurityHeaderType;
import us.gov.treasury.irs.msg.irstransmitterstatusrequest.ACABulkRequestTransmitterStatusDetailRequestType;
import us.gov.treasury.irs.msg.irstransmitterstatusrequest.ACABulkRequestTransmitterStatusDetailResponseType;

/**
 * Status port (SOAP 1.1, document/literal, bare): asks for the processing status of one receipt id.
 * The business header (in/out, status namespace), security header and wsse:Security are SOAP headers;
 * an error data file may come back as an MTOM attachment.
 */
@WebService(name = "ACATransmitterStatusReqPortType", targetNamespace = "urn:us:gov:treasury:irs:srv:acabulkrequesttransmitterstatus")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({us.gov.treasury.irs.ext.aca.air.ty17.ObjectFactory.class, us.gov.treasury.irs.msg.acasecurityheader.ObjectFactory.class})
public interface ACATransmitterStatusReqPortType {

	@WebMethod(operationName = "GetACATransmitterStatusReqOperation", action = "GetACATransmitterStatusReqOperation")
	@WebResult(name = "ACABulkRequestTransmitterStatusDetailResponse", targetNamespace = "urn:us:gov:treasury:irs:msg:irstransmitterstatusrequest", partName = "responseBody")
	ACABulkRequestTransmitterStatusDetailResponseType getACATransmitterStatusReqOperation(
			@WebParam(name = "ACABulkRequestTransmitterStatusDetailRequest", targetNamespace = "urn:us:gov:treasury:irs:msg:irstransmitterstatusrequest", partName = "requestBody")
			ACABulkRequestTransmitterStatusDetailRequestType requestBody,
			@WebParam(name = "ACASecurityHeader", targetNamespace = "urn:us:gov:treasury:irs:msg:acasecurityheader", header = true, partName = "securityHeader")
			TransmitterACASecurityHeaderType securityHeader,
			@WebParam(name = "Security", targetNamespace = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", header = true, partName = "wsseSecurity")
			SecurityHeaderType wsseSecurity,
			@WebParam(name = "ACABusinessHeader", targetNamespace = "urn:us:gov:treasury:irs:msg:irstransmitterstatusrequest", header = true, mode = WebParam.Mode.INOUT, partName = "businessHeader")
			Holder<ACABulkBusinessHeaderRequestType> businessHeader);
}
