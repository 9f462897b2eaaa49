/*
 * Carries one income test for an income year: where it was conducted and where it came from, its
 * thresholds and its income, expense and net worth totals, verification and IVM dates, hardship
 * and signature details, status records and an address. FinancialsSummaryFactory.getIncomeTestInfo
 * returns one per person, year and requestor, and FinancialsInfo holds it as incomeTest. Every
 * field is null until set and the bean performs no calculation, so totals and thresholds are only
 * what the producer wrote.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.person.collections.IncomeTestStatusCollection;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Income test of a veteran for an income year.
 */
public class IncomeTestInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here ties this year to the year on the FinancialStatementInfo that sits beside it in
	 * FinancialsInfo.
	 */
	private Integer incomeYear;
	/**
	 * Nested hardship data, null when none was set; HardshipInfo keeps its own granted flag.
	 */
	private HardshipInfo hardshipInfo;
	/**
	 * Each yes/no answer is a Boolean wrapper, so null marks an answer that was never given.
	 */
	private Boolean discloseFinancialInformation;
	private Boolean agreesToPayDeductible;
	private Date effectiveDate;
	/**
	 * A count held apart from any dependent list, so the class does not keep it equal to a list
	 * size.
	 */
	private Integer totalNumberOfDependents;
	private Boolean previousYearThresholdApplies;
	/**
	 * Primary and future status are independent flags, and this class does not forbid both being
	 * true.
	 */
	private Boolean primaryIncomeTest;
	private Boolean futureTest;
	/**
	 * Spelled incomeTestsource with a lower-case s, so its accessors are getIncomeTestsource and
	 * setIncomeTestsource, and bean tools that derive property names follow that spelling.
	 */
	private String incomeTestsource;
	private String incomeTestType;
	/**
	 * Threshold and total amounts are BigDecimal, so money values keep exact decimal digits; no
	 * rounding or scale is applied here.
	 */
	private BigDecimal thresholdA;
	private BigDecimal gmtThresholdAmount;
	private String siteConductingTest;
	private Date adjudicationDate;
	/**
	 * A separate date for IVM completion, apart from adjudicationDate and effectiveDate; the three
	 * are set independently.
	 */
	private Date ivmTestCompletionDate;
	/**
	 * Status text and its date are separate fields, so updating one does not touch the other.
	 */
	private String incomeVerificationStatus;
	private Date incomeVerificationStatusDate;
	private Boolean refusedToSign;
	/**
	 * Reason and date travel in separate fields and are set independently, the reason as free
	 * text.
	 */
	private String reasonMTNoLongerRequired;
	private Date dateMTNoLongerRequired;
	/**
	 * Stored totals, not derived: netIncome is not computed from totalIncome and
	 * deductibleExpenses here, so any relation between them is only what the producer set.
	 */
	private BigDecimal totalIncome;
	private BigDecimal netIncome;
	private BigDecimal deductibleExpenses;
	private BigDecimal netWorth;
	/**
	 * Free-text comments with no length limit in this class.
	 */
	private String comments;
	/**
	 * Report date kept apart from effectiveDate and adjudicationDate.
	 */
	private Date incomeTestReportDate;
	/**
	 * Further thresholds stored as given; none is compared with netWorth or the income totals
	 * inside this class.
	 */
	private BigDecimal networthThreshold;
	private BigDecimal pensionThreshold;
	private BigDecimal childIncomeExclusionThreshold;
	/**
	 * A Boolean wrapper; null means unset.
	 */
	private Boolean cadAdjusted;
	/**
	 * Status history of the test as a collection; null until set.
	 */
	private IncomeTestStatusCollection statuses;
	/**
	 * Reuses AddressInfo, so it carries the same zipCode and zipcode pair that buildAddressInfo
	 * fills with one value.
	 */
	private AddressInfo gmtAddressInfo;

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public HardshipInfo getHardshipInfo() {
		return hardshipInfo;
	}

	public void setHardshipInfo(HardshipInfo hardshipInfo) {
		this.hardshipInfo = hardshipInfo;
	}

	public Boolean getDiscloseFinancialInformation() {
		return discloseFinancialInformation;
	}

	public void setDiscloseFinancialInformation(Boolean discloseFinancialInformation) {
		this.discloseFinancialInformation = discloseFinancialInformation;
	}

	public Boolean getAgreesToPayDeductible() {
		return agreesToPayDeductible;
	}

	public void setAgreesToPayDeductible(Boolean agreesToPayDeductible) {
		this.agreesToPayDeductible = agreesToPayDeductible;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Integer getTotalNumberOfDependents() {
		return totalNumberOfDependents;
	}

	public void setTotalNumberOfDependents(Integer totalNumberOfDependents) {
		this.totalNumberOfDependents = totalNumberOfDependents;
	}

	public Boolean getPreviousYearThresholdApplies() {
		return previousYearThresholdApplies;
	}

	public void setPreviousYearThresholdApplies(Boolean previousYearThresholdApplies) {
		this.previousYearThresholdApplies = previousYearThresholdApplies;
	}

	public Boolean getPrimaryIncomeTest() {
		return primaryIncomeTest;
	}

	public void setPrimaryIncomeTest(Boolean primaryIncomeTest) {
		this.primaryIncomeTest = primaryIncomeTest;
	}

	public Boolean getFutureTest() {
		return futureTest;
	}

	public void setFutureTest(Boolean futureTest) {
		this.futureTest = futureTest;
	}

	public String getIncomeTestsource() {
		return incomeTestsource;
	}

	public void setIncomeTestsource(String incomeTestsource) {
		this.incomeTestsource = incomeTestsource;
	}

	public String getIncomeTestType() {
		return incomeTestType;
	}

	public void setIncomeTestType(String incomeTestType) {
		this.incomeTestType = incomeTestType;
	}

	public BigDecimal getThresholdA() {
		return thresholdA;
	}

	public void setThresholdA(BigDecimal thresholdA) {
		this.thresholdA = thresholdA;
	}

	public BigDecimal getGmtThresholdAmount() {
		return gmtThresholdAmount;
	}

	public void setGmtThresholdAmount(BigDecimal gmtThresholdAmount) {
		this.gmtThresholdAmount = gmtThresholdAmount;
	}

	public String getSiteConductingTest() {
		return siteConductingTest;
	}

	public void setSiteConductingTest(String siteConductingTest) {
		this.siteConductingTest = siteConductingTest;
	}

	public Date getAdjudicationDate() {
		return adjudicationDate;
	}

	public void setAdjudicationDate(Date adjudicationDate) {
		this.adjudicationDate = adjudicationDate;
	}

	public Date getIvmTestCompletionDate() {
		return ivmTestCompletionDate;
	}

	public void setIvmTestCompletionDate(Date ivmTestCompletionDate) {
		this.ivmTestCompletionDate = ivmTestCompletionDate;
	}

	public String getIncomeVerificationStatus() {
		return incomeVerificationStatus;
	}

	public void setIncomeVerificationStatus(String incomeVerificationStatus) {
		this.incomeVerificationStatus = incomeVerificationStatus;
	}

	public Date getIncomeVerificationStatusDate() {
		return incomeVerificationStatusDate;
	}

	public void setIncomeVerificationStatusDate(Date incomeVerificationStatusDate) {
		this.incomeVerificationStatusDate = incomeVerificationStatusDate;
	}

	public Boolean getRefusedToSign() {
		return refusedToSign;
	}

	public void setRefusedToSign(Boolean refusedToSign) {
		this.refusedToSign = refusedToSign;
	}

	public String getReasonMTNoLongerRequired() {
		return reasonMTNoLongerRequired;
	}

	public void setReasonMTNoLongerRequired(String reasonMTNoLongerRequired) {
		this.reasonMTNoLongerRequired = reasonMTNoLongerRequired;
	}

	public Date getDateMTNoLongerRequired() {
		return dateMTNoLongerRequired;
	}

	public void setDateMTNoLongerRequired(Date dateMTNoLongerRequired) {
		this.dateMTNoLongerRequired = dateMTNoLongerRequired;
	}

	public BigDecimal getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(BigDecimal totalIncome) {
		this.totalIncome = totalIncome;
	}

	public BigDecimal getNetIncome() {
		return netIncome;
	}

	public void setNetIncome(BigDecimal netIncome) {
		this.netIncome = netIncome;
	}

	public BigDecimal getDeductibleExpenses() {
		return deductibleExpenses;
	}

	public void setDeductibleExpenses(BigDecimal deductibleExpenses) {
		this.deductibleExpenses = deductibleExpenses;
	}

	public BigDecimal getNetWorth() {
		return netWorth;
	}

	public void setNetWorth(BigDecimal netWorth) {
		this.netWorth = netWorth;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getIncomeTestReportDate() {
		return incomeTestReportDate;
	}

	public void setIncomeTestReportDate(Date incomeTestReportDate) {
		this.incomeTestReportDate = incomeTestReportDate;
	}

	public BigDecimal getNetworthThreshold() {
		return networthThreshold;
	}

	public void setNetworthThreshold(BigDecimal networthThreshold) {
		this.networthThreshold = networthThreshold;
	}

	public BigDecimal getPensionThreshold() {
		return pensionThreshold;
	}

	public void setPensionThreshold(BigDecimal pensionThreshold) {
		this.pensionThreshold = pensionThreshold;
	}

	public BigDecimal getChildIncomeExclusionThreshold() {
		return childIncomeExclusionThreshold;
	}

	public void setChildIncomeExclusionThreshold(BigDecimal childIncomeExclusionThreshold) {
		this.childIncomeExclusionThreshold = childIncomeExclusionThreshold;
	}

	public Boolean getCadAdjusted() {
		return cadAdjusted;
	}

	public void setCadAdjusted(Boolean cadAdjusted) {
		this.cadAdjusted = cadAdjusted;
	}

	public IncomeTestStatusCollection getStatuses() {
		return statuses;
	}

	public void setStatuses(IncomeTestStatusCollection statuses) {
		this.statuses = statuses;
	}

	public AddressInfo getGmtAddressInfo() {
		return gmtAddressInfo;
	}

	/**
	 * Stores the passed AddressInfo object itself, so changes made to it after this call show in
	 * the test.
	 */
	public void setGmtAddressInfo(AddressInfo gmtAddressInfo) {
		this.gmtAddressInfo = gmtAddressInfo;
	}

}
