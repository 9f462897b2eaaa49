/*
 * Adds the incapable-of-self-support flag to the relation data inherited from RelationInfo,
 * including the relationship text that populateRelationInfo sets.
 */
package gov.va.med.esr.service.external.person;

/**
 * A dependent of a veteran.
 */
public class DependentInfo extends RelationInfo {

	private static final long serialVersionUID = 1L;

	private Boolean incapableOfSelfSupport;

	public Boolean getIncapableOfSelfSupport() {
		return incapableOfSelfSupport;
	}

	public void setIncapableOfSelfSupport(Boolean incapableOfSelfSupport) {
		this.incapableOfSelfSupport = incapableOfSelfSupport;
	}

}
