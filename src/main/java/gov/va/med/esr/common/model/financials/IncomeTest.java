/*
 * Holds a person's income test for one income year: many scalar results (totals, thresholds,
 * dates, flags) and a set of IncomeTestStatus entries, one per test type. Entries are matched by
 * the code string of their type through findStatus, so the lookups by type, by type code and by
 * this test's own type all agree. addIncomeTestStatus keeps one entry per type code and sets each
 * entry's back-reference, and setIncomeTestStatus builds on it to create or update an entry.
 * getStatus and the two date setters act on the entry of this test's own type, so type must be set
 * and that entry added first.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.IncomeTestSource;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The income test of a person for one income year, with a status per test type.
 */
public class IncomeTest extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Owning person; setPerson only assigns the field and changes nothing on the Person side.
	 */
	private Person person;
	private Integer incomeYear;
	/**
	 * Primary type of this test; getIncomeTestStatus(), getStatus, setCompletedDate and
	 * setLastEditedDate find their entry by this type's code, and getPrimaryTestType returns it
	 * unchanged.
	 */
	private IncomeTestType type;
	private IncomeTestSource source;
	private VAFacility siteConductingTest;
	private Date effectiveDate;
	private Date adjudicationDate;
	private Boolean agreesToPayDeductible;
	private Boolean cadAdjusted;
	private BigDecimal childIncomeExclusionThreshold;
	private String comments;
	private Date dateMTNoLongerRequired;
	private String reasonMTNoLongerRequired;
	private BigDecimal deductibleExpenses;
	private Boolean discloseFinancialInformation;
	private Boolean futureTest;
	private Address gmtAddress;
	private BigDecimal gmtThresholdAmount;
	private Hardship hardship;
	private Date IVMTestCompletionDate;
	private Lookup incomeVerificationStatus;
	private Date incomeVerificationStatusDate;
	private BigDecimal netIncome;
	private BigDecimal netWorth;
	private BigDecimal networthThreshold;
	private BigDecimal pensionThreshold;
	private Boolean previousYearThresholdApplies;
	private Boolean primaryIncomeTest;
	private Boolean refusedToSign;
	private BigDecimal thresholdA;
	private BigDecimal totalIncome;
	private Integer totalNumberOfDependents;
	/**
	 * Set of IncomeTestStatus objects, started empty so that adding works on a new test.
	 * setStatuses replaces the whole set and getStatuses returns this same set, so changes made
	 * through either skip the one-entry-per-type rule of addIncomeTestStatus.
	 */
	private Set statuses = new HashSet();

	public Person getPerson() {
		return this.person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	public Integer getIncomeYear() {
		return this.incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public IncomeTestType getType() {
		return this.type;
	}

	public void setType(IncomeTestType type) {
		this.type = type;
	}

	public IncomeTestSource getSource() {
		return this.source;
	}

	public void setSource(IncomeTestSource source) {
		this.source = source;
	}

	public VAFacility getSiteConductingTest() {
		return this.siteConductingTest;
	}

	public void setSiteConductingTest(VAFacility siteConductingTest) {
		this.siteConductingTest = siteConductingTest;
	}

	public Date getEffectiveDate() {
		return this.effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getAdjudicationDate() {
		return this.adjudicationDate;
	}

	public void setAdjudicationDate(Date adjudicationDate) {
		this.adjudicationDate = adjudicationDate;
	}

	public Boolean getAgreesToPayDeductible() {
		return this.agreesToPayDeductible;
	}

	public void setAgreesToPayDeductible(Boolean agreesToPayDeductible) {
		this.agreesToPayDeductible = agreesToPayDeductible;
	}

	public Boolean getCadAdjusted() {
		return this.cadAdjusted;
	}

	public void setCadAdjusted(Boolean cadAdjusted) {
		this.cadAdjusted = cadAdjusted;
	}

	public BigDecimal getChildIncomeExclusionThreshold() {
		return this.childIncomeExclusionThreshold;
	}

	public void setChildIncomeExclusionThreshold(BigDecimal childIncomeExclusionThreshold) {
		this.childIncomeExclusionThreshold = childIncomeExclusionThreshold;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getDateMTNoLongerRequired() {
		return this.dateMTNoLongerRequired;
	}

	public void setDateMTNoLongerRequired(Date dateMTNoLongerRequired) {
		this.dateMTNoLongerRequired = dateMTNoLongerRequired;
	}

	public String getReasonMTNoLongerRequired() {
		return this.reasonMTNoLongerRequired;
	}

	public void setReasonMTNoLongerRequired(String reasonMTNoLongerRequired) {
		this.reasonMTNoLongerRequired = reasonMTNoLongerRequired;
	}

	public BigDecimal getDeductibleExpenses() {
		return this.deductibleExpenses;
	}

	public void setDeductibleExpenses(BigDecimal deductibleExpenses) {
		this.deductibleExpenses = deductibleExpenses;
	}

	public Boolean getDiscloseFinancialInformation() {
		return this.discloseFinancialInformation;
	}

	public void setDiscloseFinancialInformation(Boolean discloseFinancialInformation) {
		this.discloseFinancialInformation = discloseFinancialInformation;
	}

	public Boolean getFutureTest() {
		return this.futureTest;
	}

	public void setFutureTest(Boolean futureTest) {
		this.futureTest = futureTest;
	}

	public Address getGmtAddress() {
		return this.gmtAddress;
	}

	public void setGmtAddress(Address gmtAddress) {
		this.gmtAddress = gmtAddress;
	}

	public BigDecimal getGmtThresholdAmount() {
		return this.gmtThresholdAmount;
	}

	public void setGmtThresholdAmount(BigDecimal gmtThresholdAmount) {
		this.gmtThresholdAmount = gmtThresholdAmount;
	}

	public Hardship getHardship() {
		return this.hardship;
	}

	public void setHardship(Hardship hardship) {
		this.hardship = hardship;
	}

	public Lookup getIncomeVerificationStatus() {
		return this.incomeVerificationStatus;
	}

	public void setIncomeVerificationStatus(Lookup incomeVerificationStatus) {
		this.incomeVerificationStatus = incomeVerificationStatus;
	}

	public Date getIncomeVerificationStatusDate() {
		return this.incomeVerificationStatusDate;
	}

	public void setIncomeVerificationStatusDate(Date incomeVerificationStatusDate) {
		this.incomeVerificationStatusDate = incomeVerificationStatusDate;
	}

	public BigDecimal getNetIncome() {
		return this.netIncome;
	}

	public void setNetIncome(BigDecimal netIncome) {
		this.netIncome = netIncome;
	}

	public BigDecimal getNetWorth() {
		return this.netWorth;
	}

	public void setNetWorth(BigDecimal netWorth) {
		this.netWorth = netWorth;
	}

	public BigDecimal getNetworthThreshold() {
		return this.networthThreshold;
	}

	public void setNetworthThreshold(BigDecimal networthThreshold) {
		this.networthThreshold = networthThreshold;
	}

	public BigDecimal getPensionThreshold() {
		return this.pensionThreshold;
	}

	public void setPensionThreshold(BigDecimal pensionThreshold) {
		this.pensionThreshold = pensionThreshold;
	}

	public Boolean getPreviousYearThresholdApplies() {
		return this.previousYearThresholdApplies;
	}

	public void setPreviousYearThresholdApplies(Boolean previousYearThresholdApplies) {
		this.previousYearThresholdApplies = previousYearThresholdApplies;
	}

	public Boolean getPrimaryIncomeTest() {
		return this.primaryIncomeTest;
	}

	public void setPrimaryIncomeTest(Boolean primaryIncomeTest) {
		this.primaryIncomeTest = primaryIncomeTest;
	}

	public Boolean getRefusedToSign() {
		return this.refusedToSign;
	}

	public void setRefusedToSign(Boolean refusedToSign) {
		this.refusedToSign = refusedToSign;
	}

	public BigDecimal getThresholdA() {
		return this.thresholdA;
	}

	public void setThresholdA(BigDecimal thresholdA) {
		this.thresholdA = thresholdA;
	}

	public BigDecimal getTotalIncome() {
		return this.totalIncome;
	}

	public void setTotalIncome(BigDecimal totalIncome) {
		this.totalIncome = totalIncome;
	}

	public Integer getTotalNumberOfDependents() {
		return this.totalNumberOfDependents;
	}

	public void setTotalNumberOfDependents(Integer totalNumberOfDependents) {
		this.totalNumberOfDependents = totalNumberOfDependents;
	}

	public Set getStatuses() {
		return this.statuses;
	}

	public void setStatuses(Set statuses) {
		this.statuses = statuses;
	}

	public Date getIVMTestCompletionDate() {
		return this.IVMTestCompletionDate;
	}

	public void setIVMTestCompletionDate(Date date) {
		this.IVMTestCompletionDate = date;
	}

	public void addIncomeTestStatus(IncomeTestStatus status) {
		// A null status is ignored rather than added.
		if (status == null) {
			return;
		}
		// Looks up by the new entry's type code; when its type is null the lookup gives null and
		// nothing is removed.
		IncomeTestStatus existing = getIncomeTestStatus(status.getType());
		// A different entry with the same type code is removed first, so the set keeps one entry
		// per type; if this very object is already present it stays, and the add below changes
		// nothing.
		if (existing != null && existing != status) {
			this.statuses.remove(existing);
		}
		// The back-reference is set before the add, so an entry added here always points at the
		// test holding it.
		status.setIncomeTest(this);
		this.statuses.add(status);
	}

	/** The status whose type has the given code, or null. */
	public IncomeTestStatus getIncomeTestStatus(IncomeTestType.Code typeCode) {
		// A null code gives null; otherwise only the code string is compared.
		return typeCode == null ? null : findStatus(typeCode.getCode());
	}

	/** The status of the given test type, or null. */
	public IncomeTestStatus getIncomeTestStatus(IncomeTestType type) {
		return type == null ? null : findStatus(type.getCode());
	}

	/** The status of this test's own type, or null. */
	public IncomeTestStatus getIncomeTestStatus() {
		// Null when this test's type is unset.
		return getIncomeTestStatus(this.type);
	}

	/** Sets the status and determined status of a test type, adding that type's status entry if missing. */
	public void setIncomeTestStatus(IncomeTestType testType, Lookup status, Lookup determinedStatus) {
		// A null type creates and changes nothing.
		if (testType == null) {
			return;
		}
		IncomeTestStatus its = getIncomeTestStatus(testType);
		// No entry for this type code yet: a new one gets the given type and goes in through
		// addIncomeTestStatus, which also sets its back-reference.
		if (its == null) {
			its = new IncomeTestStatus();
			its.setType(testType);
			addIncomeTestStatus(its);
		}
		// Both values overwrite what the entry held, null included; calling with a null
		// determinedStatus clears an earlier determined status.
		its.setStatus(status);
		its.setDeterminedStatus(determinedStatus);
	}

	/** Status of this test's own type. */
	public Lookup getStatus() {
		IncomeTestStatus its = getIncomeTestStatus();
		// Null when the type is unset, when it has no entry, or when that entry's own status is
		// null.
		return its == null ? null : its.getStatus();
	}

	/** Status of the co-pay exemption (pharmacy co-pay) test, or null. */
	public IncomeTestStatus getPharmacyCoPayStatus() {
		// Matched by the co-pay exemption constant's code, so it finds that entry whatever this
		// test's own type is.
		return getIncomeTestStatus(IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST);
	}

	/** The type of the test this income test primarily is. */
	public IncomeTestType getPrimaryTestType() {
		// Same value as getType; there is no separate field.
		return this.type;
	}

	/** Records the completed date on the status of this test's own type. */
	public void setCompletedDate(Date date) {
		IncomeTestStatus its = getIncomeTestStatus();
		// With no entry for this test's own type the date is dropped silently, so create the entry
		// (for example with setIncomeTestStatus) before calling.
		if (its != null) {
			its.setCompletedDate(date);
		}
	}

	/** Records the last-edited date on the status of this test's own type. */
	public void setLastEditedDate(Date date) {
		IncomeTestStatus its = getIncomeTestStatus();
		// Same rule as setCompletedDate: the date is dropped when no entry exists.
		if (its != null) {
			its.setLastEditedDate(date);
		}
	}

	/**
	 * Linear scan returning the first entry whose type code equals the given string, skipping
	 * entries with a null type. An entry whose type object differs from the one asked about but
	 * carries the same code still matches. If two entries share a code (possible through
	 * setStatuses or getStatuses), HashSet iteration order decides which one is returned.
	 */
	private IncomeTestStatus findStatus(String code) {
		if (code == null) {
			return null;
		}
		for (Iterator i = this.statuses.iterator(); i.hasNext();) {
			// Every element must be an IncomeTestStatus, or this cast throws ClassCastException.
			IncomeTestStatus its = (IncomeTestStatus) i.next();
			if (its.getType() != null && code.equals(its.getType().getCode())) {
				return its;
			}
		}
		return null;
	}
}
