package gov.va.med.esr.common.model.messaging;

/**
 * An HL7 message-log entry moved to the archive.
 */
public class ArchivedMessageLogEntry extends AbstractMessageLogEntry {

	/**
	 * Keep fixed so previously serialized archive entries stay readable.
	 */
	private static final long serialVersionUID = 5623313961234567L;

	/** The message text. */
	private String body;

	public ArchivedMessageLogEntry() {
		super();
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
