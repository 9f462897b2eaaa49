// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/** Status response detail: the error data file (MTOM attachment). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACABulkReqTrnsmtStsRespGrpDtlType", propOrder = {"bulkExchangeFile"})
public class ACABulkReqTrnsmtStsRespGrpDtlType {

	@XmlElement(name = "BulkExchangeFile", namespace = "urn:us:gov:treasury:irs:common")
	@XmlMimeType("application/octet-stream")
	protected DataHandler bulkExchangeFile;

	public DataHandler getBulkExchangeFile() {
		return bulkExchangeFile;
	}

	public void setBulkExchangeFile(DataHandler value) {
		this.bulkExchangeFile = value;
	}
}
