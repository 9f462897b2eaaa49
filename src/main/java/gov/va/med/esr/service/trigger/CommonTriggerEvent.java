package gov.va.med.esr.service.trigger;

import gov.va.med.fw.service.trigger.TriggerEvent;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Base of the ESR trigger events: a trigger event with a trigger identity. Unless a name is set,
 * the event's name is the identity's name, read on each call. Subclasses add their data through
 * buildToString (toString) and buildContextString (getContextString), and can prepare their data
 * in preTrigger, which runs when prepareForTrigger is called before the event is routed.
 */
public class CommonTriggerEvent extends TriggerEvent
{
	private static final long serialVersionUID = 1L;

	private CommonTriggerIdentity triggerIdentity = null;

	public CommonTriggerEvent(String eventName)
	{
		super(eventName);
	}

	public CommonTriggerEvent(CommonTriggerIdentity triggerIdentity)
	{
		// No event name is set, so getName falls back to the identity's name.
		super();
		this.triggerIdentity = triggerIdentity;
	}

	public CommonTriggerEvent(String eventName, Serializable payload, CommonTriggerIdentity triggerIdentity)
	{
		// The payload must be Serializable because the event itself is.
		super(eventName, payload);
		this.triggerIdentity = triggerIdentity;
	}

	public CommonTriggerIdentity getTriggerIdentity()
	{
		return triggerIdentity;
	}

	public void setTriggerIdentity(CommonTriggerIdentity triggerIdentity)
	{
		this.triggerIdentity = triggerIdentity;
	}

	/** The name set on the event, else the identity's name (null when neither is there). */
	public String getName()
	{
		String name = super.getName();
		if (name == null && triggerIdentity != null)
		{
			// Read on every call, so replacing the identity or changing its types changes the name
			// too.
			name = triggerIdentity.getName();
		}
		return name;
	}

	/** Runs the event's preparation (preTrigger) before it is routed. */
	public void prepareForTrigger()
	{
		// Subclasses customise preTrigger; this method is the entry point called on the event.
		preTrigger();
	}

	/** Preparation of the event's data before it is routed; nothing by default. */
	protected void preTrigger()
	{
	}

	/** A short description of what the event is about (its context), for logs. */
	public String getContextString()
	{
		ToStringBuilder builder = new ToStringBuilder(this);
		buildContextString(builder);
		return builder.toString();
	}

	protected void buildContextString(ToStringBuilder builder)
	{
		// Only the name by default; subclasses append ids such as the person id.
		builder.append("name", getName());
	}

	protected void buildToString(ToStringBuilder builder)
	{
		builder.append("name", getName());
		builder.append("triggerEventType", getTriggerEventType());
		builder.append("triggerIdentity", triggerIdentity);
	}

	public String toString()
	{
		// Goes through buildToString so that subclass overrides appear in the output.
		ToStringBuilder builder = new ToStringBuilder(this);
		buildToString(builder);
		return builder.toString();
	}
}
