/*
 * Declares the calls that hand an IrsTransmissionLogEntry to the remote service. The original send
 * and both retransmissions return a String; a retransmission also takes the earlier receipt. The
 * status request returns nothing.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.messaging.IrsTransmissionLogEntry;
import gov.va.med.fw.service.ServiceException;

/**
 * Client side of the tax authority's ACA web service.
 */
public interface IRSWebServiceDelegate
{
	String transmitOriginal(IrsTransmissionLogEntry transmission) throws ServiceException;

	String retransmitBatchSubmission(IrsTransmissionLogEntry transmission, String originalReceipt)
			throws ServiceException;

	String retransmitPersonSubmission(IrsTransmissionLogEntry transmission, String originalReceipt)
			throws ServiceException;

	void requestProcessingStatus(IrsTransmissionLogEntry transmission) throws ServiceException;
}
