package gov.va.med.esr.service.impl;

import java.io.Serializable;

/**
 * An entity as it was at a change: the version right after the change (current) and the one
 * before it (previous, null for the first version).
 */
public class HistoricalInfo implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private ChangeEvent changeEvent;
	private Object currentVersion;
	private Object previousVersion;

	/**
	 * Leaves all three fields null, to be filled through the setters.
	 */
	public HistoricalInfo()
	{
	}

	/**
	 * current is the version after the change, previous the one before it (null for the first
	 * version).
	 */
	public HistoricalInfo(ChangeEvent changeEvent, Object currentVersion, Object previousVersion)
	{
		this.changeEvent = changeEvent;
		this.currentVersion = currentVersion;
		this.previousVersion = previousVersion;
	}

	public ChangeEvent getChangeEvent()
	{
		return changeEvent;
	}

	public void setChangeEvent(ChangeEvent changeEvent)
	{
		this.changeEvent = changeEvent;
	}

	public Object getCurrentVersion()
	{
		return currentVersion;
	}

	public void setCurrentVersion(Object currentVersion)
	{
		this.currentVersion = currentVersion;
	}

	public Object getPreviousVersion()
	{
		return previousVersion;
	}

	public void setPreviousVersion(Object previousVersion)
	{
		this.previousVersion = previousVersion;
	}
}
