package gov.va.med.fw.batchprocess;

import gov.va.med.fw.persistent.QueryIncrementTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Context of a query process; also tracks the increment of rows currently being processed.
 */
public class DataQueryProcessExecutionContext extends DataProcessExecutionContext implements QueryIncrementTracker {
	private List incrementalData = new ArrayList();

	public List getIncrementalData() {
		return incrementalData;
	}

	public void setIncrementalData(List incrementalData) {
		// Null becomes an empty list, so getIncrementalData never returns null.
		this.incrementalData = (incrementalData != null) ? incrementalData : new ArrayList();
	}
}
