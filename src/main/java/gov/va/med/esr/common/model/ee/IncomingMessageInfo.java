/*
 * Bundles facts about an inbound message (its type, control id, sending facility and receipt date)
 * into a Serializable holder. It extends no entity base class, unlike most other types here.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.VAFacility;
import java.io.Serializable;
import java.util.Date;

/**
 * Facts about an inbound message that the services pass along.
 */
public class IncomingMessageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String messageType;
	private String messageControlId;
	/**
	 * The sender is a VAFacility lookup, not a station string.
	 */
	private VAFacility sendingFacility;
	private Date receivedDate;

	public String getMessageType() {
		return this.messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getMessageControlId() {
		return this.messageControlId;
	}

	public void setMessageControlId(String messageControlId) {
		this.messageControlId = messageControlId;
	}

	public VAFacility getSendingFacility() {
		return this.sendingFacility;
	}

	public void setSendingFacility(VAFacility sendingFacility) {
		this.sendingFacility = sendingFacility;
	}

	public Date getReceivedDate() {
		return this.receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}
}
