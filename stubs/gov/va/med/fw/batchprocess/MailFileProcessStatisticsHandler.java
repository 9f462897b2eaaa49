// Stands in for the mail server that batch statistics are e-mailed through: each message is
// written as a file (RFC 822 headers, then the statistics as text) into the folder from the
// settings (mail.folder) instead of being sent.
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.service.ServiceException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;

public class MailFileProcessStatisticsHandler implements ProcessStatisticsHandler {
	private static final AtomicInteger SEQUENCE = new AtomicInteger();

	private String mailFolder;
	private String from;

	public void processStatisticsWithDynamicRecipients(ProcessStatistics stats, List emailRecipients) throws ServiceException {
		if (emailRecipients == null || emailRecipients.isEmpty()) {
			throw new ServiceException("No recipients for the statistics of " + stats.getProcessName());
		}
		Date now = new Date();
		StringBuilder message = new StringBuilder();
		message.append("From: ").append(from).append("\r\n");
		message.append("To: ").append(StringUtils.join(emailRecipients, ", ")).append("\r\n");
		message.append("Date: ").append(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).format(now)).append("\r\n");
		message.append("Subject: Statistics of ").append(stats.getProcessName()).append("\r\n\r\n");
		message.append(stats.toString().replace("\n", "\r\n"));
		File folder = new File(mailFolder);
		File file = new File(folder, new SimpleDateFormat("yyyyMMddHHmmssSSS").format(now) + "-" + SEQUENCE.incrementAndGet() + ".eml");
		try {
			folder.mkdirs();
			Files.write(file.toPath(), message.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException ex) {
			throw new ServiceException("Unable to write mail " + file.getPath(), ex);
		}
	}

	public void setMailFolder(String mailFolder) {
		this.mailFolder = mailFolder;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}
