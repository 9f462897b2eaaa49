package gov.va.med.fw.persistent;

import java.util.List;

/**
 * Holds the rows of the current increment while a query is scrolled.
 */
public interface QueryIncrementTracker {

	/**
	 * The rows passed to the callback for the current increment.
	 */
	List getIncrementalData();
}
