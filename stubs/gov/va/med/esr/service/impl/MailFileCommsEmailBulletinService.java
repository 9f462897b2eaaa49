// Stands in for the mail server that e-mail bulletins are sent through: each bulletin is written as
// a message file (RFC 822 headers, then the bulletin's data as "key: value" lines) into the folder
// from the settings (mail.folder) instead of being sent.
package gov.va.med.esr.service.impl;

import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.fw.service.ServiceException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MailFileCommsEmailBulletinService implements CommsEmailBulletinService {
	private static final AtomicInteger SEQUENCE = new AtomicInteger();

	private String mailFolder;
	private String from;
	/** The bulletin's usual recipients, for calls that name none. */
	private String defaultRecipients;

	public void sendEmailBulletin(BulletinTrigger.DataType type, String emailAddress) throws ServiceException {
		sendEmailBulletin(type, Collections.EMPTY_MAP, emailAddress);
	}

	public void sendEmailBulletin(BulletinTrigger.DataType type, Map bulletinData, String recipients) throws ServiceException {
		if (recipients == null || recipients.trim().length() == 0) {
			recipients = defaultRecipients;
		}
		if (recipients == null || recipients.trim().length() == 0) {
			throw new ServiceException("No recipients for the bulletin " + type.getName());
		}
		Date now = new Date();
		StringBuilder message = new StringBuilder();
		message.append("From: ").append(from).append("\r\n");
		message.append("To: ").append(recipients.trim()).append("\r\n");
		message.append("Date: ").append(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).format(now)).append("\r\n");
		message.append("Subject: ").append(type.getName()).append("\r\n\r\n");
		for (Iterator i = new TreeMap(bulletinData == null ? Collections.EMPTY_MAP : bulletinData).entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			message.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
		}
		File folder = new File(mailFolder);
		File file = new File(folder, new SimpleDateFormat("yyyyMMddHHmmssSSS").format(now) + "-bulletin-" + SEQUENCE.incrementAndGet() + ".eml");
		try {
			folder.mkdirs();
			Files.write(file.toPath(), message.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException ex) {
			throw new ServiceException("Unable to write mail " + file.getPath(), ex);
		}
	}

	public String getMailFolder() {
		return mailFolder;
	}

	public void setMailFolder(String mailFolder) {
		this.mailFolder = mailFolder;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setDefaultRecipients(String defaultRecipients) {
		this.defaultRecipients = defaultRecipients;
	}
}
