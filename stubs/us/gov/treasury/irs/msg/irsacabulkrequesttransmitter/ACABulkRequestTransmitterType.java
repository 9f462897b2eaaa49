// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.msg.irsacabulkrequesttransmitter;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/** Bulk request body: the form data file as an MTOM attachment. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACABulkRequestTransmitterType", propOrder = {"bulkExchangeFile"})
public class ACABulkRequestTransmitterType {

	@XmlElement(name = "BulkExchangeFile", namespace = "urn:us:gov:treasury:irs:common")
	@XmlMimeType("application/octet-stream")
	protected DataHandler bulkExchangeFile;
	@XmlAttribute(name = "version")
	protected String version;

	public DataHandler getBulkExchangeFile() {
		return bulkExchangeFile;
	}

	public void setBulkExchangeFile(DataHandler value) {
		this.bulkExchangeFile = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}
}
