package gov.va.med.esr.service.trigger;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Trigger event asking for an HL7 message to be sent again: the message log entry id, and whether
 * that entry is in the archived message log.
 */
public class RetransmitTriggerEvent extends CommonTriggerEvent
{
	private static final long serialVersionUID = 1L;

	private final BigDecimal messageLogEntryId;
	/**
	 * Tells which message log (current or archived) the entry id belongs to.
	 */
	private final boolean archived;

	public RetransmitTriggerEvent(BigDecimal messageLogEntryId, boolean archived)
	{
		// The identity is only "MESSAGING", so all retransmit events share that name and are told
		// apart by the entry id.
		super(new CommonTriggerIdentity(CommonTrigger.DestinationType.MESSAGING));
		this.messageLogEntryId = messageLogEntryId;
		this.archived = archived;
	}

	public BigDecimal getMessageLogEntryId()
	{
		return messageLogEntryId;
	}

	public boolean isArchived()
	{
		return archived;
	}

	protected void buildContextString(ToStringBuilder builder)
	{
		super.buildContextString(builder);
		// The archived flag appears only in toString.
		builder.append("messageLogEntryId", messageLogEntryId);
	}

	protected void buildToString(ToStringBuilder builder)
	{
		super.buildToString(builder);
		builder.append("messageLogEntryId", messageLogEntryId);
		builder.append("archived", archived);
	}
}
