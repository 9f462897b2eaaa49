/*
 * Picks among public overloads at run time. invoke scans the target class's public methods and
 * keeps those whose name matches and whose parameters accept the arguments. Among them it retains
 * one whose parameters are each assignable to the current best's, then calls it and rethrows the
 * target's own exception.
 */
package gov.va.med.fw.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a public method by name, choosing among overloads by the runtime types of the arguments
 * (the most specific applicable one).
 */
public final class Reflector {

	private Reflector() {
	}

	public static Object invoke(Object target, String methodName, Object[] args) throws Exception {
		// A null argument array counts as a call with no arguments.
		Object[] actual = (args == null) ? new Object[0] : args;
		Method best = null;
		Method[] methods = target.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			// A later candidate replaces the best only if every one of its parameters is a subtype
			// of the best's. If neither is more specific, e.g. (String, Object) against (Object,
			// String) for two strings, the one found first stays, and getMethods returns methods
			// in no fixed order.
			if (m.getName().equals(methodName) && isApplicable(m.getParameterTypes(), actual)
					&& (best == null || isMoreSpecific(m.getParameterTypes(), best.getParameterTypes()))) {
				best = m;
			}
		}
		if (best == null) {
			throw new NoSuchMethodException(target.getClass().getName() + "." + methodName
					+ " for the given " + actual.length + " argument(s)");
		}
		try {
			return best.invoke(target, actual);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// Checked and runtime exceptions from the method surface unwrapped, while an Error
			// stays wrapped in the InvocationTargetException.
			if (cause instanceof Exception) {
				throw (Exception) cause;
			}
			throw e;
		}
	}

	private static boolean isApplicable(Class[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			// A null argument fits any reference parameter but no primitive one. A non-null
			// argument must be an instance of the parameter type, boxed for primitives, so an
			// Integer fits an int parameter but not a long one.
			if (args[i] == null ? types[i].isPrimitive() : !wrap(types[i]).isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static boolean isMoreSpecific(Class[] candidate, Class[] current) {
		// Both arrays have the same length, because each belongs to a method applicable to the
		// same arguments.
		for (int i = 0; i < candidate.length; i++) {
			if (!current[i].isAssignableFrom(candidate[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class wrap(Class type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == boolean.class) return Boolean.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		// Only char is left by this point, since void is never a parameter type.
		return Character.class;
	}
}
