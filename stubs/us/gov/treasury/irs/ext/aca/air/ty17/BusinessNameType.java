// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessNameType", propOrder = {"businessNameLine1Txt"})
public class BusinessNameType {

	@XmlElement(name = "BusinessNameLine1Txt")
	protected String businessNameLine1Txt;

	public String getBusinessNameLine1Txt() {
		return businessNameLine1Txt;
	}

	public void setBusinessNameLine1Txt(String value) {
		this.businessNameLine1Txt = value;
	}
}
