package gov.va.med.esr.common.model.ccn;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Relates CCNContractor to CCNRegion.
 */
public class CCNContractorRegion extends AbstractKeyedEntity {
	/**
	 * This is a link entity: each instance ties one contractor to one region.
	 */
	private static final long serialVersionUID = -7880734693604263957L;

	private CCNContractor ccnContractor;

	private CCNRegion ccnRegion;

	/**
	 * Constructs an instance of CCNContractorRegion.
	 */
	public CCNContractorRegion() {
		super();
	}

	/**
	 * Constructs an instance of CCNContractorRegion
	 * for the specified ccnContractor and ccnRegion.
	 * @param {@link CCNContractor} ccnContractor
	 * @param {@link CCNRegion} ccnRegion
	 */
	public CCNContractorRegion(final CCNContractor ccnContractor, final CCNRegion ccnRegion) {
		super();
		this.ccnContractor = ccnContractor;
		this.ccnRegion = ccnRegion;
	}

	/**
	 * Retrieves the ccnContractor property.
	 */
	public CCNContractor getCcnContractor() {
		return ccnContractor;
	}

	/**
	 * Updates the ccnContractor property.
	 */
	public void setCcnContractor(final CCNContractor ccnContractor) {
		this.ccnContractor = ccnContractor;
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
	 * Returns a string representation of the object.
	 * 
	 * @return a string representation of the object.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CCNContractorRegion [ccnContractor=");
		sb.append(ccnContractor);
		sb.append(", ccnRegion=");
		sb.append(ccnRegion == null ? null : ccnRegion.getRegionName());
		sb.append("]");
		return sb.toString();
	}
	/**
	 * Returns a hash code value for the object.
	 * 
	 * @return a hash code value for the object.
	 */	
	public int hashCode() {
		final int prime = 31;
		// The hash starts from the base entity hash, then mixes in the contractor and region. A
		// null field adds 0.
		int result = super.hashCode();
		result = prime * result
			+ ((ccnContractor == null) ? 0 : ccnContractor.hashCode());
		result = prime * result
			+ ((ccnRegion == null) ? 0 : ccnRegion.hashCode());
		return result;
	}
	/**
	 * Determines whether another object is equal to this one.
	 * 
	 * @return true if the other object is equal to this one.
	 */
	@SuppressWarnings("PMD.SuspiciousEqualsMethodName")
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		// The base entity check must pass first. After that an exact class match is required, so a
		// subclass instance never equals this class.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		CCNContractorRegion other = (CCNContractorRegion) obj;
		// Each field matches only when both are null or when equals holds. Both the contractor and
		// the region must match.
		if (ccnContractor == null) {
			if (other.ccnContractor != null)
				return false;
		} else if (!ccnContractor.equals(other.ccnContractor))
			return false;
		if (ccnRegion == null) {
			if (other.ccnRegion != null)
				return false;
		} else if (!ccnRegion.equals(other.ccnRegion))
			return false;
		return true;
	}
}
