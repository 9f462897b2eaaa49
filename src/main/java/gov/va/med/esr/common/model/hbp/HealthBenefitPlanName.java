/*
 * Stores a health benefit plan's code, name and description as plain strings on a keyed entity;
 * the setters accept any value, null or empty included, without checking or trimming.
 */
package gov.va.med.esr.common.model.hbp;

import gov.va.med.esr.common.model.person.Name;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Name of a health benefit plan.
 */
public class HealthBenefitPlanName extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private String description;

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
