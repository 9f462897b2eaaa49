/*
 * Runs the TPA positive file process end to end through the shared context. It saves two persons
 * with service log entries, only one of which is in SEND status with a full mailing address. It
 * then checks the caret-delimited output file, the recorded job result and the mailed statistics.
 * Fields are matched by position, so any change to the column order breaks the indexes used here.
 */
package gov.va.med.esr.common.batchprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.Main;
import gov.va.med.esr.common.model.ccn.CCNServiceLogEntry;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.party.HistoricAddress;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.person.PersonDAOTest;
import gov.va.med.esr.service.CCNServiceLogService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.batchprocess.MailFileProcessStatisticsHandler;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TPAPositiveFileProcessTest extends ContextTestSupport {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void extractsPendingEntriesFromTheStartAndRecordsTheJobResult() throws Exception {
		LookupService lookups = bean("lookupService");
		DAOOperations dao = bean("genericDAO");
		CCNServiceLogService log = bean("ccnServiceLogService");
		// Fresh ICNs keep these persons apart from rows that other tests leave behind in the
		// shared database.
		String icn = PersonDAOTest.newIcn();
		String otherIcn = PersonDAOTest.newIcn();
		Person pending = PersonDAOTest.savePerson(icn, "Tpa" + icn, "Ann");
		Person notPending = PersonDAOTest.savePerson(otherIcn, "Tpa" + otherIcn, "Bob");

		HistoricAddress address = new HistoricAddress();
		address.setType(lookups.getAddressTypeByCode(AddressType.CODE_PERMANENT_ADDRESS.getCode()));
		address.setLine1("1 Main St");
		address.setCity("Richmond");
		address.setState("VA");
		address.setZipCode("23219");
		dao.saveObject(address);
		CCNServiceLogEntry entry = new CCNServiceLogEntry();
		entry.setPerson(pending);
		entry.setLastName("Tpa" + icn);
		entry.setFirstName("Ann");
		entry.setDateOfBirth(new SimpleDateFormat("yyyyMMdd").parse("19500102"));
		entry.setMailingAddress(address);
		entry.setHomePhone("8045550100");
		// Only this entry gets SEND status. The second entry has no status, and the test asserts
		// that its ICN appears on no output line.
		entry.setTransmissionStatusType(lookups.getCCNTransmissionStatusTypeByCode(CCNTransmissionStatusType.SEND.getCode()));
		log.saveCCNServiceLogEntry(entry);
		CCNServiceLogEntry sent = new CCNServiceLogEntry();
		sent.setPerson(notPending);
		sent.setLastName("Tpa" + otherIcn);
		log.saveCCNServiceLogEntry(sent);

		File out = tmp.newFolder("tpa");
		File mail = tmp.newFolder("mail");
		((MailFileProcessStatisticsHandler) bean("processStatisticsHandler")).setMailFolder(mail.getPath());
		// The property is cleared in finally so later tests in the same JVM do not write into this
		// temporary folder, which is deleted after the test.
		System.setProperty("tpa.output.folder", out.getPath());
		try {
			Main.run(context, "tpaPositiveFileProcess", new String[0]);
		} finally {
			System.clearProperty("tpa.output.folder");
		}

		File[] files = out.listFiles();
		// Exactly one output file is expected in the otherwise empty folder.
		assertEquals(1, files.length);
		List<String> lines = Files.readAllLines(files[0].toPath());
		// The header line has 47 caret-separated names, the same count each data row must have.
		assertEquals(47, lines.get(0).split("\\^").length);
		assertTrue(lines.get(0).startsWith("PERID^ICN^EDIPI^SSN^LN^FN"));
		String row = null;
		for (String line : lines) {
			assertFalse(line.contains(otherIcn));
			// A data row begins with the person's identifier followed by a caret; if several lines
			// match, the last one is kept.
			if (line.startsWith(pending.getIdentifier() + "^")) {
				row = line;
			}
		}
		assertNotNull(row);
		// A limit of -1 keeps trailing empty fields, which a plain split would drop, leaving fewer
		// than 47.
		String[] fields = row.split("\\^", -1);
		assertEquals(47, fields.length);
		assertEquals(icn, fields[1]);
		assertEquals("Tpa" + icn, fields[4]);
		assertEquals("19500102", fields[7]);
		assertEquals("P", fields[11]);
		assertEquals("1 Main St", fields[13]);
		assertEquals("23219", fields[18]);
		assertEquals("8045550100", fields[24]);

		List results = dao.findByNamedQueryAndNamedParam("jobResult_byJobName", "jobName", "TPAPositiveFileProcess");
		// The last element of the named query's list is taken as this run's result.
		JobResult result = (JobResult) results.get(results.size() - 1);
		// Every line except the header counts as a successful record; e.g. a header plus one row
		// must give 1.
		assertEquals(lines.size() - 1, result.getSuccessfulRecords());
		assertNotNull(result.getEndDate());
		// Exactly one statistics file must land in the mail folder.
		assertEquals(1, mail.listFiles().length);
	}
}
