/*
 * Serializable carrier of a routed event. The name identifies the kind of event, and subclasses
 * such as Log4jTriggerEvent fix it. The type selects the action, and the payload holds data whose
 * shape each kind of event defines. InProcessTriggerEventHandler picks events by their class, not
 * by these fields.
 */
package gov.va.med.fw.service.trigger;

import java.io.Serializable;

/**
 * An event that is routed to the handlers interested in it: a name, a type and a payload.
 */
public class TriggerEvent implements Serializable {
	private static final long serialVersionUID = -4404393946585744331L;

	private String name;
	private String triggerEventType;
	/**
	 * The field is typed Object, so the event serializes only when its payload does as well.
	 */
	private Object payload;

	public TriggerEvent() {
	}

	public TriggerEvent(String name) {
		this.name = name;
	}

	public TriggerEvent(String name, Object payload) {
		this.name = name;
		this.payload = payload;
	}

	public TriggerEvent(String name, Object payload, String triggerEventType) {
		this.name = name;
		this.payload = payload;
		this.triggerEventType = triggerEventType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTriggerEventType() {
		return triggerEventType;
	}

	public void setTriggerEventType(String triggerEventType) {
		this.triggerEventType = triggerEventType;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	/**
	 * The payload is left out of the text; e.g. a Log4jTriggerEvent of type UPDATE prints
	 * gov.va.med.fw.service.trigger.Log4jTriggerEvent[name=Log4jTriggerEvent, type=UPDATE].
	 */
	public String toString() {
		return getClass().getName() + "[name=" + name + ", type=" + triggerEventType + "]";
	}
}
