/*
 * Holds where and when a person was born: a birth date kept as an ImpreciseDate, plus a city and
 * state string. Each getter returns exactly what its setter stored, with no checks, and null is
 * allowed throughout.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Birth facts of a person.
 */
public class BirthRecord extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private ImpreciseDate birthDate;
	private String city;
	private String state;

	public ImpreciseDate getBirthDate() {
		return this.birthDate;
	}

	public void setBirthDate(ImpreciseDate birthDate) {
		this.birthDate = birthDate;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
