// Stands in for the generated client classes of the PDF content-generation (VCG) web service;
// written from the caller here (HandBookServiceImpl.convertXmlHandBookToPDF).
@javax.xml.bind.annotation.XmlSchema(namespace = "urn:gov:va:med:esr:vcg:webservice", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package gov.va.med.esr.vcg.webservice.generated;
