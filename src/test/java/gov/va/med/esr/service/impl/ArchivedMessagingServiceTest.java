/*
 * Exercises the archived messaging service against real persistence: archived log entries are
 * written through the DAO, then read back by id, control number, batch control number, site and
 * ack type. New log entries are written and updated through logMessage. Outbound messages are
 * captured by pointing the shared OutboundMessageFolder at a JUnit temporary folder, and each
 * sent() call consumes exactly one written file. Both tests key their data on a per-instance
 * nanoTime value, so rows from earlier runs or other tests do not match the person-scoped queries.
 */
package gov.va.med.esr.service.impl;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.messaging.ArchivedMessageLogEntryDAO;
import gov.va.med.esr.common.persistent.messaging.MessageLogEntryDAO;
import gov.va.med.esr.service.ArchivedMessagingService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.MessagingService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.trigger.OutboundMessageFolder;
import gov.va.med.ps.model.PatientIdentifier;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchivedMessagingServiceTest extends ContextTestSupport {

	@Rule
	public TemporaryFolder outbound = new TemporaryFolder();
	/**
	 * JUnit 4 builds a new instance for each test method, so each test gets its own value and its
	 * own person.
	 */
	private final long unique = System.nanoTime();
	private final Person person = new Person();
	{
		// The person is never saved; archived() stamps the same value as personId, which is how
		// the person-keyed queries below find exactly this test's entries.
		person.setIdentifier(BigDecimal.valueOf(unique));
	}
	private final ArchivedMessagingService service = bean("archivedMessagingService");
	private final LookupService lookups = bean("lookupService");
	private final ArchivedMessageLogEntryDAO archivedDAO = bean("archivedMessageLogEntryDAO");

	/**
	 * Control and batch identifiers come from nanoTime per call, so two entries made in one test
	 * never share them.
	 */
	private ArchivedMessageLogEntry archived(String station, int minutesAgo) throws Exception {
		ArchivedMessageLogEntry e = new ArchivedMessageLogEntry();
		e.setPersonId(BigDecimal.valueOf(unique));
		e.setControlIdentifier("A" + System.nanoTime());
		e.setBatchControlIdentifier("B" + System.nanoTime());
		e.setInbound(true);
		e.setVaFacility(lookups.getVaFacilityByCode(station));
		// The long literal keeps the product in long arithmetic; for 5 minutes ago this subtracts
		// 300000 ms from now.
		e.setTransmissionDate(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
		e.setMessageType(MessagingService.VOA_SUBMISSION);
		e.setAckType("AA");
		// The body embeds the control identifier, so a later assertion on the body also proves the
		// right entry was read or sent.
		e.setBody("MSH|" + e.getControlIdentifier());
		archivedDAO.saveObject(e);
		return e;
	}

	/**
	 * Asserting one file before reading makes each trigger prove it wrote exactly one message, and
	 * deleting it leaves the folder empty for the next call.
	 */
	private String sent() throws Exception {
		File[] files = outbound.getRoot().listFiles();
		assertEquals(1, files.length);
		String text = FileUtils.readFileToString(files[0], "UTF-8");
		return files[0].delete() ? text : null;
	}

	@Test
	public void readsAndWritesTheMessageLogs() throws Exception {
		// Station 742 transmitted five minutes ago and station 500 one minute ago, so the
		// last-transmitted site must resolve to 500.
		ArchivedMessageLogEntry older = archived("742", 5);
		ArchivedMessageLogEntry latest = archived("500", 1);
		BigDecimal id = (BigDecimal) latest.getIdentifier();
		assertEquals(latest.getBody(), service.getMessageLogEntryById(id).getBody());
		assertEquals(latest.getControlIdentifier(), service.getMessageLogEntryLiteById(id).getControlIdentifier());
		assertEquals(id, service.getMessageLogEntry(latest.getControlIdentifier()).getIdentifier());
		assertEquals(id, service.getMessageLogEntryByBatchControlNumber(latest.getBatchControlIdentifier()).getIdentifier());
		assertEquals("500", service.findSiteLastTransmittedMsg(person.getPersonEntityKey()).getCode());
		// Processing is matched on control identifier and station together: the same control
		// identifier under station 500 is not found.
		assertTrue(service.hasProcessedInboundMessage(older.getControlIdentifier(), "742"));
		assertFalse(service.hasProcessedInboundMessage(older.getControlIdentifier(), "500"));
		// Both entries share the person id, the VOA submission type and ack type AA, so both are
		// counted.
		assertEquals(2, service.findVoaAaAckLogEntryByPersonId(person.getPersonEntityKey()).size());

		MessageLogEntry entry = new MessageLogEntry();
		entry.setControlIdentifier(service.generateControlIdentifier());
		entry.setBody("QRY^Z07");
		service.logMessage(entry);
		// The second entry carries only the first one's identifier, an ack type and a status; the
		// assertions show that logMessage updates the stored row in place and keeps its body.
		MessageLogEntry ack = new MessageLogEntry();
		ack.setIdentifier(entry.getIdentifier());
		ack.setAckType("AE");
		ack.setStatus(lookups.getMessageStatusByCode(MessageStatus.ERROR));
		service.logMessage(ack);
		MessageLogEntry stored = (MessageLogEntry) ((MessageLogEntryDAO) bean("messageLogEntryDAO")).getByKey(entry.getEntityKey());
		assertEquals("AE", stored.getAckType());
		assertEquals("ER", stored.getStatus().getCode());
		assertEquals("QRY^Z07", stored.getBody());
	}

	@Test
	public void findsSitesAndSendsThroughTheRouter() throws Exception {
		person.setVPIDValue("10" + unique + "V123456");
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setVpid(person.getVPIDEntityKey());
		traits.setLegalName(new Name());
		traits.getLegalName().setFamilyName("Msg" + unique);
		PSDelegateServiceImpl identities = bean("psDelegateService");
		identities.saveIdentityTraits(traits);
		identities.addCorrelation(person.getVPIDEntityKey(), new PatientIdentifier("77" + unique, "USVHA"), "500");
		assertEquals(1, service.findSitesOfRecord(person).size());
		assertEquals("77" + unique, service.getIdentity(person, lookups.getVaFacilityByCode("500")).getDfn());
		assertEquals(1, service.getMatchingTraits(traits).size());

		OutboundMessageFolder channel = bean("messagingChannel");
		File folder = channel.getFolder();
		// The folder is swapped for the temporary one and restored in finally, so a failing
		// assertion does not leave the shared channel writing into a deleted directory.
		channel.setFolder(outbound.getRoot());
		try {
			ArchivedMessageLogEntry message = archived("500", 1);
			service.triggerRetransmission((BigDecimal) message.getIdentifier());
			assertTrue(sent().contains(message.getBody()));
			// The query is expected to name the full-data VistA query and carry the income year as
			// incomeYear=.
			service.triggerQRYZ07(person, lookups.getVaFacilityByCode("500"), 2023);
			String query = sent();
			assertTrue(query, query.contains("MESSAGING-VISTA-QUERY-FULL_DATA") && query.contains("incomeYear=2023"));
			((MessagingService) bean("messagingService")).processTriggerBroker(person);
			assertTrue(sent().contains("MESSAGING-MSDS-QUERY-FULL_DATA"));
		} finally {
			channel.setFolder(folder);
		}
	}
}
