// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** Processing status of a transmission; value() is the text on the wire (the service compares it with "Rejected"). */
@XmlType(name = "TransmissionStatusCodeType")
@XmlEnum
public enum TransmissionStatusCodeType {

	@XmlEnumValue("Processing")
	PROCESSING("Processing"),
	@XmlEnumValue("Accepted")
	ACCEPTED("Accepted"),
	@XmlEnumValue("Accepted with Errors")
	ACCEPTED_WITH_ERRORS("Accepted with Errors"),
	@XmlEnumValue("Partially Accepted")
	PARTIALLY_ACCEPTED("Partially Accepted"),
	@XmlEnumValue("Rejected")
	REJECTED("Rejected"),
	@XmlEnumValue("Not Found")
	NOT_FOUND("Not Found");

	private final String value;

	TransmissionStatusCodeType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static TransmissionStatusCodeType fromValue(String v) {
		for (TransmissionStatusCodeType c : values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
