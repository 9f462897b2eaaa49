/*
 * Declares a lookup of one address by its numeric identifier.
 */
package gov.va.med.esr.common.persistent.demographic;

import gov.va.med.esr.common.model.party.Address;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;

/**
 * Reads addresses.
 */
public interface AddressDAO {

	Address getAddressById(BigDecimal addressId) throws DAOException;
}
