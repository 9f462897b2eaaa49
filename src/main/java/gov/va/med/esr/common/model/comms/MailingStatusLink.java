/*
 * Links one mailing-status lookup to a CommsLogEntry. The two-argument constructor, which
 * CommsLogEntry.addMailingStatus uses, stamps the link with the current time as its creation date.
 * The no-argument constructor sets no such time itself.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.AbstractLookup;

import java.util.Date;

/**
 * One mailing status of a communications log entry, stamped with the time it was recorded.
 */
public class MailingStatusLink extends AbstractKeyedEntity {

	private static final long serialVersionUID = 7848321146980682601L;

	private CommsLogEntry commsLogEntry;

	private AbstractLookup mailingStatus;

	public CommsLogEntry getCommsLogEntry() {
		return commsLogEntry;
	}

	public void setCommsLogEntry(CommsLogEntry commsLogEntry) {
		this.commsLogEntry = commsLogEntry;
	}

	public AbstractLookup getMailingStatus() {
		return mailingStatus;
	}

	public void setMailingStatus(AbstractLookup mailingStatus) {
		this.mailingStatus = mailingStatus;
	}

	/**
	 * Leaves the owner, the status and the creation time unset here; callers fill them through the
	 * setters.
	 */
	public MailingStatusLink() {
		super();
	}

	public MailingStatusLink(CommsLogEntry commsLogEntry, AbstractLookup mailingStatus) {
		super();
		this.commsLogEntry = commsLogEntry;
		this.mailingStatus = mailingStatus;
		// Uses the current system time at construction, so the stamp marks when the link object
		// was created rather than when it was saved.
		setCreatedOn(new Date());
	}
}
