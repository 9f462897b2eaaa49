/*
 * Holds the identity traits of a registry entry as plain strings (name parts, SSN text,
 * educational degree) plus a set of RegistryTraitDetail objects, one per military service number.
 * The add and remove-all methods keep both sides of that link in step: an added detail points back
 * to this trait, and a removed detail points to none.
 */
package gov.va.med.esr.common.model.registry;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Identity traits on a registry entry, with the military service numbers.
 */
public class RegistryTrait extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String firstName;
	private String middleName;
	private String lastName;
	private String prefix;
	private String suffix;
	private String ssn;
	private String educationalDegree;
	/**
	 * Starts empty so a new trait can take details at once; it is a raw Set, and
	 * removeAllRegistryTraitDetails casts each element, so anything but a RegistryTraitDetail in
	 * it causes a ClassCastException there.
	 */
	private Set registryTraitDetails = new HashSet();

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return this.middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return this.suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getSsn() {
		return this.ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getEducationalDegree() {
		return this.educationalDegree;
	}

	public void setEducationalDegree(String educationalDegree) {
		this.educationalDegree = educationalDegree;
	}

	public Set getRegistryTraitDetails() {
		return this.registryTraitDetails;
	}

	/**
	 * Takes the set as given: the back references of its details are not set, unlike in
	 * addRegistryTraitDetail.
	 */
	public void setRegistryTraitDetails(Set registryTraitDetails) {
		this.registryTraitDetails = registryTraitDetails;
	}

	/**
	 * A null detail is ignored; a non-null one gets its back reference before it is added.
	 */
	public void addRegistryTraitDetail(RegistryTraitDetail detail) {
		if (detail != null) {
			detail.setRegistryTrait(this);
			this.registryTraitDetails.add(detail);
		}
	}

	/**
	 * Back references are cleared while the details are still in the set; clearing first would
	 * leave nothing to iterate and leave each detail still pointing here.
	 */
	public void removeAllRegistryTraitDetails() {
		for (Iterator i = this.registryTraitDetails.iterator(); i.hasNext();) {
			((RegistryTraitDetail) i.next()).setRegistryTrait(null);
		}
		this.registryTraitDetails.clear();
	}
}
