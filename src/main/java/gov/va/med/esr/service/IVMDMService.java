package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ivmdm.IVMMigration;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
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
	IVMMigration findIVMMigrationMarkedForDelete(PersonEntityKey person, Integer incomeYear) throws ServiceException;

	void saveIVMMigration(IVMMigration ivmMigration) throws ServiceException;

	Set findIVMMigrationData(Date date) throws ServiceException;

	Set findIVMLetterStatusData() throws ServiceException;

	IVMCandidateInfo[] updateIVMCandidateRetrieval(Set candidateSet) throws ServiceException;

	IvmLetterCandidateInfo[] updateIVMLetterCandidateRetrieval(Set letterCandidates) throws ServiceException;

	void updateCommLogEntriesSentToIVMFlag(Set letterCandidates) throws ServiceException;

	boolean updateIVMStatus(BigDecimal transactionId, String status) throws ServiceException;
}
