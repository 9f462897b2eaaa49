/*
 * Immutable pair of a time stamp and the key of a changed entity. The class is used as an argument
 * of getHistoryByChangeTime, and it orders events by time alone. equals and hashCode use both the
 * time and the key, with null allowed in either. The fields are final, but the Date is returned as
 * is, so it can still be changed from outside.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.fw.model.EntityKey;

import java.io.Serializable;
import java.util.Date;

/**
 * A change of an entity at a point in time: the time stamp and the key of the changed entity.
 * Ordered by time stamp.
 */
public class ChangeEvent implements Serializable, Comparable
{
	private static final long serialVersionUID = 1L;

	private final Date timeStamp;
	private final EntityKey entityKey;

	public ChangeEvent(Date timeStamp, EntityKey entityKey)
	{
		this.timeStamp = timeStamp;
		this.entityKey = entityKey;
	}

	public Date getTimeStamp()
	{
		return timeStamp;
	}

	public EntityKey getEntityKey()
	{
		return entityKey;
	}

	/**
	 * Throws ClassCastException if the argument is not a ChangeEvent.
	 */
	public int compareTo(Object o)
	{
		Date other = ((ChangeEvent) o).timeStamp;
		// A null time sorts first. For example, null against 5 ms gives -1, 5 ms against null
		// gives 1, and null against null gives 0.
		if (timeStamp == null || other == null)
		{
			return timeStamp == other ? 0 : (timeStamp == null ? -1 : 1);
		}
		// Long.compare gives the order without the overflow that subtracting two longs and casting
		// to int could cause.
		return Long.compare(timeStamp.getTime(), other.getTime());
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof ChangeEvent))
		{
			return false;
		}
		ChangeEvent other = (ChangeEvent) o;
		// Times are compared as milliseconds from getTime. A Date and a Date subclass holding the
		// same instant therefore count as equal, which is not true of every subclass's own equals.
		return (timeStamp == null ? other.timeStamp == null : other.timeStamp != null && timeStamp.getTime() == other.timeStamp.getTime())
				&& (entityKey == null ? other.entityKey == null : entityKey.equals(other.entityKey));
	}

	public int hashCode()
	{
		// Uses the same millisecond value and key as equals, so equal events get equal hashes. A
		// null time with a null key gives 0.
		return (timeStamp == null ? 0 : Long.hashCode(timeStamp.getTime())) * 31
				+ (entityKey == null ? 0 : entityKey.hashCode());
	}

	public String toString()
	{
		return "ChangeEvent[" + timeStamp + ", " + (entityKey == null ? null : entityKey.getKeyValueAsString()) + "]";
	}
}
