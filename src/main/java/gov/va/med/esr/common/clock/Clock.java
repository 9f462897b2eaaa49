package gov.va.med.esr.common.clock;

import java.io.Serializable;

/**
 * The per-person clocks: each Type names a clock and how many days it runs before it fires.
 */
public final class Clock
{
	private Clock()
	{
	}

	/**
	 * Only the constants below exist, because the constructor is private.
	 */
	public static final class Type implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/** Income and pending application clocks. */
		public static final Type IP_4_DAY_CLOCK = new Type("IP_4_DAY_CLOCK", 4);
		public static final Type IP_30_DAY_CLOCK = new Type("IP_30_DAY_CLOCK", 30);
		public static final Type IP_365_DAY_CLOCK = new Type("IP_365_DAY_CLOCK", 365);
		/** Fires every 7th day while a future discharge date is awaited (up to about 90 days). */
		public static final Type FDD_7TH_DAY_FOR_90_DAYS_CLOCK = new Type("FDD_7TH_DAY_FOR_90_DAYS_CLOCK", 7);

		private final String name;
		private final int durationInDays;

		private Type(String name, int durationInDays)
		{
			this.name = name;
			this.durationInDays = durationInDays;
		}

		public String getName()
		{
			return name;
		}

		public int getDurationInDays()
		{
			return durationInDays;
		}

		/**
		 * Equality and hash use only the name, not the duration, so a deserialized copy equals its
		 * constant; compare with equals, not ==.
		 */
		public boolean equals(Object o)
		{
			return o instanceof Type && name.equals(((Type) o).name);
		}

		public int hashCode()
		{
			return name.hashCode();
		}

		public String toString()
		{
			return name;
		}
	}
}
