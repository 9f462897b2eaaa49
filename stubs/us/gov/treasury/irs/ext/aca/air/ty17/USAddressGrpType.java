// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "USAddressGrpType", propOrder = {"addressLine1Txt", "cityNm", "usStateCd", "usZIPCd"})
public class USAddressGrpType {

	@XmlElement(name = "AddressLine1Txt")
	protected String addressLine1Txt;
	@XmlElement(name = "CityNm")
	protected String cityNm;
	@XmlElement(name = "USStateCd")
	protected StateType usStateCd;
	@XmlElement(name = "USZIPCd")
	protected String usZIPCd;

	public String getAddressLine1Txt() {
		return addressLine1Txt;
	}

	public void setAddressLine1Txt(String value) {
		this.addressLine1Txt = value;
	}

	public String getCityNm() {
		return cityNm;
	}

	public void setCityNm(String value) {
		this.cityNm = value;
	}

	public StateType getUSStateCd() {
		return usStateCd;
	}

	public void setUSStateCd(StateType value) {
		this.usStateCd = value;
	}

	public String getUSZIPCd() {
		return usZIPCd;
	}

	public void setUSZIPCd(String value) {
		this.usZIPCd = value;
	}
}
