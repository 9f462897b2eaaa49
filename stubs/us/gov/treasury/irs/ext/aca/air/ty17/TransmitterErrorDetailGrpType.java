// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import us.gov.treasury.irs.common.ErrorMessageDetailType;

/** Errors of one record; UniqueRecordId is "receipt|submission|record sequence". */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransmitterErrorDetailGrpType", propOrder = {"uniqueRecordId", "errorMessageDetail"})
public class TransmitterErrorDetailGrpType {

	@XmlElement(name = "UniqueRecordId")
	protected String uniqueRecordId;
	@XmlElement(name = "ErrorMessageDetail")
	protected List<ErrorMessageDetailType> errorMessageDetail = new ArrayList<ErrorMessageDetailType>();

	public String getUniqueRecordId() {
		return uniqueRecordId;
	}

	public void setUniqueRecordId(String value) {
		this.uniqueRecordId = value;
	}

	public List<ErrorMessageDetailType> getErrorMessageDetail() {
		return errorMessageDetail;
	}
}
