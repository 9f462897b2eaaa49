/*
 * Carries the veteran's own financial row for one income year: the veteran's amounts, household
 * facts, means-test and copay-test results, stored totals and thresholds, GMT data, and guardian
 * and incompetency details. The veteran's amounts sit in a nested
 * HECLegacyFinancialAmountsFileData, the same type that HECLegacyDependentFinancialFileData
 * embeds. The class stores values only, with no calculation or validation. Only the nested amounts
 * and the two addresses start non-null.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.IncomeTestSource;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.fw.model.lookup.Lookup;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Veteran financial (income test) record of the HEC legacy data synchronization file.
 */
public class HECLegacyFinancialFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An Integer, so an unknown year stays null. No range check and no link to the test dates
	 * below is enforced.
	 */
	private Integer incomeYear;
	/**
	 * Each record has its own instance, returned live by getFinancialAmounts(), so callers fill
	 * the veteran's amounts in place. setFinancialAmounts may replace it or set it to null.
	 */
	private HECLegacyFinancialAmountsFileData financialAmounts = new HECLegacyFinancialAmountsFileData();
	private String ranchFarmOwner;
	private BigDecimal amountContributedToSpouse;
	private String marriedLastCalendarYear;
	/**
	 * This field and totalDependents further down are separate Integers. Nothing keeps them in
	 * step with each other or with any count of dependent records.
	 */
	private Integer numberOfDependentChildren;
	/**
	 * The means-test fields from here to sourceOfPrimaryIncomeTest are set one by one, and no
	 * ordering between the test, adjudication and completed dates is checked.
	 */
	private ImpreciseDate meansTestDate;
	private Lookup meansTestStatus;
	/**
	 * Both status fields use the generic Lookup type, so the compiler does not restrict which kind
	 * of lookup is stored here.
	 */
	private Lookup meansTestDeterminedStatus;
	private ImpreciseDate meansTestAdjudicationDate;
	private ImpreciseDate meansTestCompletedDate;
	private VAFacility siteConductingMeansTest;
	private IncomeTestSource sourceOfPrimaryIncomeTest;
	private ImpreciseDate testLastEditedDate;
	/**
	 * The copay-test group mirrors the means-test group (date, status, determined status,
	 * adjudication and completed dates) but is stored entirely separately. Either group can be
	 * filled while the other stays null.
	 */
	private ImpreciseDate copayTestDate;
	private Lookup copayTestStatus;
	private Lookup copayTestDeterminedStatus;
	private ImpreciseDate copayTestAdjudicationDate;
	private ImpreciseDate copayTestCompletedDate;
	/**
	 * Net worth and total income are held as given and are not recomputed from financialAmounts.
	 * They can therefore disagree with the nested amounts if either side is edited.
	 */
	private BigDecimal netWorth;
	private BigDecimal totalIncome;
	/**
	 * Kept as a plain BigDecimal; this class does not compare it against totalIncome.
	 */
	private BigDecimal thresholdA;
	private Integer totalDependents;
	/**
	 * These answer fields are unparsed Strings, so their exact text is whatever the producer
	 * wrote.
	 */
	private String agreedToPayDeductible;
	private String declinesToGiveIncomeInfo;
	private BigDecimal gmtThreshold;
	/**
	 * Created eagerly, as guardianAddress is, so callers can fill either through its getter
	 * without a null check. Each getter returns the stored instance itself.
	 */
	private Address gmtAddress = new Address();
	/**
	 * Guardian details are spread over six fields that are set independently, and nothing requires
	 * a name or address once a type is present.
	 */
	private Lookup guardianType;
	private String guardianName;
	private String guardianInstitution;
	private Address guardianAddress = new Address();
	private String guardianPhone;
	private String guardianRelationship;
	/**
	 * The civil and VA ruling dates are separate, so either, both or neither may be set.
	 */
	private ImpreciseDate incompetentCivilRulingDate;
	private ImpreciseDate incompetentVARulingDate;

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public HECLegacyFinancialAmountsFileData getFinancialAmounts() {
		return financialAmounts;
	}

	public void setFinancialAmounts(HECLegacyFinancialAmountsFileData financialAmounts) {
		this.financialAmounts = financialAmounts;
	}

	public String getRanchFarmOwner() {
		return ranchFarmOwner;
	}

	public void setRanchFarmOwner(String ranchFarmOwner) {
		this.ranchFarmOwner = ranchFarmOwner;
	}

	public BigDecimal getAmountContributedToSpouse() {
		return amountContributedToSpouse;
	}

	public void setAmountContributedToSpouse(BigDecimal amountContributedToSpouse) {
		this.amountContributedToSpouse = amountContributedToSpouse;
	}

	public String getMarriedLastCalendarYear() {
		return marriedLastCalendarYear;
	}

	public void setMarriedLastCalendarYear(String marriedLastCalendarYear) {
		this.marriedLastCalendarYear = marriedLastCalendarYear;
	}

	public Integer getNumberOfDependentChildren() {
		return numberOfDependentChildren;
	}

	public void setNumberOfDependentChildren(Integer numberOfDependentChildren) {
		this.numberOfDependentChildren = numberOfDependentChildren;
	}

	public ImpreciseDate getMeansTestDate() {
		return meansTestDate;
	}

	public void setMeansTestDate(ImpreciseDate meansTestDate) {
		this.meansTestDate = meansTestDate;
	}

	public Lookup getMeansTestStatus() {
		return meansTestStatus;
	}

	public void setMeansTestStatus(Lookup meansTestStatus) {
		this.meansTestStatus = meansTestStatus;
	}

	public Lookup getMeansTestDeterminedStatus() {
		return meansTestDeterminedStatus;
	}

	public void setMeansTestDeterminedStatus(Lookup meansTestDeterminedStatus) {
		this.meansTestDeterminedStatus = meansTestDeterminedStatus;
	}

	public ImpreciseDate getMeansTestAdjudicationDate() {
		return meansTestAdjudicationDate;
	}

	public void setMeansTestAdjudicationDate(ImpreciseDate meansTestAdjudicationDate) {
		this.meansTestAdjudicationDate = meansTestAdjudicationDate;
	}

	public ImpreciseDate getMeansTestCompletedDate() {
		return meansTestCompletedDate;
	}

	public void setMeansTestCompletedDate(ImpreciseDate meansTestCompletedDate) {
		this.meansTestCompletedDate = meansTestCompletedDate;
	}

	public VAFacility getSiteConductingMeansTest() {
		return siteConductingMeansTest;
	}

	public void setSiteConductingMeansTest(VAFacility siteConductingMeansTest) {
		this.siteConductingMeansTest = siteConductingMeansTest;
	}

	public IncomeTestSource getSourceOfPrimaryIncomeTest() {
		return sourceOfPrimaryIncomeTest;
	}

	public void setSourceOfPrimaryIncomeTest(IncomeTestSource sourceOfPrimaryIncomeTest) {
		this.sourceOfPrimaryIncomeTest = sourceOfPrimaryIncomeTest;
	}

	public ImpreciseDate getTestLastEditedDate() {
		return testLastEditedDate;
	}

	public void setTestLastEditedDate(ImpreciseDate testLastEditedDate) {
		this.testLastEditedDate = testLastEditedDate;
	}

	public ImpreciseDate getCopayTestDate() {
		return copayTestDate;
	}

	public void setCopayTestDate(ImpreciseDate copayTestDate) {
		this.copayTestDate = copayTestDate;
	}

	public Lookup getCopayTestStatus() {
		return copayTestStatus;
	}

	public void setCopayTestStatus(Lookup copayTestStatus) {
		this.copayTestStatus = copayTestStatus;
	}

	public Lookup getCopayTestDeterminedStatus() {
		return copayTestDeterminedStatus;
	}

	public void setCopayTestDeterminedStatus(Lookup copayTestDeterminedStatus) {
		this.copayTestDeterminedStatus = copayTestDeterminedStatus;
	}

	public ImpreciseDate getCopayTestAdjudicationDate() {
		return copayTestAdjudicationDate;
	}

	public void setCopayTestAdjudicationDate(ImpreciseDate copayTestAdjudicationDate) {
		this.copayTestAdjudicationDate = copayTestAdjudicationDate;
	}

	public ImpreciseDate getCopayTestCompletedDate() {
		return copayTestCompletedDate;
	}

	public void setCopayTestCompletedDate(ImpreciseDate copayTestCompletedDate) {
		this.copayTestCompletedDate = copayTestCompletedDate;
	}

	public BigDecimal getNetWorth() {
		return netWorth;
	}

	public void setNetWorth(BigDecimal netWorth) {
		this.netWorth = netWorth;
	}

	public BigDecimal getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(BigDecimal totalIncome) {
		this.totalIncome = totalIncome;
	}

	public BigDecimal getThresholdA() {
		return thresholdA;
	}

	public void setThresholdA(BigDecimal thresholdA) {
		this.thresholdA = thresholdA;
	}

	public Integer getTotalDependents() {
		return totalDependents;
	}

	public void setTotalDependents(Integer totalDependents) {
		this.totalDependents = totalDependents;
	}

	public String getAgreedToPayDeductible() {
		return agreedToPayDeductible;
	}

	public void setAgreedToPayDeductible(String agreedToPayDeductible) {
		this.agreedToPayDeductible = agreedToPayDeductible;
	}

	public String getDeclinesToGiveIncomeInfo() {
		return declinesToGiveIncomeInfo;
	}

	public void setDeclinesToGiveIncomeInfo(String declinesToGiveIncomeInfo) {
		this.declinesToGiveIncomeInfo = declinesToGiveIncomeInfo;
	}

	/**
	 * The upper-case accessor prefix makes bean introspection call this property "GMTThreshold"
	 * and the address property "GMTAddress", not the field names gmtThreshold and gmtAddress.
	 */
	public BigDecimal getGMTThreshold() {
		return gmtThreshold;
	}

	public void setGMTThreshold(BigDecimal gmtThreshold) {
		this.gmtThreshold = gmtThreshold;
	}

	public Address getGMTAddress() {
		return gmtAddress;
	}

	public void setGMTAddress(Address gmtAddress) {
		this.gmtAddress = gmtAddress;
	}

	public Lookup getGuardianType() {
		return guardianType;
	}

	public void setGuardianType(Lookup guardianType) {
		this.guardianType = guardianType;
	}

	public String getGuardianName() {
		return guardianName;
	}

	public void setGuardianName(String guardianName) {
		this.guardianName = guardianName;
	}

	public String getGuardianInstitution() {
		return guardianInstitution;
	}

	public void setGuardianInstitution(String guardianInstitution) {
		this.guardianInstitution = guardianInstitution;
	}

	public Address getGuardianAddress() {
		return guardianAddress;
	}

	/**
	 * Stores the caller's Address object itself, so later changes to that object show up in this
	 * record; null is accepted.
	 */
	public void setGuardianAddress(Address guardianAddress) {
		this.guardianAddress = guardianAddress;
	}

	public String getGuardianPhone() {
		return guardianPhone;
	}

	public void setGuardianPhone(String guardianPhone) {
		this.guardianPhone = guardianPhone;
	}

	public String getGuardianRelationship() {
		return guardianRelationship;
	}

	public void setGuardianRelationship(String guardianRelationship) {
		this.guardianRelationship = guardianRelationship;
	}

	public ImpreciseDate getIncompetentCivilRulingDate() {
		return incompetentCivilRulingDate;
	}

	public void setIncompetentCivilRulingDate(ImpreciseDate incompetentCivilRulingDate) {
		this.incompetentCivilRulingDate = incompetentCivilRulingDate;
	}

	public ImpreciseDate getIncompetentVARulingDate() {
		return incompetentVARulingDate;
	}

	public void setIncompetentVARulingDate(ImpreciseDate incompetentVARulingDate) {
		this.incompetentVARulingDate = incompetentVARulingDate;
	}

}
