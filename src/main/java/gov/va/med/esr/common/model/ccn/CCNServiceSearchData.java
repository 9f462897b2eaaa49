/*
 * Carries one row of a CCN service search as a serializable value object: log ids, person id and
 * name, transmission date, type and status, contractor name and requested date. Two getters derive
 * values instead of returning fields. The requested date is hidden for some transmission types,
 * and the message log id picks the received log id when one is present.
 */
package gov.va.med.esr.common.model.ccn;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * CCNServiceSearchData value object for CCN service searches.
 */
public class CCNServiceSearchData implements Serializable {

	private static final long serialVersionUID = -6771236475856770451L;
	
	private BigDecimal serviceLogId;
	private BigDecimal receivedServiceLogId;
	private BigDecimal personId;
	private Date transmissionDate;
	private String tranmissionType;
	private String transmissionStatus;
	private String ccnContractorName; 
	private String personName;
	private Date requestedDate;
	private BigDecimal identifier;
	
	public BigDecimal getServiceLogId() {
		return serviceLogId;
	}
	public void setServiceLogId(BigDecimal serviceLogId) {
		this.serviceLogId = serviceLogId;
	}
	public BigDecimal getPersonId() {
		return personId;
	}
	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}
	public Date getTransmissionDate() {
		return transmissionDate;
	}
	public void setTransmissionDate(Date transmissionDate) {
		this.transmissionDate = transmissionDate;
	}
	public String getTranmissionType() {
		return tranmissionType;
	}
	public void setTranmissionType(String tranmissionType) {
		this.tranmissionType = tranmissionType;
	}
	public String getTransmissionStatus() {
		return transmissionStatus;
	}
	public void setTransmissionStatus(String transmissionStatus) {
		this.transmissionStatus = transmissionStatus;
	}
	public String getCcnContractorName() {
		return ccnContractorName;
	}
	public void setCcnContractorName(String ccnContractorName) {
		this.ccnContractorName = ccnContractorName;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public Date getRequestedDate() {
		// Exact, case-sensitive match on the type text: "Initial" or "Solicited" gives null, and
		// any other type, including null, returns the stored date.
		if("Initial".equals(this.tranmissionType) 
				|| "Solicited".equals(this.tranmissionType))
			return null;
		else
			return requestedDate;
	}
	public void setRequestedDate(Date requestedDate) {
		this.requestedDate = requestedDate;
	}
	public BigDecimal getReceivedServiceLogId() {
		return receivedServiceLogId;
	}
	public void setReceivedServiceLogId(BigDecimal receivedServiceLogId) {
		this.receivedServiceLogId = receivedServiceLogId;
	}
	public String getMessageLogId() {
		// serviceLogId must be non-null, because it is formatted before the received id is
		// checked. toPlainString avoids exponent form, so an id stored as 1E+3 gives
		// "1000,ServiceLog".
		String value = serviceLogId.toPlainString() + ",ServiceLog";
		// A received id of -1 is treated like null and keeps the service log form, while 7 gives
		// "7,ReceivedServiceLog". The test uses intValue, so any fractional part is dropped before
		// comparing.
		if(receivedServiceLogId != null && receivedServiceLogId.intValue()!=-1) {
			value = receivedServiceLogId.toPlainString() + ",ReceivedServiceLog";
		}
			
		return value;
	}
	public BigDecimal getIdentifier() {
		return identifier;
	}
	public void setIdentifier(BigDecimal identifier) {
		this.identifier = identifier;
	}
}
