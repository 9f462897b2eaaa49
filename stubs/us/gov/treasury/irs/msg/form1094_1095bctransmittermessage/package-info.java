// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
@javax.xml.bind.annotation.XmlSchema(namespace = "urn:us:gov:treasury:irs:msg:form1094-1095bctransmittermessage", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package us.gov.treasury.irs.msg.form1094_1095bctransmittermessage;
