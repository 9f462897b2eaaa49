/*
 * A person's financial statement for one income year. It extends FinancialInformation with spouse
 * and dependent financials, plus spouse-contribution, marital and dependent-count data. The add
 * methods link each spouse or dependent entry to this statement and copy the statement's income
 * year onto it. The remove methods unlink an entry only if it was in the set. The income year must
 * therefore be set before entries are added, because a later setIncomeYear leaves existing entries
 * with the old year.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.person.Person;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * The financial statement of a person for one income year, with the spouse and dependent financials.
 */
public class FinancialStatement extends FinancialInformation {

	private static final long serialVersionUID = 1L;

	private Person person;
	private Set spouseFinancials = new HashSet();
	private Set dependentFinancials = new HashSet();
	private BigDecimal contributionToSpouse;
	private Boolean contributedToSpouseInd;
	private Boolean marriedLastCalendarYear;
	/**
	 * Stored count, not derived from the size of dependentFinancials.
	 */
	private Integer numberOfDependentChildren;
	/**
	 * Boolean object; null is a third state beside true and false.
	 */
	private Boolean isPost2005Format;

	public Person getPerson() {
		return this.person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	public Set getSpouseFinancials() {
		return this.spouseFinancials;
	}

	public void setSpouseFinancials(Set spouseFinancials) {
		this.spouseFinancials = spouseFinancials;
	}

	public Set getDependentFinancials() {
		return this.dependentFinancials;
	}

	public void setDependentFinancials(Set dependentFinancials) {
		this.dependentFinancials = dependentFinancials;
	}

	public BigDecimal getContributionToSpouse() {
		return this.contributionToSpouse;
	}

	public void setContributionToSpouse(BigDecimal contributionToSpouse) {
		this.contributionToSpouse = contributionToSpouse;
	}

	public Boolean getContributedToSpouseInd() {
		return this.contributedToSpouseInd;
	}

	public void setContributedToSpouseInd(Boolean contributedToSpouseInd) {
		this.contributedToSpouseInd = contributedToSpouseInd;
	}

	public Boolean getMarriedLastCalendarYear() {
		return this.marriedLastCalendarYear;
	}

	public void setMarriedLastCalendarYear(Boolean marriedLastCalendarYear) {
		this.marriedLastCalendarYear = marriedLastCalendarYear;
	}

	public Integer getNumberOfDependentChildren() {
		return this.numberOfDependentChildren;
	}

	public void setNumberOfDependentChildren(Integer numberOfDependentChildren) {
		this.numberOfDependentChildren = numberOfDependentChildren;
	}

	public Boolean getIsPost2005Format() {
		return this.isPost2005Format;
	}

	public void setIsPost2005Format(Boolean isPost2005Format) {
		this.isPost2005Format = isPost2005Format;
	}

	/**
	 * Ignores null. If this statement's income year is still null, the entry's year is set to null
	 * as well.
	 */
	public void addSpouseFinancials(SpouseFinancials financials) {
		if (financials != null) {
			financials.setFinancialStatement(this);
			financials.setIncomeYear(getIncomeYear());
			this.spouseFinancials.add(financials);
		}
	}

	/**
	 * Clears the back-reference only when Set.remove reports a removal, so an entry that belongs
	 * to another statement keeps its link.
	 */
	public void removeSpouseFinancials(SpouseFinancials financials) {
		if (financials != null && this.spouseFinancials.remove(financials)) {
			financials.setFinancialStatement(null);
		}
	}

	/**
	 * Works like addSpouseFinancials, for a dependent entry: it links the entry and copies the
	 * current income year.
	 */
	public void addDependentFinancials(DependentFinancials financials) {
		if (financials != null) {
			financials.setFinancialStatement(this);
			financials.setIncomeYear(getIncomeYear());
			this.dependentFinancials.add(financials);
		}
	}

	/**
	 * Follows the same rule as removeSpouseFinancials: an entry not in this set is left untouched.
	 */
	public void removeDependentFinancials(DependentFinancials financials) {
		if (financials != null && this.dependentFinancials.remove(financials)) {
			financials.setFinancialStatement(null);
		}
	}
}
