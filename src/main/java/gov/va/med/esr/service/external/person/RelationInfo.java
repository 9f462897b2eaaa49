package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Common data of a relation (dependent or spouse) of a veteran.
 */
public class RelationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * SpouseInfo extends this class, so its serialized state includes this field too.
	 */
	private String relationship;

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

}
