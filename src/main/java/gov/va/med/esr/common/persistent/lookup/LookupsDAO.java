package gov.va.med.esr.common.persistent.lookup;

import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.persistent.DAOException;

import java.util.List;

/**
 * Reads lookup rows of one lookup class.
 */
public interface LookupsDAO {

	/** The lookup of the given class with the given code, or null. */
	AbstractLookup getByCode(Class type, String code) throws DAOException;

	/** The lookup of the given class with the given name, or null. */
	AbstractLookup getByName(Class type, String name) throws DAOException;

	/** Every lookup of the given class, ordered by code. */
	List findAll(Class type) throws DAOException;
}
