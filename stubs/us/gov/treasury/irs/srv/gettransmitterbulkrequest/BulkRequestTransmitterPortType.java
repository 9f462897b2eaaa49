// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.srv.gettransmitterbulkrequest;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

import us.gov.treasury.irs.ext.aca.air.ty17.ACABulkBusinessHeaderRequestType;
import us.gov.treasury.irs.ext.aca.air.ty17.ACATrnsmtManifestReqDtlType;
import us.gov.treasury.irs.msg.acasecurityheader.SecurityHeaderType;
import us.gov.treasury.irs.msg.acasecurityheader.TransmitterACASecurityHeaderType;
import us.gov.treasury.irs.msg.irsacabulkrequesttransmitter.ACABulkRequestTransmitterResponseType;
import us.gov.treasury.irs.msg.irsacabulkrequesttransmitter.ACABulkRequestTransmitterType;

/**
 * Bulk submission port (SOAP 1.1, document/literal, bare). The body carries the form data file as an
 * MTOM attachment; the business header (in/out), security header, wsse:Security and manifest travel
 * as SOAP headers.
 */
@WebService(name = "BulkRequestTransmitterPortType", targetNamespace = "urn:us:gov:treasury:irs:srv:gettransmitterbulkrequest")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({us.gov.treasury.irs.ext.aca.air.ty17.ObjectFactory.class, us.gov.treasury.irs.msg.acasecurityheader.ObjectFactory.class})
public interface BulkRequestTransmitterPortType {

	@WebMethod(operationName = "BulkRequestTransmitter", action = "BulkRequestTransmitter")
	@WebResult(name = "ACABulkRequestTransmitterResponse", targetNamespace = "urn:us:gov:treasury:irs:msg:irsacabulkrequesttransmitter", partName = "responseBody")
	ACABulkRequestTransmitterResponseType bulkRequestTransmitter(
			@WebParam(name = "ACABulkRequestTransmitter", targetNamespace = "urn:us:gov:treasury:irs:msg:irsacabulkrequesttransmitter", partName = "requestBody")
			ACABulkRequestTransmitterType requestBody,
			@WebParam(name = "ACASecurityHeader", targetNamespace = "urn:us:gov:treasury:irs:msg:acasecurityheader", header = true, partName = "securityHeader")
			TransmitterACASecurityHeaderType securityHeader,
			@WebParam(name = "Security", targetNamespace = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", header = true, partName = "wsseSecurity")
			SecurityHeaderType wsseSecurity,
			@WebParam(name = "ACABusinessHeader", targetNamespace = "urn:us:gov:treasury:irs:msg:acabusinessheader", header = true, mode = WebParam.Mode.INOUT, partName = "businessHeader")
			Holder<ACABulkBusinessHeaderRequestType> businessHeader,
			@WebParam(name = "ACATransmitterManifestReqDtl", targetNamespace = "urn:us:gov:treasury:irs:ext:aca:air:ty17", header = true, partName = "manifest")
			ACATrnsmtManifestReqDtlType manifest);
}
