/*
 * Declares one read-only query returning the handbook batch request statistics of a given release
 * date as a typed list.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.HandbookBatchRequestStatistics;
import gov.va.med.fw.persistent.DAOException;

import java.util.Date;
import java.util.List;

/**
 * Reads the statistics of handbook batch requests.
 */
public interface HandbookBatchStatisticsDAO {

	List<HandbookBatchRequestStatistics> getHandbookBatchRequestStatistics(Date releaseDate) throws DAOException;
}
