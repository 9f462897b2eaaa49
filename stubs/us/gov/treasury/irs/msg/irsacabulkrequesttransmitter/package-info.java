// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
@javax.xml.bind.annotation.XmlSchema(namespace = "urn:us:gov:treasury:irs:msg:irsacabulkrequesttransmitter", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package us.gov.treasury.irs.msg.irsacabulkrequesttransmitter;
