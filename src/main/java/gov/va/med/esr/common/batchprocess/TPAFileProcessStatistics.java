package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.ProcessStatistics;

/**
 * Statistics of the TPA positive extract: one successful record per row written to the file.
 */
public class TPAFileProcessStatistics extends ProcessStatistics {

	/**
	 * This class adds no counters of its own, and its serial version stays fixed.
	 */
	private static final long serialVersionUID = 1L;
}
