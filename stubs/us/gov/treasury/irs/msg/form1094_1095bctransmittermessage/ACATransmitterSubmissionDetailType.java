// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.msg.form1094_1095bctransmittermessage;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import us.gov.treasury.irs.ext.aca.air.ty17.TransmitterErrorDetailGrpType;

/** Error groups of the error data file, one per record in error. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACATransmitterSubmissionDetailType", propOrder = {"transmitterErrorDetailGrp"})
public class ACATransmitterSubmissionDetailType {

	@XmlElement(name = "TransmitterErrorDetailGrp", namespace = "urn:us:gov:treasury:irs:ext:aca:air:ty17")
	protected List<TransmitterErrorDetailGrpType> transmitterErrorDetailGrp = new ArrayList<TransmitterErrorDetailGrpType>();

	public List<TransmitterErrorDetailGrpType> getTransmitterErrorDetailGrp() {
		return transmitterErrorDetailGrp;
	}
}
