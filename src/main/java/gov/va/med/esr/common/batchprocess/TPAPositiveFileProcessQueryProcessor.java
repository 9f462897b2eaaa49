/*
 * Contract linking TPAPositiveFileProcess to the worker that runs its extract and calls back into
 * it.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;

public interface TPAPositiveFileProcessQueryProcessor
{
	public void processPositiveExtractData(DataQueryProcessExecutionContext context);
    public void setCommonFileProcess( TPAPositiveFileProcess commonFileProcess );

}
