// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompanyInformationGrpType", propOrder = {"companyNm", "mailingAddressGrp", "contactNameGrp", "contactPhoneNum"})
public class CompanyInformationGrpType {

	@XmlElement(name = "CompanyNm")
	protected String companyNm;
	@XmlElement(name = "MailingAddressGrp")
	protected BusinessAddressGrpType mailingAddressGrp;
	@XmlElement(name = "ContactNameGrp")
	protected OtherCompletePersonNameType contactNameGrp;
	@XmlElement(name = "ContactPhoneNum")
	protected String contactPhoneNum;

	public String getCompanyNm() {
		return companyNm;
	}

	public void setCompanyNm(String value) {
		this.companyNm = value;
	}

	public BusinessAddressGrpType getMailingAddressGrp() {
		return mailingAddressGrp;
	}

	public void setMailingAddressGrp(BusinessAddressGrpType value) {
		this.mailingAddressGrp = value;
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
