/*
 * Declares read-only handbook batch file process statistics queries driven by a chosen date: the
 * dates available, the earliest job start and latest job end for a date, and the statistics within
 * a start and end window.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.HandbookBatchFileProcessStatistics;
import gov.va.med.fw.persistent.DAOException;

import java.util.Date;
import java.util.List;

/**
 * Reads the statistics of the handbook batch file processes.
 */
public interface HandbookBatchFileProcessStatisticsDAO {

	List<Date> getHandbookBatchFileProcessDateList() throws DAOException;

	HandbookBatchFileProcessStatistics getHandbookBatchFileProcessStatistics(Date selectedDate, Date jobStartDate,
			Date jobEndDate) throws DAOException;

	Date getHandbookBatchFileProcessMinJobStartDate(Date selectedDate) throws DAOException;

	Date getHandbookBatchFileProcessMaxJobEndDate(Date selectedDate) throws DAOException;
}
