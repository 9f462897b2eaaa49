/*
 * Gathers one veteran's eligibility row: a primary eligibility type and a set of further codes,
 * status and verification data, service-connection figures, rated disabilities, benefit
 * indicators, ineligibility details and exposure answers. The class has no behavior beyond field
 * access: every setter stores its argument by reference and every getter returns the stored value.
 * The two Sets start empty and mutable, and all other fields start null.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.AgentOrangeExposureLocation;
import gov.va.med.esr.common.model.lookup.EligibilityStatus;
import gov.va.med.esr.common.model.lookup.EligibilityType;
import gov.va.med.esr.common.model.lookup.RadiationExposureMethod;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * Eligibility record of the HEC legacy data synchronization file.
 */
public class HECLegacyEligibilityFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The primary code is held as an EligibilityType lookup, and extra codes go into
	 * otherEligibilityCodes. Nothing here stops the same type from appearing in both.
	 */
	private EligibilityType eligibilityCode;
	/**
	 * A raw Set, so the compiler does not restrict what is added. Readers must cast each element
	 * and get a ClassCastException at run time if a producer stored another type. HashSet drops
	 * duplicates by the elements' equals/hashCode.
	 */
	private Set otherEligibilityCodes = new HashSet();
	private EligibilityStatus eligibilityStatus;
	private ImpreciseDate eligibilityStatusDate;
	private String eligibilityVerificationMethod;
	/**
	 * Kept as unparsed text like the other String indicators in this class. No conversion to
	 * Boolean happens here, so comparisons must use the exact text the producer wrote.
	 */
	private String veteranIndicator;
	private String serviceConnected;
	/**
	 * Integer rather than int, so an absent percentage can stay null. There is no 0–100 range
	 * check, so out-of-range values pass through unchanged.
	 */
	private Integer serviceConnectedPercentage;
	private ImpreciseDate combinedSCPercentEffectiveDate;
	private String unemployable;
	/**
	 * Paired with pAndTEffectiveDate, but the two are set independently, so a value can exist
	 * without a date and a date without a value.
	 */
	private String pAndT;
	private ImpreciseDate pAndTEffectiveDate;
	/**
	 * Follows the same raw, mutable HashSet pattern as otherEligibilityCodes: the element type is
	 * unchecked and duplicates collapse by equals/hashCode.
	 */
	private Set ratedDisabilities = new HashSet();
	/**
	 * Kept exactly as supplied, with whatever scale the producer used; no rounding is applied.
	 */
	private BigDecimal totalAnnualVACheckAmount;
	private String receivingVAPension;
	private String receivingAABenefits;
	private String receivingHouseholdBenefits;
	private String receivingVADisability;
	private String eligibleForMedicaid;
	private String dischargeDueToDisability;
	private String militaryDisabilityRetirement;
	private String powStatusIndicated;
	private String ratedIncompetent;
	/**
	 * The three ineligible fields are filled independently; nothing clears the reason when the
	 * date is null, or the reverse.
	 */
	private ImpreciseDate ineligibleDate;
	private String ineligibleReason;
	private String ineligibleVaroDecision;
	/**
	 * Each exposure area pairs a String indicator with an optional lookup (a location or a
	 * method), and the lookup can be null even when the indicator is set.
	 */
	private String exposedToAgentOrange;
	private AgentOrangeExposureLocation agentOrangeExposureLocation;
	private String radiationExposureIndicator;
	private RadiationExposureMethod radiationExposureMethod;
	private String environmentalContaminants;
	private String emergencyResponse;

	public EligibilityType getEligibilityCode() {
		return eligibilityCode;
	}

	public void setEligibilityCode(EligibilityType eligibilityCode) {
		this.eligibilityCode = eligibilityCode;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing codes through it changes this record
	 * directly.
	 */
	public Set getOtherEligibilityCodes() {
		return otherEligibilityCodes;
	}

	/**
	 * Replaces the whole set with the caller's object, which is then shared. Passing null makes
	 * later getOtherEligibilityCodes() calls return null.
	 */
	public void setOtherEligibilityCodes(Set otherEligibilityCodes) {
		this.otherEligibilityCodes = otherEligibilityCodes;
	}

	public EligibilityStatus getEligibilityStatus() {
		return eligibilityStatus;
	}

	public void setEligibilityStatus(EligibilityStatus eligibilityStatus) {
		this.eligibilityStatus = eligibilityStatus;
	}

	public ImpreciseDate getEligibilityStatusDate() {
		return eligibilityStatusDate;
	}

	public void setEligibilityStatusDate(ImpreciseDate eligibilityStatusDate) {
		this.eligibilityStatusDate = eligibilityStatusDate;
	}

	public String getEligibilityVerificationMethod() {
		return eligibilityVerificationMethod;
	}

	public void setEligibilityVerificationMethod(String eligibilityVerificationMethod) {
		this.eligibilityVerificationMethod = eligibilityVerificationMethod;
	}

	public String getVeteranIndicator() {
		return veteranIndicator;
	}

	public void setVeteranIndicator(String veteranIndicator) {
		this.veteranIndicator = veteranIndicator;
	}

	public String getServiceConnected() {
		return serviceConnected;
	}

	public void setServiceConnected(String serviceConnected) {
		this.serviceConnected = serviceConnected;
	}

	public Integer getServiceConnectedPercentage() {
		return serviceConnectedPercentage;
	}

	public void setServiceConnectedPercentage(Integer serviceConnectedPercentage) {
		this.serviceConnectedPercentage = serviceConnectedPercentage;
	}

	public ImpreciseDate getCombinedSCPercentEffectiveDate() {
		return combinedSCPercentEffectiveDate;
	}

	public void setCombinedSCPercentEffectiveDate(ImpreciseDate combinedSCPercentEffectiveDate) {
		this.combinedSCPercentEffectiveDate = combinedSCPercentEffectiveDate;
	}

	public String getUnemployable() {
		return unemployable;
	}

	public void setUnemployable(String unemployable) {
		this.unemployable = unemployable;
	}

	/**
	 * Bean introspection derives the property name "PAndT" from this getter because its first two
	 * letters are upper case, so reflective mappers must use that spelling.
	 */
	public String getPAndT() {
		return pAndT;
	}

	public void setPAndT(String pAndT) {
		this.pAndT = pAndT;
	}

	public ImpreciseDate getPAndTEffectiveDate() {
		return pAndTEffectiveDate;
	}

	public void setPAndTEffectiveDate(ImpreciseDate pAndTEffectiveDate) {
		this.pAndTEffectiveDate = pAndTEffectiveDate;
	}

	public Set getRatedDisabilities() {
		return ratedDisabilities;
	}

	/**
	 * The same sharing rule as setOtherEligibilityCodes applies: the passed set is stored rather
	 * than copied, and null is accepted.
	 */
	public void setRatedDisabilities(Set ratedDisabilities) {
		this.ratedDisabilities = ratedDisabilities;
	}

	public BigDecimal getTotalAnnualVACheckAmount() {
		return totalAnnualVACheckAmount;
	}

	public void setTotalAnnualVACheckAmount(BigDecimal totalAnnualVACheckAmount) {
		this.totalAnnualVACheckAmount = totalAnnualVACheckAmount;
	}

	public String getReceivingVAPension() {
		return receivingVAPension;
	}

	public void setReceivingVAPension(String receivingVAPension) {
		this.receivingVAPension = receivingVAPension;
	}

	public String getReceivingAABenefits() {
		return receivingAABenefits;
	}

	public void setReceivingAABenefits(String receivingAABenefits) {
		this.receivingAABenefits = receivingAABenefits;
	}

	public String getReceivingHouseholdBenefits() {
		return receivingHouseholdBenefits;
	}

	public void setReceivingHouseholdBenefits(String receivingHouseholdBenefits) {
		this.receivingHouseholdBenefits = receivingHouseholdBenefits;
	}

	public String getReceivingVADisability() {
		return receivingVADisability;
	}

	public void setReceivingVADisability(String receivingVADisability) {
		this.receivingVADisability = receivingVADisability;
	}

	public String getEligibleForMedicaid() {
		return eligibleForMedicaid;
	}

	public void setEligibleForMedicaid(String eligibleForMedicaid) {
		this.eligibleForMedicaid = eligibleForMedicaid;
	}

	public String getDischargeDueToDisability() {
		return dischargeDueToDisability;
	}

	public void setDischargeDueToDisability(String dischargeDueToDisability) {
		this.dischargeDueToDisability = dischargeDueToDisability;
	}

	public String getMilitaryDisabilityRetirement() {
		return militaryDisabilityRetirement;
	}

	public void setMilitaryDisabilityRetirement(String militaryDisabilityRetirement) {
		this.militaryDisabilityRetirement = militaryDisabilityRetirement;
	}

	public String getPowStatusIndicated() {
		return powStatusIndicated;
	}

	public void setPowStatusIndicated(String powStatusIndicated) {
		this.powStatusIndicated = powStatusIndicated;
	}

	public String getRatedIncompetent() {
		return ratedIncompetent;
	}

	public void setRatedIncompetent(String ratedIncompetent) {
		this.ratedIncompetent = ratedIncompetent;
	}

	public ImpreciseDate getIneligibleDate() {
		return ineligibleDate;
	}

	public void setIneligibleDate(ImpreciseDate ineligibleDate) {
		this.ineligibleDate = ineligibleDate;
	}

	public String getIneligibleReason() {
		return ineligibleReason;
	}

	public void setIneligibleReason(String ineligibleReason) {
		this.ineligibleReason = ineligibleReason;
	}

	public String getIneligibleVaroDecision() {
		return ineligibleVaroDecision;
	}

	public void setIneligibleVaroDecision(String ineligibleVaroDecision) {
		this.ineligibleVaroDecision = ineligibleVaroDecision;
	}

	public String getExposedToAgentOrange() {
		return exposedToAgentOrange;
	}

	public void setExposedToAgentOrange(String exposedToAgentOrange) {
		this.exposedToAgentOrange = exposedToAgentOrange;
	}

	public AgentOrangeExposureLocation getAgentOrangeExposureLocation() {
		return agentOrangeExposureLocation;
	}

	public void setAgentOrangeExposureLocation(AgentOrangeExposureLocation agentOrangeExposureLocation) {
		this.agentOrangeExposureLocation = agentOrangeExposureLocation;
	}

	public String getRadiationExposureIndicator() {
		return radiationExposureIndicator;
	}

	public void setRadiationExposureIndicator(String radiationExposureIndicator) {
		this.radiationExposureIndicator = radiationExposureIndicator;
	}

	public RadiationExposureMethod getRadiationExposureMethod() {
		return radiationExposureMethod;
	}

	public void setRadiationExposureMethod(RadiationExposureMethod radiationExposureMethod) {
		this.radiationExposureMethod = radiationExposureMethod;
	}

	public String getEnvironmentalContaminants() {
		return environmentalContaminants;
	}

	public void setEnvironmentalContaminants(String environmentalContaminants) {
		this.environmentalContaminants = environmentalContaminants;
	}

	public String getEmergencyResponse() {
		return emergencyResponse;
	}

	public void setEmergencyResponse(String emergencyResponse) {
		this.emergencyResponse = emergencyResponse;
	}

}
