/*
 * A SHAD registry entry for a Person, holding only an indicator and the person link; anything
 * further is inherited from Registry.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;

/**
 * SHAD (Shipboard Hazard and Defense) registry entry of a person.
 */
public class SHAD extends Registry {

	private static final long serialVersionUID = 1L;

	private Indicator shadIndicator;
	private Person person;

	public Indicator getShadIndicator() {
		return this.shadIndicator;
	}

	public void setShadIndicator(Indicator shadIndicator) {
		this.shadIndicator = shadIndicator;
	}

	public Person getPerson() {
		return this.person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}
}
