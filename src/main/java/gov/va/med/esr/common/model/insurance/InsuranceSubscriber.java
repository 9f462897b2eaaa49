/*
 * Holds a policy holder's name as a plain string and an InsuredRelationship lookup;
 * PrivateInsurance refers to one through its subscriber field, and this class holds no link back.
 */
package gov.va.med.esr.common.model.insurance;

import gov.va.med.esr.common.model.lookup.InsuredRelationship;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Holder of an insurance policy and their relation to the insured.
 */
public class InsuranceSubscriber extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String name;
	private InsuredRelationship relationship;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public InsuredRelationship getRelationship() {
		return this.relationship;
	}

	public void setRelationship(InsuredRelationship relationship) {
		this.relationship = relationship;
	}
}
