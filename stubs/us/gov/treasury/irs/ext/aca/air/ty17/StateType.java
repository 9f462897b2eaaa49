// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/** Two-letter US state, district, territory and military post codes. */
@XmlType(name = "StateType")
@XmlEnum
public enum StateType {

	AL,
	AK,
	AZ,
	AR,
	CA,
	CO,
	CT,
	DE,
	DC,
	FL,
	GA,
	HI,
	ID,
	IL,
	IN,
	IA,
	KS,
	KY,
	LA,
	ME,
	MD,
	MA,
	MI,
	MN,
	MS,
	MO,
	MT,
	NE,
	NV,
	NH,
	NJ,
	NM,
	NY,
	NC,
	ND,
	OH,
	OK,
	OR,
	PA,
	RI,
	SC,
	SD,
	TN,
	TX,
	UT,
	VT,
	VA,
	WA,
	WV,
	WI,
	WY,
	AS,
	GU,
	MP,
	PR,
	VI,
	AA,
	AE,
	AP;

	public String value() {
		return name();
	}

	public static StateType fromValue(String v) {
		return valueOf(v);
	}
}
