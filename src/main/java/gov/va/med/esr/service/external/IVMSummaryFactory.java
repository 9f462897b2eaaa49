/*
 * Declares the IVM exchange: listing candidate person years from a date, listing letter
 * candidates, recording a status against a transaction id, building person data for a requestor,
 * and processing an incoming income test together with its letter.
 */
package gov.va.med.esr.service.external;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.external.person.IVMCandidateInfo;
import gov.va.med.esr.service.external.person.IVMLetterInfo;
import gov.va.med.esr.service.external.person.IVMSummary;
import gov.va.med.esr.service.external.person.IvmLetterCandidateInfo;
import gov.va.med.esr.service.external.person.PersonInfo;
import gov.va.med.esr.service.external.person.SendIVMInfo;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Builds the data exchanged with IVM (income verification match): candidates, letters,
 * acknowledgements, person data and incoming income tests.
 */
public interface IVMSummaryFactory {

	public IVMCandidateInfo[] buildIVMCandidatesInfo(Date date) throws ServiceException;

	public IvmLetterCandidateInfo[] buildIvmLetterCandidatesInfo() throws ServiceException;

	/**
	 * Takes the transaction id as a BigDecimal while IVMCandidateInfo carries it as a String, so
	 * callers convert between the two forms.
	 */
	public boolean updateIVMStatus(BigDecimal transactionId, String status) throws ServiceException;

	public PersonInfo applyPersonInfo(Person person, String requestor);

	public IVMSummary processIVMIncomeTest(Person onFile, Integer incomeYear, SendIVMInfo incomingIvmObj,
			IVMSummary ivmSummary, IVMLetterInfo incomingLetterObj);
}
