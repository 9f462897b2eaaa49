package gov.va.med.esr.common.model.messaging;

/**
 * An HL7 message sent or received, with its acknowledgement (live log).
 */
public class MessageLogEntry extends AbstractMessageLogEntry {

	/**
	 * Keep fixed so previously serialized live entries stay readable.
	 */
	private static final long serialVersionUID = 2620197911234567L;

	/** The message text. */
	private String body;

	public MessageLogEntry() {
		super();
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
