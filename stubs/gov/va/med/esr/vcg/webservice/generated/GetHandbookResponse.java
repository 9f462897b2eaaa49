// Stands in for the generated client classes of the PDF content-generation (VCG) web service;
// written from the caller here (HandBookServiceImpl.convertXmlHandBookToPDF).
package gov.va.med.esr.vcg.webservice.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** Response: the generated PDF (Base64-encoded; the caller decodes it). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetHandbookResponse", propOrder = {"pdfData"})
@XmlRootElement(name = "GetHandbookResponse")
public class GetHandbookResponse {

	@XmlElement(name = "pdfData", required = true)
	protected byte[] pdfData;

	public byte[] getPdfData() {
		return pdfData;
	}

	public void setPdfData(byte[] value) {
		this.pdfData = value;
	}
}
