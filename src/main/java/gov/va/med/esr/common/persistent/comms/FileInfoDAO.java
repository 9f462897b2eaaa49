/*
 * Declares a single lookup of a stored-file record by its numeric identifier.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.FileInfo;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;

/**
 * Reads stored-file records.
 */
public interface FileInfoDAO {

	FileInfo getFileInfoById(BigDecimal id) throws DAOException;
}
