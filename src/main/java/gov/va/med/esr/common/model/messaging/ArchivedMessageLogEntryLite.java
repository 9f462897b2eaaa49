package gov.va.med.esr.common.model.messaging;

/**
 * The search-row view of an archived HL7 message-log entry (no message text).
 */
public class ArchivedMessageLogEntryLite extends AbstractMessageLogEntry {

	/**
	 * Keep fixed so previously serialized lite entries stay readable.
	 */
	private static final long serialVersionUID = 1848738197654321L;

	public ArchivedMessageLogEntryLite() {
		super();
	}
}
