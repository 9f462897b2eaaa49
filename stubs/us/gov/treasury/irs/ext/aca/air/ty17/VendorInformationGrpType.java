// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VendorInformationGrpType", propOrder = {"vendorCd", "contactNameGrp", "contactPhoneNum"})
public class VendorInformationGrpType {

	@XmlElement(name = "VendorCd")
	protected String vendorCd;
	@XmlElement(name = "ContactNameGrp")
	protected OtherCompletePersonNameType contactNameGrp;
	@XmlElement(name = "ContactPhoneNum")
	protected String contactPhoneNum;

	public String getVendorCd() {
		return vendorCd;
	}

	public void setVendorCd(String value) {
		this.vendorCd = value;
	}

	public OtherCompletePersonNameType getContactNameGrp() {
		return contactNameGrp;
	}

	public void setContactNameGrp(OtherCompletePersonNameType value) {
		this.contactNameGrp = value;
	}

	public String getContactPhoneNum() {
		return contactPhoneNum;
	}

	public void setContactPhoneNum(String value) {
		this.contactPhoneNum = value;
	}
}
