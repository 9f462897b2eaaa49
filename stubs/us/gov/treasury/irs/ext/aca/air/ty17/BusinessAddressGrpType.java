// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Mailing address: a US address or a foreign one (the latter left open here). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BusinessAddressGrpType", propOrder = {"usAddressGrp", "foreignAddressGrp"})
public class BusinessAddressGrpType {

	@XmlElement(name = "USAddressGrp")
	protected USAddressGrpType usAddressGrp;
	@XmlElement(name = "ForeignAddressGrp")
	protected Object foreignAddressGrp;

	public USAddressGrpType getUSAddressGrp() {
		return usAddressGrp;
	}

	public void setUSAddressGrp(USAddressGrpType value) {
		this.usAddressGrp = value;
	}

	public Object getForeignAddressGrp() {
		return foreignAddressGrp;
	}

	public void setForeignAddressGrp(Object value) {
		this.foreignAddressGrp = value;
	}
}
