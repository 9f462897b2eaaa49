/*
 * Holds one military service number of a RegistryTrait and a reference back to that trait.
 */
package gov.va.med.esr.common.model.registry;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A military service number on registry traits.
 */
public class RegistryTraitDetail extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String militaryServiceNumber;
	private RegistryTrait registryTrait;

	public String getMilitaryServiceNumber() {
		return this.militaryServiceNumber;
	}

	public void setMilitaryServiceNumber(String militaryServiceNumber) {
		this.militaryServiceNumber = militaryServiceNumber;
	}

	public RegistryTrait getRegistryTrait() {
		return this.registryTrait;
	}

	/**
	 * RegistryTrait.addRegistryTraitDetail sets this and removeAllRegistryTraitDetails clears it;
	 * calling it directly does not change the trait's set.
	 */
	public void setRegistryTrait(RegistryTrait registryTrait) {
		this.registryTrait = registryTrait;
	}
}
