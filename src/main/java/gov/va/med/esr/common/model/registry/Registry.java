package gov.va.med.esr.common.model.registry;

import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A registry entry (POW, Purple Heart, SHAD) and the identity traits it was registered with.
 */
public abstract class Registry extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * RegistryTrait has no link back to its registry entry.
	 */
	private RegistryTrait registryTrait;

	public RegistryTrait getRegistryTrait() {
		return this.registryTrait;
	}

	public void setRegistryTrait(RegistryTrait registryTrait) {
		this.registryTrait = registryTrait;
	}
}
