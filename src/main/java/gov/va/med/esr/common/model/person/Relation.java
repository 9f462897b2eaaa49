/*
 * Abstract base holding what every relation of a person shares: the owning person, a name, a
 * gender lookup, imprecise birth and start dates, the relationship lookup and a set of SSN
 * objects. Spouse adds its own fields on top. The only logic is addSsn, which adds into whatever
 * set ssns holds.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.Relationship;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;
import java.util.HashSet;
import java.util.Set;

/**
 * A relation of a person (spouse or dependent) as reported on financial statements.
 */
public abstract class Relation extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Person person;
	private Name name;
	private Lookup gender;
	private ImpreciseDate dob;
	private ImpreciseDate startDate;
	private Relationship relationship;
	/**
	 * Starts as an empty HashSet so addSsn works on a fresh object; whether two SSN objects count
	 * as one is up to their equals and hashCode.
	 */
	private Set ssns = new HashSet();

	public Person getPerson() {
		return this.person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	public Name getName() {
		return this.name;
	}

	public void setName(Name name) {
		this.name = name;
	}

	public Lookup getGender() {
		return this.gender;
	}

	public void setGender(Lookup gender) {
		this.gender = gender;
	}

	public ImpreciseDate getDob() {
		return this.dob;
	}

	public void setDob(ImpreciseDate dob) {
		this.dob = dob;
	}

	public ImpreciseDate getStartDate() {
		return this.startDate;
	}

	public void setStartDate(ImpreciseDate startDate) {
		this.startDate = startDate;
	}

	public Relationship getRelationship() {
		return this.relationship;
	}

	public void setRelationship(Relationship relationship) {
		this.relationship = relationship;
	}

	public Set getSsns() {
		return this.ssns;
	}

	/**
	 * Keeps the given set itself, without copying, and addSsn later adds into it; after
	 * setSsns(null) the next non-null addSsn throws NullPointerException.
	 */
	public void setSsns(Set ssns) {
		this.ssns = ssns;
	}

	/**
	 * A null SSN is dropped rather than stored in the set.
	 */
	public void addSsn(SSN ssn) {
		if (ssn != null) {
			this.ssns.add(ssn);
		}
	}
}
