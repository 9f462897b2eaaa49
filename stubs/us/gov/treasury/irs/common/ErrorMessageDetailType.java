// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** One error: code and text. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorMessageDetailType", propOrder = {"errorMessageCd", "errorMessageTxt"})
public class ErrorMessageDetailType {

	@XmlElement(name = "ErrorMessageCd")
	protected String errorMessageCd;
	@XmlElement(name = "ErrorMessageTxt")
	protected String errorMessageTxt;

	public String getErrorMessageCd() {
		return errorMessageCd;
	}

	public void setErrorMessageCd(String value) {
		this.errorMessageCd = value;
	}

	public String getErrorMessageTxt() {
		return errorMessageTxt;
	}

	public void setErrorMessageTxt(String value) {
		this.errorMessageTxt = value;
	}
}
