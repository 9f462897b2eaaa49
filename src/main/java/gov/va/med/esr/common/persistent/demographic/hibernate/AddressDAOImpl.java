/*
 * Loads an address by wrapping its identifier in an Address entity key for the inherited getByKey.
 */
package gov.va.med.esr.common.persistent.demographic.hibernate;

import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.persistent.demographic.AddressDAO;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;

/**
 * Addresses of persons.
 */
public class AddressDAOImpl extends GenericDAOImpl implements AddressDAO {

	public Address getAddressById(BigDecimal addressId) throws DAOException {
		// GenericDAOImpl decides what comes back for an unknown id; the result is cast to Address.
		return (Address) getByKey(EntityKeyFactory.createEntityKey(addressId, Address.class));
	}
}
