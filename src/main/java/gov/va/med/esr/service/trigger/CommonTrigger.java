package gov.va.med.esr.service.trigger;

import java.io.Serializable;

/**
 * Holds the kinds that identify a trigger: where it goes (DestinationType), which system it
 * targets (TargetType) and how it is sent (DispatchType). Each kind is a fixed set of named
 * constants compared by identity or by name.
 */
public class CommonTrigger implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Base of the named trigger constants: equal when of the same class and name. */
	public static abstract class NamedType implements Serializable
	{
		/**
		 * Deserialized instances are new objects, so comparisons that cross serialization must use
		 * equals, not ==.
		 */
		private static final long serialVersionUID = 1L;

		private final String name;

		protected NamedType(String name)
		{
			// The name must not be null: equals and hashCode dereference it.
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		public boolean equals(Object o)
		{
			// The class is compared exactly, so a DestinationType and a TargetType with the same
			// name are not equal, nor is a subclass instance equal to a base one.
			return o != null && o.getClass() == getClass() && name.equals(((NamedType) o).name);
		}

		public int hashCode()
		{
			// Consistent with equals, since equal instances share their name.
			return name.hashCode();
		}

		public String toString()
		{
			return name;
		}
	}

	/**
	 * Its name is the first part of a CommonTriggerIdentity name.
	 */
	public static class DestinationType extends NamedType
	{
		private static final long serialVersionUID = 1L;

		public static final DestinationType COMMON = new DestinationType("COMMON");
		public static final DestinationType MESSAGING = new DestinationType("MESSAGING");
		public static final DestinationType LETTER = new DestinationType("LETTER");
		public static final DestinationType BULLETIN = new DestinationType("BULLETIN");

		protected DestinationType(String name)
		{
			super(name);
		}
	}

	public static class TargetType extends NamedType
	{
		private static final long serialVersionUID = 1L;

		public static final TargetType VISTA = new TargetType("VISTA");
		/** The military service data sharing broker. */
		public static final TargetType MSDS = new TargetType("MSDS");

		protected TargetType(String name)
		{
			super(name);
		}
	}

	public static class DispatchType extends NamedType
	{
		private static final long serialVersionUID = 1L;

		public static final DispatchType QUERY = new DispatchType("QUERY");
		public static final DispatchType NOTIFY = new DispatchType("NOTIFY");

		protected DispatchType(String name)
		{
			super(name);
		}
	}
}
