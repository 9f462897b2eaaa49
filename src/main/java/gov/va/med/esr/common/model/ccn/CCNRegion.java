package gov.va.med.esr.common.model.ccn;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Region in which CCN contractors offer service.
 */
public class CCNRegion extends AbstractKeyedEntity {
	private static final long serialVersionUID = 4181975330903910695L;

	private String regionName;

	private Boolean isActive;

	/**
	 * Both sets start empty, so a default-constructed region can be iterated without a null check.
	 */
	private Set<CCNContractorRegion> ccnContractorRegion = 	new HashSet<CCNContractorRegion>();

	private Set<CCNRegionState> ccnRegionState = new HashSet<CCNRegionState>();

	public CCNRegion() {
		super();
	}

	/**
	 * The given sets are stored as passed, not copied, so later changes by the caller show
	 * through. A null set makes getCcnContractors throw.
	 */
	public CCNRegion(final String regionName, final Boolean isActive,
			final Set<CCNContractorRegion> ccnContractorRegion,
			final Set<CCNRegionState> ccnRegionState) {
		this.regionName = regionName;
		this.isActive = isActive;
		this.ccnContractorRegion = ccnContractorRegion;
		this.setCcnRegionState(ccnRegionState);
	}

	/**
	 * Retrieves the regionName property.
	 */
	public String getRegionName() {
		return regionName;
	}

	/**
	 * Updates the regionName property.
	 */
	public void setRegionName(final String regionName) {
		this.regionName = regionName;
	}

	/**
	 * Retrieves the isActive property.
	 */
	public Boolean getIsActive() {
		return isActive;
	}

	/**
	 * Updates the isActive property.
	 */
	public void setIsActive(final Boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * Retrieves the ccnContractorRegion property.
	 */
	public Set<CCNContractorRegion> getCcnContractorRegion() {
		return ccnContractorRegion;
	}

	/**
	 * Updates the ccnContractorRegion property.
	 */
	public void setCcnContractorRegion(
			Set<CCNContractorRegion> ccnContractorRegion) {
		this.ccnContractorRegion = ccnContractorRegion;
	}

	/**
	 * Retrieves the ccnRegionState property.
	 */
	public Set<CCNRegionState> getCcnRegionState() {
		return ccnRegionState;
	}

	/**
	 * Updates the ccnRegionState property.
	 */
	public void setCcnRegionState(Set<CCNRegionState> ccnRegionState) {
		this.ccnRegionState = ccnRegionState;
	}
	/**
	 * Retrieves the active contractors associated with this region.
	 * 
	 */
	public Set<CCNContractor> getCcnContractors() {
		// A new set is built on each call. Links with no contractor and inactive contractors are
		// skipped, and duplicates collapse by CCNContractor equality.
		Set<CCNContractor> contractors = new HashSet<CCNContractor>();
		Iterator<CCNContractorRegion> it = getCcnContractorRegion().iterator();
		while(it.hasNext()){
			CCNContractor contractor = it.next().getCcnContractor();
			if(contractor!=null && contractor.getIsActive())
				contractors.add(contractor);
		}
		return contractors;
	}

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a string representation of the object.
	 */
	public String toString() {
		// The output includes both link sets in full.
		StringBuilder sb = new StringBuilder();
		sb.append("CCNRegion [regionName=");
		sb.append(regionName);
		sb.append(", isActive=");
		sb.append(isActive);
		sb.append(", ccnContractorRegion=");
		sb.append(ccnContractorRegion);
		sb.append(", ccnRegionState=");
		sb.append(ccnRegionState);
		sb.append("]");
		return sb.toString();
	}
}
