/*
 * Declares how batches of IRS1095B records are sent for a tax year, and how a raw XML file is
 * sent. It also covers asking for an acknowledgment by receipt id and resending failed batch or
 * person submissions by a BigDecimal identifier. Reads return MECPeriod values and transmission
 * log entries for one person.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.IRS1095B;
import gov.va.med.esr.common.model.ee.MECPeriod;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogDetailEntry;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * ACA 1095-B transmission to the tax authority: submissions, acknowledgments, retransmissions and
 * the coverage periods they report.
 */
public interface IRSTransmissionService
{
	/**
	 * The batch must be an ArrayList of IRS1095B, not any List; batch type, correction indicator
	 * and tax year all go in as Strings.
	 */
	void sendSubmit(ArrayList<IRS1095B> batch, String batchType, String correctionInd, String taxYear)
			throws ServiceException;

	/**
	 * Unlike sendSubmit, it declares no checked ServiceException.
	 */
	void submitCustomFile(String xmlFile, String correctionInd, String taxYear);

	void requestAcknowledgment(String receiptId) throws ServiceException;

	void retransmitFailedSubmission(BigDecimal identifier) throws ServiceException;

	void retransmitFailedPersonSubmission(BigDecimal identifier) throws ServiceException;

	/**
	 * Overloaded with the form below that takes no year; both reduce a person's periods to one
	 * MECPeriod, here for the int calendar year given.
	 */
	MECPeriod combineAllPeriods(BigDecimal personId, int calYear);

	List<MECPeriod> getAllPeriods(BigDecimal personId);

	MECPeriod combineAllPeriods(BigDecimal personId);

	List getTransmissionsByPersonId(PersonEntityKey personID) throws ServiceException;

	/**
	 * The tax year is a String here, while combineAllPeriods takes an int.
	 */
	IrsTransmissionLogDetailEntry getMostRecentTransmissionForYear(PersonEntityKey personId, String taxYear,
			boolean dataRequired);

	/**
	 * Returns a raw List, as do the two failed-transmission getters below.
	 */
	List getAllowedCorrectionYears(PersonEntityKey personId);

	List getFailedBatchTransmissions();

	List getFailedPersonTransmissions();
}
