/*
 * Each criterion is stored by its setter as given, with no trimming, checks or cross-field rules.
 * Blank strings and a from date after the to date are held unchanged.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Criteria of a paged HL7 message log search (live or archived); the DAO builds its where clause
 * from them. Unset (null or blank) criteria do not narrow the search.
 */
public class MessageLogCriteria extends SearchQueryInfo
{
	/**
	 * Set explicitly, so adding a criterion does not change the serial version.
	 */
	private static final long serialVersionUID = 1L;

	private String controlIdentifier;
	private String batchControlIdentifier;
	private BigDecimal personId;
	private String messageType;
	/**
	 * Holds the MessageStatus lookup object, not its code. A caller obtains it first, for example
	 * through LookupService.getMessageStatusByCode.
	 */
	private MessageStatus status;
	private String stationNumber;
	/**
	 * Integer rather than int, so an unset year is null rather than 0.
	 */
	private Integer incomeYear;
	/**
	 * The from and to dates are separate fields: either may be null, and nothing here requires
	 * from to come before to.
	 */
	private Date transmissionDateFrom;
	private Date transmissionDateTo;

	public String getControlIdentifier()
	{
		return controlIdentifier;
	}

	public void setControlIdentifier(String controlIdentifier)
	{
		this.controlIdentifier = controlIdentifier;
	}

	public String getBatchControlIdentifier()
	{
		return batchControlIdentifier;
	}

	public void setBatchControlIdentifier(String batchControlIdentifier)
	{
		this.batchControlIdentifier = batchControlIdentifier;
	}

	public BigDecimal getPersonId()
	{
		return personId;
	}

	public void setPersonId(BigDecimal personId)
	{
		this.personId = personId;
	}

	public String getMessageType()
	{
		return messageType;
	}

	public void setMessageType(String messageType)
	{
		this.messageType = messageType;
	}

	public MessageStatus getStatus()
	{
		return status;
	}

	public void setStatus(MessageStatus status)
	{
		this.status = status;
	}

	public String getStationNumber()
	{
		return stationNumber;
	}

	public void setStationNumber(String stationNumber)
	{
		this.stationNumber = stationNumber;
	}

	public Integer getIncomeYear()
	{
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear)
	{
		this.incomeYear = incomeYear;
	}

	public Date getTransmissionDateFrom()
	{
		return transmissionDateFrom;
	}

	public void setTransmissionDateFrom(Date transmissionDateFrom)
	{
		this.transmissionDateFrom = transmissionDateFrom;
	}

	public Date getTransmissionDateTo()
	{
		return transmissionDateTo;
	}

	public void setTransmissionDateTo(Date transmissionDateTo)
	{
		this.transmissionDateTo = transmissionDateTo;
	}
}
