// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.msg.acasecurityheader;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** ACA security header: the transmitter's user id (ASID). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransmitterACASecurityHeaderType", propOrder = {"userId"})
public class TransmitterACASecurityHeaderType {

	@XmlElement(name = "UserId")
	protected String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}
}
