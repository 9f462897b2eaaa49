package gov.va.med.fw.service.trigger;

/**
 * Asks for a change of the log levels: UPDATE (payload: an Object[] whose first element is a
 * Map of logger name to level) or RESET_TO_DEFAULT.
 */
public class Log4jTriggerEvent extends TriggerEvent {
	private static final long serialVersionUID = 2143216089380981097L;

	public static final String UPDATE = "UPDATE";
	public static final String RESET_TO_DEFAULT = "RESET_TO_DEFAULT";
	public static final String EVENT_NAME = "Log4jTriggerEvent";

	/**
	 * Name only; type and payload stay null until set.
	 */
	public Log4jTriggerEvent() {
		super(EVENT_NAME);
	}

	/**
	 * The super constructor takes the payload before the type.
	 */
	public Log4jTriggerEvent(String triggerEventType, Object[] payload) {
		super(EVENT_NAME, payload, triggerEventType);
	}
}
