/*
 * Stand-in for the messaging channel (the queue to the HL7 messaging engine that builds outbound
 * messages and sends them to the sites), which can't be had here. Each outbound message event the
 * trigger router hands it is written as one text file to the folder the settings name
 * (messaging.outbound.dir): the event and its data, and for a retransmission the stored message
 * text that is sent again.
 */
package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.messaging.AbstractMessageLogEntry;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.persistent.messaging.ArchivedMessageLogEntryDAO;
import gov.va.med.esr.common.persistent.messaging.MessageLogEntryDAO;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerEventHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public class OutboundMessageFolder implements TriggerEventHandler {

	private final AtomicLong sequence = new AtomicLong();

	private File folder;

	private MessageLogEntryDAO messageLogEntryDAO;

	private ArchivedMessageLogEntryDAO archivedMessageLogEntryDAO;

	public boolean handles(Object triggerEvent) {
		return triggerEvent instanceof CommonTriggerEvent
				&& ((CommonTriggerEvent) triggerEvent).getTriggerIdentity() != null
				&& CommonTrigger.DestinationType.MESSAGING
						.equals(((CommonTriggerEvent) triggerEvent).getTriggerIdentity().getDestinationType());
	}

	public void handle(Object triggerEvent) throws ServiceException {
		CommonTriggerEvent event = (CommonTriggerEvent) triggerEvent;
		StringBuilder text = new StringBuilder();
		text.append("event: ").append(event.getName()).append('\n');
		text.append("data: ").append(event).append('\n');
		if (event instanceof RetransmitTriggerEvent) {
			AbstractMessageLogEntry entry = storedEntry((RetransmitTriggerEvent) event);
			if (entry == null) {
				throw new ServiceException("No message log entry " + ((RetransmitTriggerEvent) event).getMessageLogEntryId());
			}
			text.append("controlId: ").append(entry.getControlIdentifier()).append('\n');
			text.append("message:\n").append(entry instanceof ArchivedMessageLogEntry
					? ((ArchivedMessageLogEntry) entry).getBody() : ((MessageLogEntry) entry).getBody()).append('\n');
		}
		String name = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "-" + sequence.incrementAndGet()
				+ "-" + event.getName().replaceAll("[^A-Za-z0-9._-]", "_") + ".txt";
		try {
			Files.createDirectories(folder.toPath());
			Files.write(new File(folder, name).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new ServiceException("Cannot write the outbound message " + name + " to " + folder, e);
		}
	}

	private AbstractMessageLogEntry storedEntry(RetransmitTriggerEvent event) throws ServiceException {
		try {
			return event.isArchived() ? archivedMessageLogEntryDAO.getById(event.getMessageLogEntryId())
					: (MessageLogEntry) messageLogEntryDAO.getByKey(
							EntityKeyFactory.createEntityKey(event.getMessageLogEntryId(), MessageLogEntry.class));
		} catch (Exception e) {
			throw new ServiceException("Cannot read the message to retransmit", e);
		}
	}

	public File getFolder() {
		return folder;
	}

	public void setFolder(File folder) {
		this.folder = folder;
	}

	public void setMessageLogEntryDAO(MessageLogEntryDAO messageLogEntryDAO) {
		this.messageLogEntryDAO = messageLogEntryDAO;
	}

	public void setArchivedMessageLogEntryDAO(ArchivedMessageLogEntryDAO archivedMessageLogEntryDAO) {
		this.archivedMessageLogEntryDAO = archivedMessageLogEntryDAO;
	}
}
