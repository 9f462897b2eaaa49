// Stands in for the generated client classes of the PDF content-generation (VCG) web service;
// written from the caller here (HandBookServiceImpl.convertXmlHandBookToPDF).
package gov.va.med.esr.vcg.webservice.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** Request: the handbook XML (the caller Base64-encodes it before setting it). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetHandbookRequest", propOrder = {"xmlData"})
@XmlRootElement(name = "GetHandbookRequest")
public class GetHandbookRequest {

	@XmlElement(name = "xmlData", required = true)
	protected byte[] xmlData;

	public byte[] getXmlData() {
		return xmlData;
	}

	public void setXmlData(byte[] value) {
		this.xmlData = value;
	}
}
