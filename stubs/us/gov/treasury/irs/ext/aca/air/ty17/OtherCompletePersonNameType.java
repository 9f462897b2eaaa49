// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OtherCompletePersonNameType", propOrder = {"personFirstNm", "personLastNm"})
public class OtherCompletePersonNameType {

	@XmlElement(name = "PersonFirstNm")
	protected String personFirstNm;
	@XmlElement(name = "PersonLastNm")
	protected String personLastNm;

	public String getPersonFirstNm() {
		return personFirstNm;
	}

	public void setPersonFirstNm(String value) {
		this.personFirstNm = value;
	}

	public String getPersonLastNm() {
		return personLastNm;
	}

	public void setPersonLastNm(String value) {
		this.personLastNm = value;
	}
}
