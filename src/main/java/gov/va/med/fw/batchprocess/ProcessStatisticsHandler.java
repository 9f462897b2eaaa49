package gov.va.med.fw.batchprocess;

import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Reports the statistics of a finished run (for example by e-mail) to the given recipients.
 */
public interface ProcessStatisticsHandler {
	/**
	 * Recipients are given with each call rather than fixed on the handler, for example from
	 * JobConfig.getEmailsAsList.
	 */
	public void processStatisticsWithDynamicRecipients(ProcessStatistics stats, List emailRecipients) throws ServiceException;
}
