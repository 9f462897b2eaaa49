package gov.va.med.fw.persistent;

/**
 * Receives the increments of a scrolled query.
 */
public interface ScrollableCallback {

	void handleScrolledData(QueryIncrementTracker tracker);

	/**
	 * Decides from the tracker whether scrolling goes on.
	 */
	boolean continueScrolling(QueryIncrementTracker tracker);
}
