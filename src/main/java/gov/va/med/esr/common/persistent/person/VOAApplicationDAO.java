package gov.va.med.esr.common.persistent.person;

import gov.va.med.fw.persistent.DAOOperations;

/**
 * Reads and writes online (VOA) applications.
 */
public interface VOAApplicationDAO extends DAOOperations {
}
