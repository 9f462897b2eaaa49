package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.IRS1095B;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogData;
import gov.va.med.fw.service.ServiceException;

import java.util.ArrayList;

/**
 * Builds and reads the 1095-B payload of one tax year's schema version.
 */
public interface VersionedIRSPayloadHandler
{
	/**
	 * Builds the request data file for a batch; originalReceipt is null for an original submission.
	 * Records that fail are added to errorList.
	 */
	IrsTransmissionLogData buildRequestDataFile(ArrayList<IRS1095B> batch, String correctionInd, String taxYear,
			String originalReceipt, ArrayList<IRS1095B> errorList) throws ServiceException;

	/**
	 * Works in the opposite direction to buildRequestDataFile: from XML back to IRS1095B entries.
	 */
	ArrayList<IRS1095B> convertAllEntries(String xml) throws ServiceException;

	/**
	 * Reads one record out of stored transmission data; index selects which record.
	 */
	IRS1095B convertSingleEntry(IrsTransmissionLogData data, int index) throws ServiceException;
}
