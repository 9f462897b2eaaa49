package gov.va.med.fw.cache;

import gov.va.med.fw.model.EntityKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-thread cache of entities by key (for example the incoming version of an entity, kept while
 * it is processed).
 */
public class EntityCacheManager {
	/**
	 * Each thread has its own map, so an item stored on one thread is not seen on another.
	 */
	private final ThreadLocal items = new ThreadLocal() {
		protected Object initialValue() {
			return new HashMap();
		}
	};

	private Map getItems() {
		return (Map) items.get();
	}

	public void storeItem(EntityKey key, Object item) {
		getItems().put(key, item);
	}

	/** The item stored under the key on this thread, or null. */
	public Object getItem(EntityKey key) {
		return getItems().get(key);
	}

	public Object removeItem(EntityKey key) {
		return getItems().remove(key);
	}

	/** Forgets every item of this thread. */
	public void removeAll() {
		// Drops this thread's map; the next access starts a new empty one. Pooled threads
		// otherwise keep their items into the next task.
		items.remove();
	}
}
