/*
 * Narrows the person entity key so it also exposes the value as a person id.
 */
package gov.va.med.esr.common.model.person.id;

import java.math.BigDecimal;

public interface PersonIdEntityKey extends PersonEntityKey
{
	BigDecimal getPersonId();
}
