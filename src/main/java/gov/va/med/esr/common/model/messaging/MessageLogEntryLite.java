package gov.va.med.esr.common.model.messaging;

/**
 * The search-row view of a live HL7 message-log entry (no message text).
 */
public class MessageLogEntryLite extends AbstractMessageLogEntry {

	/**
	 * Keep fixed so previously serialized lite entries stay readable.
	 */
	private static final long serialVersionUID = 5272524007654321L;

	public MessageLogEntryLite() {
		super();
	}
}
