/*
 * Defines a versioned entity key that exposes its key value as a BigDecimal.
 */
package gov.va.med.esr.common.model.person.id;

import gov.va.med.fw.model.VersionedEntityKey;

import java.math.BigDecimal;

public interface PersonEntityKey extends VersionedEntityKey
{
	BigDecimal getKeyValue();
}
