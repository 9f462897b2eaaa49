// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/** Kind of transmission: O original, C correction, R replacement. */
@XmlType(name = "TransmissionTypeCdType")
@XmlEnum
public enum TransmissionTypeCdType {

	O,
	C,
	R;

	public String value() {
		return name();
	}

	public static TransmissionTypeCdType fromValue(String v) {
		return valueOf(v);
	}
}
