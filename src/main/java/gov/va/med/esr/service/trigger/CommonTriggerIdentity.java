package gov.va.med.esr.service.trigger;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * What a trigger is: its destination, target and dispatch types. The name is built from them
 * (e.g. "MESSAGING-VISTA-QUERY"; unset types are left out), and subclasses add their own parts.
 */
public class CommonTriggerIdentity implements Serializable
{
	private static final long serialVersionUID = 1L;

	private CommonTrigger.DestinationType destinationType = null;
	private CommonTrigger.TargetType targetType = null;
	private CommonTrigger.DispatchType dispatchType = null;

	/**
	 * With no types set, the name is the empty string.
	 */
	public CommonTriggerIdentity()
	{
	}

	public CommonTriggerIdentity(CommonTrigger.DestinationType destinationType)
	{
		this.destinationType = destinationType;
	}

	public CommonTriggerIdentity(CommonTrigger.DestinationType destinationType, CommonTrigger.TargetType targetType,
			CommonTrigger.DispatchType dispatchType)
	{
		this.destinationType = destinationType;
		this.targetType = targetType;
		this.dispatchType = dispatchType;
	}

	public CommonTrigger.DestinationType getDestinationType()
	{
		return destinationType;
	}

	public void setDestinationType(CommonTrigger.DestinationType destinationType)
	{
		this.destinationType = destinationType;
	}

	public CommonTrigger.TargetType getTargetType()
	{
		return targetType;
	}

	public void setTargetType(CommonTrigger.TargetType targetType)
	{
		this.targetType = targetType;
	}

	public CommonTrigger.DispatchType getDispatchType()
	{
		return dispatchType;
	}

	public void setDispatchType(CommonTrigger.DispatchType dispatchType)
	{
		this.dispatchType = dispatchType;
	}

	/** The name, rebuilt on each call so that it follows later changes. */
	public String getName()
	{
		return buildName();
	}

	protected String buildName()
	{
		StringBuffer buf = new StringBuffer();
		// The order destination, target, dispatch is fixed; changing it changes every name and
		// therefore equals and hashCode.
		append(buf, destinationType);
		append(buf, targetType);
		append(buf, dispatchType);
		return buf.toString();
	}

	private static void append(StringBuffer buf, CommonTrigger.NamedType type)
	{
		if (type != null)
		{
			// A dash is put only between present parts, so destination alone gives "MESSAGING" and
			// all three give "MESSAGING-VISTA-QUERY".
			if (buf.length() > 0)
			{
				buf.append('-');
			}
			buf.append(type.getName());
		}
	}

	/**
	 * Whether the specified trigger has the same target and dispatch types as this one (the
	 * destination is not compared).
	 */
	public boolean matchTriggerCriteria(CommonTriggerIdentity data)
	{
		// A null type matches only a null type.
		return data != null && equal(targetType, data.getTargetType()) && equal(dispatchType, data.getDispatchType());
	}

	private static boolean equal(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}

	protected void buildToString(ToStringBuilder builder)
	{
		builder.append("destinationType", destinationType);
		builder.append("targetType", targetType);
		builder.append("dispatchType", dispatchType);
	}

	public boolean equals(Object o)
	{
		// Identities are equal when their class and built name match. The name comes from mutable
		// fields, so changing an identity held in a hash set or map key moves its hash.
		return o != null && o.getClass() == getClass() && getName().equals(((CommonTriggerIdentity) o).getName());
	}

	public int hashCode()
	{
		// Derived from the name to stay consistent with equals.
		return getName().hashCode();
	}

	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this);
		buildToString(builder);
		return builder.toString();
	}
}
