package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;

/**
 * Execution context of the TPA positive extract (TPAPositiveFileProcess); it is also the query
 * increment tracker its query processor scrolls with.
 */
public class TPAFileProcessExecutionContext extends DataQueryProcessExecutionContext {

	/**
	 * This class adds no state of its own, and its serial version stays fixed.
	 */
	private static final long serialVersionUID = 1L;
}
