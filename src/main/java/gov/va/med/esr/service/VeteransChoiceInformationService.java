/*
 * Declares Veterans Choice operations for a person: fetching the geocode transmit record,
 * wait-time records, active aggregate records and the change-time log. It also reads determination
 * history by SSN hash and by change event. Further methods handle DAS acknowledgements, initial
 * and processing responses and error files. Status updates come either as a generic request list
 * or as a list of CCNs with a target status.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.comms.GeocodeTransmit;
import gov.va.med.esr.common.model.comms.VCDeterminationHistoryForm;
import gov.va.med.esr.common.model.comms.Waittime;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

public interface VeteransChoiceInformationService extends Serializable 
{
	public GeocodeTransmit fetchGeocodeTransmitRecord(Person person)
		throws ServiceException;
	
	public Waittime fetchWaittimeRecord(Person person)
		throws ServiceException;
	
	/**
	 * fetchWaittimeRecord returns a single Waittime, while this returns a raw List for the same
	 * person.
	 */
	public List fetchAllWaittimeRecords(Person person)
		throws ServiceException;
	
	public List fetchAllActiveaggRecords(Person person)
		throws ServiceException;
	
	public List fetchVCChangeTimeLog(Person person)
		throws ServiceException;

	/**
	 * History is keyed by an SSN hash rather than by a Person.
	 */
	public VCDeterminationHistoryForm fetchVCDeterminationHistory(String ssnHash)
        throws ServiceException;

	/**
	 * Pairs with getVCDeterminationHistoryByChangeTime, which takes a single ChangeEvent and
	 * returns a HistoricalInfo.
	 */
	public Set getVCDeterminationHistoryChangeTimes(EntityKey entityKey)
        throws ServiceException;

    public HistoricalInfo getVCDeterminationHistoryByChangeTime(ChangeEvent changeEvent)
        throws ServiceException;
    
    public void updateStatus(List requestInfo)
		throws ServiceException;

    /**
     * Applies one status string to every CCN in the list, and the boolean is the only other
     * control.
     */
    public void updateCCNStatus(List<BigDecimal> ccns, String status, boolean updateEvenSuccessful)
        throws ServiceException;

    public void processDASHTTPAck(String messageId, String statusCode, String statusMessage)
        throws ServiceException;

    /**
     * Counts are passed as Strings rather than numbers, as they are in processDASProcessResponse
     * and loadErrorFile.
     */
    public void processDASInitialResponse(String filerId, String dcn,
                    String itemCount, String errorMessage)
            throws ServiceException;

    public void processDASProcessResponse(String dcn, String successCount, String failureCount,
                    String acceptCount, String errorMessage)
            throws ServiceException;

    public void loadErrorFile(String errorFileTypeDesc, String fileName, String organizationTaxId, String requestId, String recordsProcessedCount, String errorFileEntryCount)
        throws ServiceException;

}
