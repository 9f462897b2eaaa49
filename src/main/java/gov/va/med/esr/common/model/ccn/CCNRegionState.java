package gov.va.med.esr.common.model.ccn;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * State belonging to a CCN region.
 */
@SuppressWarnings("PMD.SuspiciousEqualsMethodName")
public class CCNRegionState extends AbstractKeyedEntity {
	/**
	 * This pairs one state name with the region it belongs to.
	 */
	private static final long serialVersionUID = -7654200650822185714L;

	private CCNRegion ccnRegion;

	private String stateName;

	/**
	 * Constructs an instance of CCNRegionState.
	 */
	public CCNRegionState() {
		super();
	}

	/**
	 * Constructs an instance of CCNRegionState.
	 * for the specified ccnRegion and stateName.
	 * @param {@link CCNRegion} ccnRegion
	 * @param {@link String} stateName
	 */
	public CCNRegionState(final CCNRegion ccnRegion, final String stateName) {
		super();
		this.ccnRegion = ccnRegion;
		this.stateName = stateName;
	}

	/**
	 * Retrieves the ccnRegion property.
	 */
	public CCNRegion getCcnRegion() {
		return ccnRegion;
	}

	/**
	 * Updates the ccnRegion property.
	 */
	public void setCcnRegion(CCNRegion ccnRegion) {
		this.ccnRegion = ccnRegion;
	}

	/**
	 * Retrieves the stateName property.
	 */
	public String getStateName() {
		return stateName;
	}

	/**
	 * Updates the stateName property.
	 */
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a string representation of the object.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Only the region's name: the region's own toString prints its state set, which holds this.
		sb.append("CCNRegionState [ccnRegion=");
		sb.append(ccnRegion == null ? null : ccnRegion.getRegionName());
		sb.append(", stateName=");
		sb.append(stateName);
		sb.append("]");
		return sb.toString();
	}
}
