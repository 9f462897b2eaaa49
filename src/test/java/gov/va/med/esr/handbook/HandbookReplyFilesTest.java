/*
 * Feeds reply files to handbook batch jobs run through Main.run, then checks mail statuses, stored
 * documents and each job's JobResult counts. One job takes a health benefits plan file; the others
 * take CMS confirmation, error and code-1 reject files. The helpers queue a 400H entry and write a
 * file under the TemporaryFolder root. They also run a job on one file and reread an entry's
 * status, and find a job's latest result.
 */
package gov.va.med.esr.handbook;

import static org.junit.Assert.*;

import gov.va.med.esr.Main;
import gov.va.med.esr.common.model.comms.DocumentReceipt;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.comms.HandBookMailStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.impl.HandBookServiceImpl;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HandbookReplyFilesTest extends HandbookTestSupport {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HandBookMailQueue queued(Person p) throws Exception {
		service().request400HHandBookMail(id(p), null, null, service().getHandBookReleaseControl(null).getIdentifier());
		return (HandBookMailQueue) service().findHandbookEntriesByPersonId(id(p)).get(0);
	}

	private File file(String name, String... lines) throws Exception {
		File f = new File(folder.getRoot(), name);
		// The lines are joined with "\n" and written as UTF-8, with no trailing newline.
		Files.write(f.toPath(), String.join("\n", lines).getBytes("UTF-8"));
		return f;
	}

	private HandBookMailStatus run(String process, File input, HandBookMailQueue entry) throws Exception {
		// The file path is the job's only argument. The entry is reread by identifier so the
		// status reflects what the job stored.
		Main.run(context, process, new String[] { input.getPath() });
		return service().findHandBookByIdentifier(entry.getId().toString()).getHandBookMailStatus();
	}

	private JobResult result(String jobName) throws Exception {
		// Results come newest first, so the first one with the job's name is its latest run. Null
		// means the job never recorded a result.
		for (Iterator i = ((DAOOperations) bean("genericDAO")).find("from JobResult r order by r.identifier desc").iterator(); i.hasNext();) {
			JobResult r = (JobResult) i.next();
			if (jobName.equals(r.getJobName())) {
				return r;
			}
		}
		return null;
	}

	private static String icn(Person p) {
		// The ICN is the first 17 characters of the VPID, as the file names and record lines
		// expect.
		return p.getVPIDValue().substring(0, 17);
	}

	@Test
	public void importedHandbookThenConfirmationWithErrorRows() throws Exception {
		Person a = person(false), b = person(false);
		HandBookMailQueue entryA = queued(a), entryB = queued(b);
		HandBookServiceImpl store = (HandBookServiceImpl) service();
		String vbr = store.getLocalVBRLocation();
		// The service's local VBR folder is pointed at a temporary folder and restored in finally,
		// because the service object outlives this test. The stored PDF is later expected at
		// vbr/<vpid>_HANDBOOK_V1.pdf.
		store.setLocalVBRLocation(folder.newFolder("vbr").getPath() + "/");
		try {
			// Only a gets handbook and profile PDFs, named after its ICN and entry id. b's line in
			// the plan file therefore fails.
			file(icn(a) + "_HB_" + entryA.getId() + ".pdf", "%PDF handbook");
			file(icn(a) + "_BP_" + entryA.getId() + ".pdf", "%PDF profile");
			// Each line is pipe-separated: VPID, ICN, entry id, release, then three more fields,
			// one of them the plan code MED.
			File hbp = file("hbp.txt", a.getVPIDValue() + "|" + icn(a) + "|" + entryA.getId() + "|2025-1|C|MED|HB1",
					b.getVPIDValue() + "|" + icn(b) + "|" + entryB.getId() + "|2025-1|C|MED|HB1");
			Main.run(context, "healthBenefitsPlanFileProcess", new String[] { hbp.getPath() });
		} finally {
			store.setLocalVBRLocation(vbr);
		}
		DocumentReceipt receipt = (DocumentReceipt) service().getHandbookInformation(a.getVPIDValue()).get(0);
		// a's receipt holds both PDFs. b has no receipt, and the job counts one error record.
		assertEquals(2, receipt.getDocuments().size());
		assertTrue(new File(folder.getRoot(), "vbr/" + a.getVPIDValue() + "_HANDBOOK_V1.pdf").exists());
		assertTrue(service().getHandbookInformation(b.getVPIDValue()).isEmpty());
		assertEquals(1, result("HealthBenefitsPlanFileProcess").getErrorRecords());

		// The four lines have, in order, an unknown entry id, a wrong ICN for b's entry, a line
		// with no date field, and a valid record for a. Only the last succeeds, so the job shows 1
		// success and 3 errors, and b's entry keeps status SC.
		File confirmation = file("confirm.txt", "H400H^999999999^" + icn(a) + "^03152025",
				"H400H^" + entryB.getId() + "^1111111111V000000^03152025", "H400H^" + entryB.getId() + "^" + icn(b),
				"H400H^" + entryA.getId() + "^" + icn(a) + "^03152025");
		HandBookMailStatus status = run("handbookMailingResponseAddressFileProcess", confirmation, entryA);
		assertEquals("MC", status.getStatusType().getCode());
		// The record's date field, read as MMddyyyy, becomes the entry's sent date.
		assertEquals("03152025", new SimpleDateFormat("MMddyyyy").format(status.getSentToUPSDate()));
		JobResult job = result("HandbookMailingResponseAddressFileProcess");
		assertEquals(1, job.getSuccessfulRecords());
		assertEquals(3, job.getErrorRecords());
		assertTrue(job.getStatistics().contains("H400H records processed: 3"));
		assertEquals("SC", service().findHandBookByIdentifier(entryB.getId().toString()).getHandBookMailStatus().getStatusType().getCode());
	}

	@Test
	public void errorFileAndCodeOneRejectFile() throws Exception {
		Person c = person(false), d = person(false);
		HandBookMailQueue entryC = queued(c), entryD = queued(d);
		// An error record sets status EC. The error text is the fixed prefix and the reason, each
		// followed by '^'.
		HandBookMailStatus status = run("handbookMailingResponseErrorFileProcess",
				file("error.txt", "F400H^" + entryC.getId() + "^" + icn(c) + "^MISSING CITY"), entryC);
		assertEquals("EC", status.getStatusType().getCode());
		assertEquals("Invalid fields in the CMS data extract^MISSING CITY^", status.getErrorText());
		assertEquals(1, result("HandbookMailingResponseErrorFileProcess").getSuccessfulRecords());

		// A reject with code 1 sets status RC and records reject reason "1".
		status = run("handbookMailingResponseCode1RejectFileProcess",
				file("reject.txt", "H400H^" + entryD.getId() + "^" + icn(d) + "^1"), entryD);
		assertEquals("RC", status.getStatusType().getCode());
		assertEquals("1", status.getRejectReasonType().getCode());
		assertEquals(1, result("HandbookMailingResponseCode1RejectFileProcess").getSuccessfulRecords());
	}
}
