/*
 * Groups the eighteen money amounts reported for one person: income by source, expenses, assets
 * and debts. HECLegacyFinancialFileData and HECLegacyDependentFinancialFileData each embed one
 * instance, so veteran and dependent amounts share one shape. Every amount is a nullable
 * BigDecimal, and nothing here computes totals, net worth or defaults, so null stays distinct from
 * zero.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Income, expense, asset and debt amounts of a HEC legacy financial record (veteran, spouse or dependent).
 */
public class HECLegacyFinancialAmountsFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each amount starts null, so a reader must treat null (not supplied) apart from
	 * BigDecimal.ZERO. Summing these without a null check throws NullPointerException.
	 */
	private BigDecimal socialSecurityNotSSIAmount;
	private BigDecimal usCivilService;
	private BigDecimal usRailroadRetirement;
	private BigDecimal militaryRetirement;
	private BigDecimal unemploymentCompensation;
	private BigDecimal otherRetirement;
	/**
	 * Employment income is a single total, with no breakdown field here.
	 */
	private BigDecimal totalIncomeFromEmployment;
	private BigDecimal interestDividendAnnuity;
	private BigDecimal workersCompBlackLung;
	private BigDecimal allOtherIncome;
	/**
	 * The three expense fields are stored apart from income, and nothing in this class subtracts
	 * them from it.
	 */
	private BigDecimal medicalExpenses;
	private BigDecimal funeralAndBurialExpenses;
	private BigDecimal educationExpenses;
	/**
	 * The asset fields begin here. Like debts they are kept gross, and no net figure is derived
	 * from them in this class.
	 */
	private BigDecimal cashInBank;
	private BigDecimal stocksAndBonds;
	private BigDecimal realProperty;
	private BigDecimal otherPropertyAndAssets;
	/**
	 * One aggregate amount with no sign check, so a negative value is stored as given.
	 */
	private BigDecimal debts;

	public BigDecimal getSocialSecurityNotSSIAmount() {
		return socialSecurityNotSSIAmount;
	}

	/**
	 * BigDecimal keeps the scale it was given. For example, 100 and 100.00 are stored differently
	 * and are unequal under equals(), though compareTo returns 0 for them.
	 */
	public void setSocialSecurityNotSSIAmount(BigDecimal socialSecurityNotSSIAmount) {
		this.socialSecurityNotSSIAmount = socialSecurityNotSSIAmount;
	}

	/**
	 * The upper-case accessor prefix makes JavaBeans introspection name this property
	 * "USCivilService" rather than after the field. The same holds for "USRailroadRetirement"
	 * below.
	 */
	public BigDecimal getUSCivilService() {
		return usCivilService;
	}

	public void setUSCivilService(BigDecimal usCivilService) {
		this.usCivilService = usCivilService;
	}

	public BigDecimal getUSRailroadRetirement() {
		return usRailroadRetirement;
	}

	public void setUSRailroadRetirement(BigDecimal usRailroadRetirement) {
		this.usRailroadRetirement = usRailroadRetirement;
	}

	public BigDecimal getMilitaryRetirement() {
		return militaryRetirement;
	}

	public void setMilitaryRetirement(BigDecimal militaryRetirement) {
		this.militaryRetirement = militaryRetirement;
	}

	public BigDecimal getUnemploymentCompensation() {
		return unemploymentCompensation;
	}

	public void setUnemploymentCompensation(BigDecimal unemploymentCompensation) {
		this.unemploymentCompensation = unemploymentCompensation;
	}

	public BigDecimal getOtherRetirement() {
		return otherRetirement;
	}

	public void setOtherRetirement(BigDecimal otherRetirement) {
		this.otherRetirement = otherRetirement;
	}

	public BigDecimal getTotalIncomeFromEmployment() {
		return totalIncomeFromEmployment;
	}

	public void setTotalIncomeFromEmployment(BigDecimal totalIncomeFromEmployment) {
		this.totalIncomeFromEmployment = totalIncomeFromEmployment;
	}

	public BigDecimal getInterestDividendAnnuity() {
		return interestDividendAnnuity;
	}

	public void setInterestDividendAnnuity(BigDecimal interestDividendAnnuity) {
		this.interestDividendAnnuity = interestDividendAnnuity;
	}

	public BigDecimal getWorkersCompBlackLung() {
		return workersCompBlackLung;
	}

	public void setWorkersCompBlackLung(BigDecimal workersCompBlackLung) {
		this.workersCompBlackLung = workersCompBlackLung;
	}

	public BigDecimal getAllOtherIncome() {
		return allOtherIncome;
	}

	public void setAllOtherIncome(BigDecimal allOtherIncome) {
		this.allOtherIncome = allOtherIncome;
	}

	public BigDecimal getMedicalExpenses() {
		return medicalExpenses;
	}

	public void setMedicalExpenses(BigDecimal medicalExpenses) {
		this.medicalExpenses = medicalExpenses;
	}

	public BigDecimal getFuneralAndBurialExpenses() {
		return funeralAndBurialExpenses;
	}

	public void setFuneralAndBurialExpenses(BigDecimal funeralAndBurialExpenses) {
		this.funeralAndBurialExpenses = funeralAndBurialExpenses;
	}

	public BigDecimal getEducationExpenses() {
		return educationExpenses;
	}

	public void setEducationExpenses(BigDecimal educationExpenses) {
		this.educationExpenses = educationExpenses;
	}

	public BigDecimal getCashInBank() {
		return cashInBank;
	}

	public void setCashInBank(BigDecimal cashInBank) {
		this.cashInBank = cashInBank;
	}

	public BigDecimal getStocksAndBonds() {
		return stocksAndBonds;
	}

	public void setStocksAndBonds(BigDecimal stocksAndBonds) {
		this.stocksAndBonds = stocksAndBonds;
	}

	public BigDecimal getRealProperty() {
		return realProperty;
	}

	public void setRealProperty(BigDecimal realProperty) {
		this.realProperty = realProperty;
	}

	public BigDecimal getOtherPropertyAndAssets() {
		return otherPropertyAndAssets;
	}

	public void setOtherPropertyAndAssets(BigDecimal otherPropertyAndAssets) {
		this.otherPropertyAndAssets = otherPropertyAndAssets;
	}

	public BigDecimal getDebts() {
		return debts;
	}

	public void setDebts(BigDecimal debts) {
		this.debts = debts;
	}

}
