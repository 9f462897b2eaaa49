package gov.va.med.fw.model.lookup;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Canonical code object of a lookup type. Each instance registers itself, so that
 * getCode(codeClass, code) gives back the very constant declared in the lookup class and code
 * objects can be compared with ==. getName() gives the code string, like getCode().
 */
public abstract class AbstractCode implements Serializable {

	private static final long serialVersionUID = -1835406409786526731L;

	private static final Map<Class<?>, Map<String, AbstractCode>> REGISTRY = new ConcurrentHashMap<Class<?>, Map<String, AbstractCode>>();

	private final String code;

	protected AbstractCode(String code) {
		if (code == null) {
			throw new IllegalArgumentException("A lookup code must not be null");
		}
		this.code = code;
		// Each concrete code class gets its own map. The first instance created for a code string
		// stays registered, and a later duplicate is not registered.
		Map<String, AbstractCode> codes = REGISTRY.computeIfAbsent(getClass(), k -> new ConcurrentHashMap<String, AbstractCode>());
		codes.putIfAbsent(code, this);
	}

	public String getCode() {
		return code;
	}

	/** The code string; callers use getName() and getCode() interchangeably. */
	public String getName() {
		return code;
	}

	/**
	 * The registered code object of the given code class with the given code string, or null when
	 * the lookup class declares no such constant.
	 */
	public static AbstractCode getCode(Class codeClass, String code) {
		if (codeClass == null || code == null) {
			return null;
		}
		// Constants exist only once their lookup class has loaded. Without this step, a look-up
		// before first use would return null.
		initializeOwner(codeClass);
		Map<String, AbstractCode> codes = REGISTRY.get(codeClass);
		return codes == null ? null : codes.get(code);
	}

	// The constants live in the lookup class that encloses the code class: load it first.
	private static void initializeOwner(Class codeClass) {
		// A top-level code class has no enclosing class, so nothing is loaded for it.
		Class owner = codeClass.getEnclosingClass();
		if (owner != null) {
			try {
				Class.forName(owner.getName(), true, owner.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Cannot load lookup class " + owner.getName(), e);
			}
		}
	}

	/** Keeps code objects canonical across serialization. */
	protected Object readResolve() {
		// Without this, deserialization would yield a second object and break == comparisons. An
		// unregistered code stays as read.
		AbstractCode canonical = getCode(getClass(), code);
		return canonical != null ? canonical : this;
	}

	public String toString() {
		return code;
	}
}
