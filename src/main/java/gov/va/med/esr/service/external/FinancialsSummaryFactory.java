/*
 * Declares the operations that turn a Person into the financial parts of an EE summary: the whole
 * financial section, its income test, statement, consent and signatures, the spouse and dependent
 * beans, and the set of visited sites. Only the signatures are fixed here, and the work lies in
 * implementing classes.
 */
package gov.va.med.esr.service.external;

import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.service.external.person.ConsentInfo;
import gov.va.med.esr.service.external.person.DependentInfo;
import gov.va.med.esr.service.external.person.EESummary;
import gov.va.med.esr.service.external.person.FinancialStatementInfo;
import gov.va.med.esr.service.external.person.IncomeTestInfo;
import gov.va.med.esr.service.external.person.SignatureImageInfo;
import gov.va.med.esr.service.external.person.SpouseInfo;
import gov.va.med.fw.service.ServiceException;

import java.util.Set;

/**
 * Maps a person's financial data to the financial section of an EE summary.
 */
public interface FinancialsSummaryFactory {

	/**
	 * Returns nothing, so its result can reach the caller only through the passed EESummary, whose
	 * one field is a FinancialsInfo; failures surface as ServiceException.
	 */
	public void applyFinancialsInfo(Person person, EESummary eeSummary, Integer incomeYear, String requestor)
			throws ServiceException;

	public SignatureImageInfo[] buildSignatures(Person person);

	public IncomeTestInfo getIncomeTestInfo(Person person, Integer incomeYear, String requestor)
			throws ServiceException;

	public FinancialStatementInfo getFinancialStatement(Person person, Integer incomeYear);

	public ConsentInfo applyConsentInfo(Person person, Integer incomeYear);

	public DependentInfo buildDependent(Dependent dependent);

	public SpouseInfo buildSpouse(Spouse spouse);

	/**
	 * Returns a raw Set, so callers must cast its elements because this signature fixes no element
	 * type.
	 */
	public Set getVisitedSites(Person person) throws ServiceException;
}
