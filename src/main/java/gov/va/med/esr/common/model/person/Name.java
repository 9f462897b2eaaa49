/*
 * One name of a person, made of a typed NameType plus prefix, given, middle and family names,
 * suffix and degree. A person can hold several names. Person.getLegalName picks among them by the
 * type's code, so the type decides which name counts as legal.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A name of a person.
 */
public class Name extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Matched by code in Person.getLegalName. A Name whose type is null, or whose type code
	 * differs from the legal-name code, is never returned as the legal name.
	 */
	private NameType type;
	private String prefix;
	private String givenName;
	private String middleName;
	private String familyName;
	private String suffix;
	private String degree;

	public NameType getType() {
		return this.type;
	}

	public void setType(NameType type) {
		this.type = type;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getGivenName() {
		return this.givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String getMiddleName() {
		return this.middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getFamilyName() {
		return this.familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getSuffix() {
		return this.suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getDegree() {
		return this.degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}
}
