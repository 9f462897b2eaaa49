// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.common;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** MIME type of the attached bulk file. */
@XmlType(name = "BinaryFormatCodeType")
@XmlEnum
public enum BinaryFormatCodeType {

	@XmlEnumValue("application/xml")
	APPLICATION_XML("application/xml");

	private final String value;

	BinaryFormatCodeType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static BinaryFormatCodeType fromValue(String v) {
		for (BinaryFormatCodeType c : values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
