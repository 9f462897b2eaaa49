// Stands in for the generated client classes of the PDF content-generation (VCG) web service;
// written from the caller here (HandBookServiceImpl.convertXmlHandBookToPDF).
package gov.va.med.esr.vcg.webservice.generated;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/** Handbook port (SOAP 1.1, document/literal, bare): turns handbook XML into a PDF. */
@WebService(name = "HandbookServicePortType", targetNamespace = "urn:gov:va:med:esr:vcg:webservice")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface HandbookServicePortType {

	@WebMethod(operationName = "getHandbook", action = "getHandbook")
	@WebResult(name = "GetHandbookResponse", targetNamespace = "urn:gov:va:med:esr:vcg:webservice", partName = "response")
	GetHandbookResponse getHandbook(
			@WebParam(name = "GetHandbookRequest", targetNamespace = "urn:gov:va:med:esr:vcg:webservice", partName = "request")
			GetHandbookRequest request);
}
