/*
 * Base for a person's special factors, such as RadiationExposure. It holds the Person and an
 * Indicator for whether the factor applies. The class is abstract, so only subclasses are created,
 * and they may expose the indicator under their own name.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A special factor of a person (an exposure); its indicator says whether it applies.
 */
public abstract class SpecialFactor extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Indicator specialFactorIndicator;
	private Person person;

	public Indicator getSpecialFactorIndicator() {
		return this.specialFactorIndicator;
	}

	public void setSpecialFactorIndicator(Indicator specialFactorIndicator) {
		this.specialFactorIndicator = specialFactorIndicator;
	}

	public Person getPerson() {
		return this.person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}
}
