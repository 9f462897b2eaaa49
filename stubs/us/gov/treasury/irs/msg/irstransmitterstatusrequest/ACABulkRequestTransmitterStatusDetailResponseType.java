// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.msg.irstransmitterstatusrequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import us.gov.treasury.irs.ext.aca.air.ty17.ACABulkReqTrnsmtStsRespGrpDtlType;
import us.gov.treasury.irs.msg.irsacabulkrequesttransmitter.ACABulkRequestTransmitterResponseType;

/** Status response body: the status and, for errors, the error data file. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACABulkRequestTransmitterStatusDetailResponseType", propOrder = {"acaBulkRequestTransmitterResponse", "acaBulkReqTrnsmtStsRespGrpDtl"})
public class ACABulkRequestTransmitterStatusDetailResponseType {

	@XmlElement(name = "ACABulkRequestTransmitterResponse")
	protected ACABulkRequestTransmitterResponseType acaBulkRequestTransmitterResponse;
	@XmlElement(name = "ACABulkReqTrnsmtStsRespGrpDtl")
	protected ACABulkReqTrnsmtStsRespGrpDtlType acaBulkReqTrnsmtStsRespGrpDtl;

	public ACABulkRequestTransmitterResponseType getACABulkRequestTransmitterResponse() {
		return acaBulkRequestTransmitterResponse;
	}

	public void setACABulkRequestTransmitterResponse(ACABulkRequestTransmitterResponseType value) {
		this.acaBulkRequestTransmitterResponse = value;
	}

	public ACABulkReqTrnsmtStsRespGrpDtlType getACABulkReqTrnsmtStsRespGrpDtl() {
		return acaBulkReqTrnsmtStsRespGrpDtl;
	}

	public void setACABulkReqTrnsmtStsRespGrpDtl(ACABulkReqTrnsmtStsRespGrpDtlType value) {
		this.acaBulkReqTrnsmtStsRespGrpDtl = value;
	}
}
