/*
 * Declares finds and saves of IVMMigration records, keyed by person key or ICN with an income
 * year, or by a BigDecimal identifier alone. It also covers extract batches, clear-load error
 * statistics, and candidate and letter sets. Every method declares the checked ServiceException.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ivmdm.IVMClearLoadErrorStatistics;
import gov.va.med.esr.common.model.ivmdm.IVMDMExtractBatch;
import gov.va.med.esr.common.model.ivmdm.IVMMigration;
import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.external.person.IVMCandidateInfo;
import gov.va.med.esr.service.external.person.IvmLetterCandidateInfo;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * IVM data migration: the records handed to IVM and their status.
 */
public interface IVMDMService
{
	/**
	 * One of four findIVMMigration overloads: by person key and year, by ICN and year, by
	 * BigDecimal identifier alone, or by person key, year and MessageStatus.Code.
	 */
	IVMMigration findIVMMigration(PersonEntityKey person, Integer incomeYear) throws ServiceException;

	IVMMigration findIVMMigration(String icn, Integer incomeYear) throws ServiceException;

	IVMMigration findIVMMigration(BigDecimal identifier) throws ServiceException;

	IVMMigration findIVMMigration(PersonEntityKey personKey, Integer incomeYear, MessageStatus.Code status) throws ServiceException;

	IVMMigration findIVMMigrationMarkedForDelete(PersonEntityKey person, Integer incomeYear) throws ServiceException;

	void saveClearLoadErrorStatistics(IVMClearLoadErrorStatistics ivmCLEStats) throws ServiceException;

	void saveIVMMigration(IVMMigration ivmMigration) throws ServiceException;

	/**
	 * Takes a MessageStatus.Code for the migration; the one-argument form above takes none.
	 */
	void saveIVMMigration(IVMMigration ivmMigration, MessageStatus.Code status) throws ServiceException;

	/**
	 * Builds the record from parts rather than an IVMMigration object: extract start time, person
	 * key, ICN and year.
	 */
	void saveIVMMigration(Date extractStartTime, PersonEntityKey personKey, String icn, Integer year) throws ServiceException;

	void saveIVMDMExtractBatch(IVMDMExtractBatch ivmdmExtract) throws ServiceException;

	Set findExtractIncomeYears(PersonEntityKey personKey, Integer incomeYear, VPIDEntityKey vpidKey) throws ServiceException;

	/**
	 * Returns a primitive int, as does getNextVMIncomeYear. getMostRecentIVMMigratedYear and
	 * getLatestHECLegacyYear return Integer, which can be null.
	 */
	int getCurrentActiveIVMIncomeYear() throws ServiceException;

	int getNextVMIncomeYear() throws ServiceException;

	boolean meetSelectionCriteria(PersonEntityKey personKey, String icn, Integer incomeYear) throws ServiceException;

	Integer getMostRecentIVMMigratedYear(PersonEntityKey person) throws ServiceException;

	Integer getLatestHECLegacyYear(PersonEntityKey person) throws ServiceException;

	Set findIVMMigrationsWithCompleteOrPendingStatus(PersonEntityKey person) throws ServiceException;

	/**
	 * The date is a String rather than a Date, and the result is a boolean.
	 */
	boolean updateErrorReasonData(Integer incomeYear, String icn, String date, String errorReason) throws ServiceException;

	/**
	 * The income year is a String here, unlike the Integer taken by the other methods.
	 */
	void updateClearLoadError(String icn, String incomeYear, IVMClearLoadErrorStatistics loadErrorStats) throws ServiceException;

	Set findIVMMigrationData(Date date) throws ServiceException;

	Set findIVMLetterStatusData() throws ServiceException;

	/**
	 * Takes a raw Set and returns an array of IVMCandidateInfo; the letter form below returns
	 * IvmLetterCandidateInfo.
	 */
	IVMCandidateInfo[] updateIVMCandidateRetrieval(Set candidateSet) throws ServiceException;

	IvmLetterCandidateInfo[] updateIVMLetterCandidateRetrieval(Set letterCandidates) throws ServiceException;

	void updateCommLogEntriesSentToIVMFlag(Set letterCandidates) throws ServiceException;

	/**
	 * The status is a String, not a MessageStatus.Code as in saveIVMMigration.
	 */
	boolean updateIVMStatus(BigDecimal transactionId, String status) throws ServiceException;
}
