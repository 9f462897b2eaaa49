package gov.va.med.fw.cache;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Per-thread set of trigger events held back for later handling.
 */
public class TriggerEventCacheManager {
	private final ThreadLocal events = new ThreadLocal() {
		protected Object initialValue() {
			// Insertion order is kept and duplicate events are stored once.
			return new LinkedHashSet();
		}
	};

	/** Adds the events to this thread's set. */
	public void storeTriggerEvents(Set triggerEvents) {
		// Null is ignored.
		if (triggerEvents != null) {
			((Set) events.get()).addAll(triggerEvents);
		}
	}

	/** This thread's events (a copy; empty when there are none). */
	public Set getTriggerEvents() {
		// A copy, so changes by the caller do not alter the stored set.
		return new LinkedHashSet((Set) events.get());
	}

	public void removeTriggerEvents() {
		events.remove();
	}
}
