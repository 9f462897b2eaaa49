package gov.va.med.fw.security;

/**
 * Holds the SecurityContext of each thread.
 */
public final class SecurityContextHelper {
	/**
	 * A thread keeps its context until it is cleared, also when a pool reuses the thread.
	 */
	private static final ThreadLocal CONTEXT = new ThreadLocal();

	private SecurityContextHelper() {
	}

	/** The current thread's context, or null when nobody is logged in. */
	public static SecurityContext getSecurityContext() {
		return (SecurityContext) CONTEXT.get();
	}

	public static void setSecurityContext(SecurityContext context) {
		if (context == null) {
			// Setting null removes the entry, the same as clearSecurityContext().
			CONTEXT.remove();
		} else {
			CONTEXT.set(context);
		}
	}

	public static void clearSecurityContext() {
		CONTEXT.remove();
	}
}
