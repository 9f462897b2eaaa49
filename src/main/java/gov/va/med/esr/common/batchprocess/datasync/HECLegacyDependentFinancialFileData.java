/*
 * Models one spouse or dependent entry of a financial record: relationship, name, gender, birth
 * date and SSN, a few answers kept as free Strings, and a nested set of money amounts. The class
 * only stores values and does not validate, default or link them. Consistency between fields, such
 * as relationship versus amount contributed to spouse, is left to whatever fills the object. Every
 * field except the nested amounts starts null.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.Relationship;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.fw.model.lookup.Lookup;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Spouse or dependent financial record of the HEC legacy data synchronization file.
 */
public class HECLegacyDependentFinancialFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Relationship relationship;
	private Name name;
	private String maidenName;
	private Lookup gender;
	private ImpreciseDate dateOfBirth;
	private String ssn;
	private String pseudoSSNReason;
	private ImpreciseDate effectiveDate;
	/**
	 * A plain BigDecimal with no scale or sign check; it is null if never set or if set to null.
	 */
	private BigDecimal amountContributedToSpouse;
	/**
	 * These indicator fields are raw Strings with no parsing, so any text the producer supplies,
	 * including empty or null, is kept as is.
	 */
	private String incapableOfSelfSupport;
	private String contributedToSupport;
	private String childHadIncome;
	private String incomeAvailable;
	private String livedWithPatient;
	/**
	 * Each instance gets its own empty amounts object, so a dependent's amounts can be filled
	 * through getFinancialAmounts() without a null check. The getter returns this live object
	 * rather than a copy, and setFinancialAmounts(null) removes the non-null guarantee.
	 */
	private HECLegacyFinancialAmountsFileData financialAmounts = new HECLegacyFinancialAmountsFileData();

	public Relationship getRelationship() {
		return relationship;
	}

	public void setRelationship(Relationship relationship) {
		this.relationship = relationship;
	}

	public Name getName() {
		return name;
	}

	public void setName(Name name) {
		this.name = name;
	}

	public String getMaidenName() {
		return maidenName;
	}

	public void setMaidenName(String maidenName) {
		this.maidenName = maidenName;
	}

	public Lookup getGender() {
		return gender;
	}

	public void setGender(Lookup gender) {
		this.gender = gender;
	}

	public ImpreciseDate getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(ImpreciseDate dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	/**
	 * Named getSSN/setSSN rather than after the field, so JavaBeans introspection exposes the
	 * property as "SSN". Reflective or expression-based mappers must use that spelling, not "ssn".
	 */
	public String getSSN() {
		return ssn;
	}

	public void setSSN(String ssn) {
		this.ssn = ssn;
	}

	public String getPseudoSSNReason() {
		return pseudoSSNReason;
	}

	public void setPseudoSSNReason(String pseudoSSNReason) {
		this.pseudoSSNReason = pseudoSSNReason;
	}

	public ImpreciseDate getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(ImpreciseDate effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public BigDecimal getAmountContributedToSpouse() {
		return amountContributedToSpouse;
	}

	public void setAmountContributedToSpouse(BigDecimal amountContributedToSpouse) {
		this.amountContributedToSpouse = amountContributedToSpouse;
	}

	public String getIncapableOfSelfSupport() {
		return incapableOfSelfSupport;
	}

	public void setIncapableOfSelfSupport(String incapableOfSelfSupport) {
		this.incapableOfSelfSupport = incapableOfSelfSupport;
	}

	public String getContributedToSupport() {
		return contributedToSupport;
	}

	public void setContributedToSupport(String contributedToSupport) {
		this.contributedToSupport = contributedToSupport;
	}

	public String getChildHadIncome() {
		return childHadIncome;
	}

	public void setChildHadIncome(String childHadIncome) {
		this.childHadIncome = childHadIncome;
	}

	public String getIncomeAvailable() {
		return incomeAvailable;
	}

	public void setIncomeAvailable(String incomeAvailable) {
		this.incomeAvailable = incomeAvailable;
	}

	public String getLivedWithPatient() {
		return livedWithPatient;
	}

	public void setLivedWithPatient(String livedWithPatient) {
		this.livedWithPatient = livedWithPatient;
	}

	public HECLegacyFinancialAmountsFileData getFinancialAmounts() {
		return financialAmounts;
	}

	public void setFinancialAmounts(HECLegacyFinancialAmountsFileData financialAmounts) {
		this.financialAmounts = financialAmounts;
	}

}
