package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A kind of request an external (EE web service) account may make, by name.
 */
public class EEServiceRequestLite extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1252169513861304525L;

	/**
	 * Nothing here makes the name unique.
	 */
	private String name;

	private String description;

	public EEServiceRequestLite() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
