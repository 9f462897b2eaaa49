/*
 * A persisted name/value setting with a description. The value is kept as a string, so any typed
 * reading is left to callers, and nothing here checks names for uniqueness.
 */
package gov.va.med.esr.common.model;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A named system setting.
 */
public class SystemParameter extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String name;
	private String value;
	private String description;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
