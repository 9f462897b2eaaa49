// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.msg.irstransmitterstatusrequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import us.gov.treasury.irs.ext.aca.air.ty17.ACABulkReqTrnsmtStsReqGrpDtlType;

/** Status request body. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACABulkRequestTransmitterStatusDetailRequestType", propOrder = {"acaBulkReqTrnsmtStsReqGrpDtl"})
public class ACABulkRequestTransmitterStatusDetailRequestType {

	@XmlElement(name = "ACABulkReqTrnsmtStsReqGrpDtl")
	protected ACABulkReqTrnsmtStsReqGrpDtlType acaBulkReqTrnsmtStsReqGrpDtl;

	public ACABulkReqTrnsmtStsReqGrpDtlType getACABulkReqTrnsmtStsReqGrpDtl() {
		return acaBulkReqTrnsmtStsReqGrpDtl;
	}

	public void setACABulkReqTrnsmtStsReqGrpDtl(ACABulkReqTrnsmtStsReqGrpDtlType value) {
		this.acaBulkReqTrnsmtStsReqGrpDtl = value;
	}
}
