// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/** Business header: unique transmission id and timestamp (sent and returned). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACABulkBusinessHeaderRequestType", propOrder = {"uniqueTransmissionId", "timestamp"})
public class ACABulkBusinessHeaderRequestType {

	@XmlElement(name = "UniqueTransmissionId")
	protected String uniqueTransmissionId;
	@XmlElement(name = "Timestamp")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar timestamp;

	public String getUniqueTransmissionId() {
		return uniqueTransmissionId;
	}

	public void setUniqueTransmissionId(String value) {
		this.uniqueTransmissionId = value;
	}

	public XMLGregorianCalendar getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(XMLGregorianCalendar value) {
		this.timestamp = value;
	}
}
